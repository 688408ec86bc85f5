/*
 * Builds Date values for the first and last moments of a month and reads the year from a Date.
 * Each call uses a fresh Calendar in the default time zone.
 */
package com.qualatia.wldlibrary.utils

import java.util.Calendar
import java.util.Date

object CalendarUtil {

    fun getYear(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.YEAR)
    }

    /**
     * First day of the month at 00:00:00.000; month is 1-based.
     */
    fun getBeginDayByYearMonth(year: Int, month: Int): Date {
        val calendar = Calendar.getInstance()
        // clear() zeroes every field, including the time of day, so the result is midnight rather
        // than the current time.
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        // Calendar months are 0-based, so March (3) becomes 2. The default lenient Calendar rolls
        // an out-of-range month over, so 13 gives January of the next year.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar.time
    }

    /**
     * Last day of the month at 23:59:59.999; month is 1-based.
     */
    fun getEndDayByYearMonth(year: Int, month: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        // The maximum is worked out from the year and month just set, for example 29 for February
        // 2024 and 28 for February 2023.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.time
    }
}
