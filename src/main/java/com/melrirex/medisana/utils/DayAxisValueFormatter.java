/*
 * Turns an x value, read as a day number counted from 1 on 1 January 2016, into an axis label.
 * When the chart shows more than 180 days, the label is month and year; otherwise it is the day
 * with an English ordinal suffix, then the month. Year, month and day come from adding month
 * lengths forward from 2016 with leap-year rules.
 */
package com.melrirex.medisana.utils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DayAxisValueFormatter implements IAxisValueFormatter
{

    private final String[] mMonths = new String[] {
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    private final BarLineChartBase<?> chart;

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // The fraction is dropped, so 45.9 becomes day 45: the year is 2016, February ends at day
        // 60 so the month is 1, and the day is 45 - 31 = 14, giving "14th Feb".
        int days = (int) value;

        int year = determineYear(days);

        int month = determineMonth(days);
        String monthName = mMonths[month % mMonths.length];
        String yearName = String.valueOf(year);

        if (chart.getVisibleXRange() > 30 * 6) {

            return monthName + " " + yearName;
        } else {

            // determineMonth returns a month within the year, so months are counted from January
            // 2016 to sum every earlier month's length.
            int dayOfMonth = determineDayOfMonth(days, month + 12 * (year - 2016));

            String appendix = "th";

            switch (dayOfMonth) {
                case 1:
                    appendix = "st";
                    break;
                case 21:
                    appendix = "st";
                    break;
                case 31:
                    appendix = "st";
                    break;
                case 2:
                    appendix = "nd";
                    break;
                case 22:
                    appendix = "nd";
                    break;
                case 3:
                    appendix = "rd";
                    break;
                case 23:
                    appendix = "rd";
                    break;
            }

            // Day 0, which comes from values below 1, gives an empty label.
            return dayOfMonth == 0 ? "" : dayOfMonth + appendix + " " + monthName;
        }
    }

    private int getDaysForMonth(int month, int year) {

        // month is 0-based

        if (month == 1) {
            boolean is29Feb = false;

            // The Julian rule applies before 1582 and the Gregorian rule after; 1582 itself gets a
            // 28-day February.
            if (year < 1582)
                is29Feb = (year < 1 ? year + 1 : year) % 4 == 0;
            else if (year > 1582)
                is29Feb = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);

            return is29Feb ? 29 : 28;
        }

        if (month == 3 || month == 5 || month == 8 || month == 10)
            return 30;
        else
            return 31;
    }

    private int determineMonth(int dayOfYear) {

        int month = -1;
        int days = 0;

        // Adds month lengths, wrapping after December, until the total reaches the day number; the
        // last month added is the one holding that day.
        while (days < dayOfYear) {
            month = month + 1;

            if (month >= 12)
                month = 0;

            int year = determineYear(days);
            days += getDaysForMonth(month, year);
        }

        return Math.max(month, 0);
    }

    private int determineDayOfMonth(int days, int month) {

        int count = 0;
        int daysForMonths = 0;

        while (count < month) {

            int year = determineYear(daysForMonths);
            daysForMonths += getDaysForMonth( count % 12, year);
            count++;
        }

        return days - daysForMonths;
    }

    private int determineYear(int days) {

        // Each year ends after 337 days plus February's length for that year.
        int year = 2016;
        // 337 is the sum of the 11 months other than February, so 2016 ends at day 366 and 2017 at
        // day 731.
        int end = 337 + getDaysForMonth(1, year);

        while (days > end) {
            year++;
            end += 337 + getDaysForMonth(1, year);
        }

        return year;

    }
}
