/*
 * Converts between epoch milliseconds and date strings in fixed patterns, and computes day, week
 * and month boundaries and day differences. Each call builds its own SimpleDateFormat or Calendar,
 * so calls share no state and can run in any order. Most parsing helpers catch failures and return
 * 0, "" or null instead of throwing; getInterval is the exception. Some methods build on others:
 * isSameData ends in isSameDay, getDate12 adds to getZeroClockTimestamp, and getTimeDescription
 * reads getHH.
 */
package com.qualatia.wldlibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static date helpers. Formatters and calendars built without an explicit zone use the default
 * zone in effect at construction.
 */
public class DateUtils {
    private static final String TAG = DateUtils.class.getName();

    /**
     * 1.yyyy.MM.dd 转毫秒
     */
    public static long parseTimeToMillis(String timeString) {
        // Empty or null input returns 0, and so does any parse failure, so 0 cannot be told apart
        // from the epoch itself. Parsing uses the default zone, so a valid string yields that
        // day's local midnight.
        if (TextUtils.isEmpty(timeString)) return 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd",Locale.getDefault());
            Date date = format.parse(timeString);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getNowTimeYMD(long timeStamp) {
        // Uses the default locale and zone. For local midnights it is the inverse of
        // parseTimeToMillis.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    /**
     * 2.yyyy-MM-dd 转毫秒
     */
    public static long parseTimeToMillis1(String timeString) {
        // Same rules as parseTimeToMillis, with dashes: empty, null or unparseable input gives 0.
        if (TextUtils.isEmpty(timeString)) return 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            Date date = format.parse(timeString);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getNowTimeYMD1(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    public static String getNowTimeHM(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    public static String getNowTime(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取当前时间戳
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat sdf = null;
        try {
            // Formats the current moment in the default zone; the null return is reached only if
            // formatting throws.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 指定固定时间返回时间戳
     */
    public static long getStringToTimeStamp(String dateStr) {
        SimpleDateFormat sdf = null;
        try {
            // A null or unparseable string makes parse throw, which is caught and yields 0.
            // SimpleDateFormat.parse(String) reads from the start, so trailing text after the
            // seconds is ignored.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(dateStr);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getStringToTimeStamp2(String dateStr) {
        SimpleDateFormat sdf = null;
        long result = 0;
        try {
            // Date-only variant: the result is local midnight of the parsed day, or 0 on failure.
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String conversionTimeYdm(long timeStamp) {
        Log.i(TAG, "===conversionTimeYdm===");
        Log.i(TAG, "conversionTimeYdm --- timeStamp = " + timeStamp);

        // 时间戳转换成时间
        String s = "";

        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

        // timeStamp 为毫秒单位的时间
        s = sdf.format(new Date(timeStamp));

        return s;
    }


    /**
     * 将时间戳转换为时间
     */
    public static String conversionTimeYm(long timeStamp) {
        Log.i(TAG, "===conversionTimeYdm===");
        Log.i(TAG, "conversionTimeYdm --- timeStamp = " + timeStamp);

        // 时间戳转换成时间
        String s = "";

        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM",Locale.getDefault());

        // timeStamp 为毫秒单位的时间
        s = sdf.format(new Date(timeStamp));

        return s;
    }


    /**
     * 将时间戳转换为时间
     */
    public static String conversionTimeMM(long timeStamp) {
        // 时间戳转换成时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 将时间戳转换为时间
     */
    public static String conversionTime(long timeStamp) {
        // 时间戳转换成时间
        String s = "";

        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());

        // timeStamp 为毫秒单位的时间
        s = sdf.format(new Date(timeStamp));

        return s;
    }

    /**
     * 获取一个时间戳的 xxxx-xx-xx
     */
    public static String getYMD(long timeStamp) {
        // 时间戳转换成时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timeStamp));
    }

    public static String getMD(long timeStamp) {
        Log.i(TAG, "getMD --- timeStamp = " + timeStamp);

        // 时间戳转换成时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(new Date(timeStamp));
    }

    public static String getMDStr(long timeStamp) {
        // Chinese characters are not pattern letters, so they are copied as literal text after the
        // two-digit month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 获取一个时间戳的小时分钟
     */
    public static String getHHmm(long timeStamp) {
        // 时间戳转换成时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(timeStamp));
    }

    public static String getHH(long timeStamp) {
        // 时间戳转换成时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        // HH is the 24-hour field, 00 to 23, which getTimeDescription relies on.
        return sdf.format(new Date(timeStamp));
    }

    public static int getSS(long timeStamp) {
        //时间戳转换成时间
        SimpleDateFormat sdf = new SimpleDateFormat("ss");
        String ss = sdf.format(new Date(timeStamp));
        // The ss pattern always yields two digits, 00 to 59, so parseInt gets a valid number.
        return Integer.parseInt(ss);
    }


    /**
     * 获取当前时间的毫秒数
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getDay() {
        // 86,400,000 ms; the int product fits before it widens to long.
        return 24 * 60 * 60 * 1000;
    }

    /**
     * 将指定的时间转换为该天的零点时间戳
     */
    public static long getZeroClockTimestamp(long time) {
        // Adds the zone's raw offset, which excludes any daylight-saving shift, to move into local
        // time, takes the remainder within a day and subtracts it. At UTC+8, time 0 gives (0 +
        // 28,800,000) % 86,400,000 = 28,800,000, so the result is -28,800,000: the local midnight
        // eight hours before the epoch.
        return time - (time + TimeZone.getDefault().getRawOffset()) % (1000 * 3600 * 24);
    }

    public static int getTimeType(int position) {
        // Position 0 maps to 1 and 1 maps to 7; every other value, negative ones included, maps to
        // 30.
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 7;
            default:
                return 30;
        }
    }

    /**
     * 获取月天数
     */
    public static int getDaysOfMonth(Date d) {
        Calendar a = Calendar.getInstance();
        a.setTime(d);
        // getActualMaximum honours leap years, so any date in February of a leap year gives 29.
        return a.getActualMaximum(Calendar.DATE);

    }


    /**
     * 获取一周的开始日期
     *
     * @param date 查询日期
     *
     * @return 当前日期所在一周的开始时间
     */
    public static long getWeekStartTime(long date) {
        Log.i(TAG, "===getWeekStartTime===");
        Log.i(TAG, "getWeekStartTime --- date = " + date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));

        // Weeks run Monday to Sunday, so a Sunday is first stepped back to Saturday to stay in the
        // week it ends.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        // Adding MONDAY minus the current weekday lands on that week's Monday, rolling across
        // month and year as needed. A Wednesday (4) moves by 2 - 4 = -2 days; a Sunday, already
        // moved to Saturday (7), moves by 2 - 7 = -5 days.
        calendar.add(Calendar.DAY_OF_WEEK, Calendar.MONDAY - calendar.get(Calendar.DAY_OF_WEEK));
        // 当时日期的0点时分秒
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long startTime = calendar.getTimeInMillis();

        Log.i(TAG, "getWeekStartTime --- startTime = " + startTime);

        return startTime;
    }

    /**
     * 获取一周的结束时间
     *
     * @param date 需要查询的日期
     *
     * @return 当前日期所在一周的结束日期
     */
    public static long getWeekEndTime(long date) {
        Log.i(TAG, "===getWeekEndTime===");
        Log.i(TAG, "getWeekEndTime --- date = " + date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));

        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }

        // Reaches the same Monday midnight as getWeekStartTime before moving on to the end of the
        // week.
        calendar.add(Calendar.DAY_OF_WEEK, Calendar.MONDAY - calendar.get(Calendar.DAY_OF_WEEK));
        // 当时日期的0点时分秒
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Log.i(TAG, "getWeekEndTime --- startTime = " + calendar.getTimeInMillis());

        // Six days past Monday is Sunday. Setting the time fields to the last millisecond makes
        // the bound inclusive, so this and getWeekStartTime together cover every instant of the
        // week.
        calendar.add(Calendar.DAY_OF_WEEK, 6);
        // 周日的23点59分59秒
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        long endTime = calendar.getTimeInMillis();

        Log.i(TAG, "getWeekEndTime --- endTime = " + endTime);

        return endTime;
    }

    /**
     * 获取本月最后一天日期
     *
     * @return 当前月的最后一天日期
     */
    public static long getMonthEndTime(long dateStr) {
        String lastDay = "";
        // 获取本月的最后一天
        Calendar cale = null;
        SimpleDateFormat format = null;
        format = new SimpleDateFormat("yyyy-MM-dd");
        Date time = new Date(dateStr);
        cale = new GregorianCalendar();
        cale.setTime(time);
        // The last day of the month, up to its last millisecond, as getWeekEndTime ends its Sunday.
        cale.set(Calendar.DAY_OF_MONTH, cale.getActualMaximum(Calendar.DAY_OF_MONTH));
        cale.set(Calendar.HOUR_OF_DAY, 23);
        cale.set(Calendar.MINUTE, 59);
        cale.set(Calendar.SECOND, 59);
        cale.set(Calendar.MILLISECOND, 999);
        // lastDay is only printed; the returned value comes from the calendar.
        lastDay = format.format(cale.getTime());
        System.out.println("lastDay:" + lastDay);
        return cale.getTime().getTime();
    }

    /**
     * 获取本月开始日期
     */
    public static long getMonthStartTime(long dateStr) {
        String firstDay = "";
        // 获取本月的第一天
        Calendar cale = null;
        SimpleDateFormat format = null;
        format = new SimpleDateFormat("yyyy-MM-dd");
        Date time = new Date(dateStr);
        cale = new GregorianCalendar();
        cale.setTime(time);
        // Adding zero months leaves the date unchanged. Only the day field is then set to 1, so
        // the result keeps the input's time of day rather than midnight.
        cale.add(Calendar.MONTH, 0);
        cale.set(Calendar.DAY_OF_MONTH, 1);
        firstDay = format.format(cale.getTime());
        System.out.println("firstDay:" + firstDay);
        return cale.getTime().getTime();
    }


    /**
     * 判断当前时间戳和传入的时间戳是否是同一天
     */
    public static boolean isSameData(Long currentTime, Long lastTime) {
        Log.i(TAG, "isSameData --- 两个时间戳是否是同一天");
        Log.i(TAG, "isSameData --- currentTime = " + currentTime);
        Log.i(TAG, "isSameData --- lastTime = " + lastTime);

        Log.i(TAG, "isSameData --- currentTime = " + conversionTime(currentTime));
        Log.i(TAG, "isSameData --- lastTime = " + conversionTime(lastTime));

        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            long d1 = currentTime;
            long d2 = lastTime;

            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // Formatting and then parsing at second precision drops the milliseconds. Both
            // formatters use the same two-space pattern, so the round trip parses back.
            String data1 = df1.format(d1);
            String data2 = df2.format(d2);
            Log.i(TAG, "isSameData --- data1 = " + data1);
            Log.i(TAG, "isSameData --- data2 = " + data2);

            Date date1 = df1.parse(data1);
            Date date2 = df2.parse(data2);

            cal1.setTime(date1);
            cal2.setTime(date2);

            // Each Calendar resolves its day in the default zone, so the answer depends on the
            // device's zone.
            return isSameDay(cal1, cal2);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "isSameData --- e = " + e.getMessage());
        }
        return false;
    }

    /**
     * 判断两个日历是否为同一天
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 != null && cal2 != null) {
            // Era, year and day of year together identify one calendar day; a null argument gives
            // false.
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
                    && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }

    /**
     * 根据输入时间戳和当前时间戳，来看输入时间戳是当前时间戳的第几天
     *
     * @param currentTime 输入时间戳
     * @param lastTime    当前时间戳
     *
     * @return time差天数
     */
    public static long getToDayNum(long currentTime, long lastTime) {
        // 取得传入的时间戳的年月日 并存储到date 对象中
        Date date1 = new Date(currentTime);
        Date date2 = new Date(lastTime);

        // Formatting to yyyyMMdd and parsing back truncates each instant to local midnight, so the
        // difference counts calendar days: 23:00 one day and 01:00 the next give 1, not 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        // 将date中的年月日取出来，重新赋值给date1
        String format1 = sdf.format(date1);
        try {
            date1 = sdf.parse(format1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 当前时间的年月日
        String format2 = sdf.format(date2);
        try {
            date2 = sdf.parse(format2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Division truncates toward zero and abs removes the sign, so the order of the two
        // arguments does not matter.
        long data = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);

        return Math.abs(data);
    }


    /**
     * 计算给定日期与当前日期相差多少天
     */

    public static long getInterval(Date date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        // Truncates both the given date and now to local midnight, the same way as getToDayNum;
        // here a ParseException propagates to the caller.
        date = sdf.parse(sdf.format(date));
        Date now = sdf.parse(sdf.format(new Date()));

        long time = (date.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);

        return Math.abs(time);
    }

    /**
     * 获取时间段描述
     */
    public static String getTimeDescription(long timestamp) {
        String[] description = new String[]{"早上", "中午", "下午", "傍晚", "晚上"};

        // getHH returns a two-digit hour such as "07", which Integer.valueOf reads as 7.
        String HH = getHH(timestamp);

        if (HH != null) {
            int time = Integer.valueOf(HH);
            // Hours 5-8 map to index 0, 9-13 to 1, 14-16 to 2 and 17-18 to 3; hours 19 through 4
            // fall into the last entry.
            if (time >= 5 && time < 9) {
                return description[0];
            } else if (time >= 9 && time < 14) {
                return description[1];
            } else if (time >= 14 && time < 17) {
                return description[2];
            } else if (time >= 17 && time < 19) {
                return description[3];
            } else {
                return description[4];
            }
        } else {
            return description[0];
        }
    }

    /**
     * 获取当天时间戳 12 : 00
     */
    public static long getDate12(long timestamp) {
        // Adds twelve hours to getZeroClockTimestamp's midnight, so it shares that method's
        // raw-offset handling on daylight-saving days.
        return getZeroClockTimestamp(timestamp) + 12 * 60 * 60 * 1000;
    }

    /**
     * 获取星期缩写
     */
    public static ArrayList<String> getWeekAbbrev() {
        Log.i(TAG, "getWeekAbbrev --- 获取星期缩写");

        Calendar calendar = Calendar.getInstance();
        // The fixed days set here run in order from the one stored as monday to the one stored as
        // sunday. The formatter therefore yields short Chinese weekday names in Monday-first order
        // whatever today's date is, and the time of day stays the current one.
        calendar.set(Calendar.YEAR, 2024);
        calendar.set(Calendar.MONTH, 2);
        calendar.set(Calendar.DAY_OF_MONTH, 18);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE",new Locale("zh"));
        String monday = simpleDateFormat.format(calendar.getTime());

        calendar.set(Calendar.DAY_OF_MONTH, 19);
        String tuesday = simpleDateFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 20);
        String wednesday = simpleDateFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 21);
        String thursday = simpleDateFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 22);
        String friday = simpleDateFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 23);
        String saturday = simpleDateFormat.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 24);
        String sunday = simpleDateFormat.format(calendar.getTime());

        Log.i(TAG, "getWeekAbbrev --- monday = " + monday);
        Log.i(TAG, "getWeekAbbrev --- tuesday = " + tuesday);
        Log.i(TAG, "getWeekAbbrev --- wednesday = " + wednesday);
        Log.i(TAG, "getWeekAbbrev --- thursday = " + thursday);
        Log.i(TAG, "getWeekAbbrev --- friday = " + friday);
        Log.i(TAG, "getWeekAbbrev --- saturday = " + saturday);
        Log.i(TAG, "getWeekAbbrev --- sunday = " + sunday);

        ArrayList<String> weekAbbrev = new ArrayList<>();

        weekAbbrev.add(monday);
        weekAbbrev.add(tuesday);
        weekAbbrev.add(wednesday);
        weekAbbrev.add(thursday);
        weekAbbrev.add(friday);
        weekAbbrev.add(saturday);
        weekAbbrev.add(sunday);

        return weekAbbrev;
    }

    /**
     * 将形如 "2010-01-23 15:23:09" 的日期时间字符串转换为 "20100123"
     *
     * @param dateTime 日期时间字符串
     *
     * @return 转换后的日期字符串
     */
    public static String convertToYyyyMmDd(String dateTime) {
        // Null or empty input, or a string that does not parse, returns an empty string.
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        try {
            // 解析输入字符串
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = inputFormat.parse(dateTime);

            // 格式化输出字符串
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 返回两个月前的第一天的年月日日期
     *
     * @return 两个月前的第一天的年月日
     */
    public static String getFirstDayOfTwoMonthsAgo() {
        // 创建一个Calendar实例
        Calendar calendar = Calendar.getInstance();

        // 减去两个月
        calendar.add(Calendar.MONTH, -2);

        // 将日期设置为月的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The month is subtracted before the day is set, and add rolls the year, so a call in
        // January returns the first of November of the previous year.
        return getYMD(calendar.getTimeInMillis());
    }


    /**
     * 将当前本地电脑时间戳转为日期、年月日返回
     *
     * @return 当前日期，年月日
     */
    public static String getCurrentDateYMD() {
        return getYMD(getCurrentTimeMillis());
    }


    /**
     * 指定固定时间返回时间戳，只有年月日 如：2021-01-11
     */
    public static long getStringToTimeStampYMD(String dateStr) {
        // Same pattern and result as getStringToTimeStamp2: local midnight of the day, or 0 on
        // null or unparseable input.
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
