/*
 * Formats and parses dates and times and fills NumberPickerView date pickers. Instances hold a
 * Context whose resources supply hint strings and the 28- to 31-entry day arrays. changeDay counts
 * the chosen month's days through getNewDay and replaces the picker's values only when that count
 * differs from what the picker already holds. Other helpers turn millisecond timestamps into text
 * with fixed Locale.CHINA patterns, parse text back to a Date or milliseconds and compare calendar
 * days. getHourByMin writes a minute count as hours and minutes using string resources from
 * BaseApplication.context.
 */
package com.qualatia.wldlibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.Time;
import android.util.Log;

import com.qualatia.wldlibrary.R;
import com.qualatia.wldlibrary.base.BaseApplication;
import com.qualatia.wldlibrary.widget.NumberPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间日期格式化工具类
 */
public class TimeUtil {

    private static final String TAG = "TimeUtil";
    /**
     * Used only by setData and changeDay to reach resources; the static methods never touch it.
     */
    private Context mContext;

    public TimeUtil(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * 设置picker数据源
     *
     * @param timePicker:   picker
     * @param displayed:    数据源
     * @param resId:        提示文字资源id，-1 表示不设置
     * @param maxValue:     最大值
     * @param defaultValue: 默认值
     */
    public void setData(NumberPickerView timePicker,
                        String[] displayed, int resId, int maxValue, int defaultValue) {
        Log.i(TAG, "setData --- maxValue = " + maxValue);
        Log.i(TAG, "setData --- defaultValue = " + defaultValue);
        Resources res = mContext.getResources();
        if (-1 != resId) {
            timePicker.setHintText(res.getString(resId));
        }
        timePicker.setDisplayedValues(displayed);
        // The minimum is always 0, so the picker's values run from 0 to maxValue, with
        // defaultValue selected.
        timePicker.setMinValue(0);
        timePicker.setMaxValue(maxValue);
        timePicker.setValue(defaultValue);
    }

    /**
     * 判断时间戳是否在今天
     *
     * @param time <code>long</code> 时间戳 t.set(time);
     * @return <code>boolean</code> true if the given time is equal to now.
     */
    public static boolean isToday(long time) {
        // The timestamp and the current time are both read in the default time zone, and only
        // year, month and day of month are compared, so any moment on the same calendar day
        // counts.
        Time t = new Time();
        t.set(time);
        int y = t.year;
        int m = t.month;
        int d = t.monthDay;
        t.set(System.currentTimeMillis());
        return (y == t.year && m == t.month && d == t.monthDay);
    }

    /**
     * 获取某年某月的天数
     *
     * @param year:  年
     * @param month: 月
     */
    public int getNewDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Day of month is pinned to 1 so the date resolves inside the target month; a leftover 31
        // with month 2 would resolve into the following month. The month argument is 1-based, so
        // month 2 of a leap year returns 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取某年某月的天数
     *
     * @param year:  年
     * @param month: 月
     */
    public static int getNewDays(int year, int month) {
        // Static twin of getNewDay with the same 1-based month rule.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断是星期几
     *
     * @param pTime 格式如2012-09-08
     * @return 星期的名称，解析失败返回 "-1"
     */
    public static String getDayOfWeekByDate(String pTime) {
        String targetStr = "-1";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date tmpDate;
        try {
            tmpDate = sdf.parse(pTime);
            // "E" formats a short weekday name in the default locale. Null input also lands in the
            // catch and leaves "-1".
            sdf = new SimpleDateFormat("E");
            targetStr = sdf.format(tmpDate);
        } catch (Exception e) {
            System.out.println("错误!");
        }
        return targetStr;
    }

    /**
     * 根据所选日期改变相应日期
     *
     * @param timePicker: 日期
     * @param year:       年
     * @param month:      月
     */
    public String[] changeDay(NumberPickerView timePicker, int year,
                              int month) {
        String[] values = new String[0];
        Resources res = mContext.getResources();
        // A month length of 28 to 31 selects one of the cases below; any other count leaves values
        // as an empty array.
        int day = getNewDay(year, month);
        switch (day) {
            case 28:
                values = res.getStringArray(R.array.array_day_28);
                break;
            case 29:
                values = res.getStringArray(R.array.array_day_29);
                break;
            case 30:
                values = res.getStringArray(R.array.array_day_30);
                break;
            case 31:
                values = res.getStringArray(R.array.array_day_31);
                break;
        }
        // The picker is refreshed only when its item count differs from the month's day count. For
        // example, moving from a 31-day month to a 28-day February swaps in array_day_28, while
        // moving between two 31-day months leaves the picker untouched.
        if (getNewDay(year, month) != timePicker.getRawContentSize()) {
            //getRawContentSize:  数据源
            timePicker.refreshByNewDisplayedValues(values);
        }
        return values;
    }

    /**
     * 按指定格式获取当前时间<br>
     */
    public String getCurrentTime(String format) {
        // Locale.CHINA affects only localized names in the pattern; the time itself is shown in
        // the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    public String getTimeByTimeMillis(long timeMillis, String formatStr) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
        return formatter.format(new Date(timeMillis));
    }

    public static String getTimeByTimeMillisTwo(long timeMillis, String formatStr) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
        return formatter.format(new Date(timeMillis));
    }

    public long getTimeByDataStr(String dataStr, String format) {
        Date date = new Date();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
            // If parsing fails, date keeps its initial value, so the method returns the current
            // time rather than signalling the failure.
            date = formatter.parse(dataStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static final String FORMAT_DATE_1 = "yyyy-MM-dd";
    public static final String FORMAT_DATE_2 = "MM月dd日";
    public static final String FORMAT_DATE_3 = "MM/dd";
    public static final String FORMAT_DATE_5 = "yyyyMMddHHmm";

    public static String stringToDetailDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        // The string is read as milliseconds since the epoch. Long.valueOf throws
        // NumberFormatException for non-numeric text, and nothing here catches it.
        long lcc_time = Long.valueOf(time);
        return formatter.format(new Date(lcc_time));
    }

    public Date getTimeByData(String dataStr, String format) {
        Date date = new Date();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
            date = formatter.parse(dataStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static final String FORMAT_DATE_6 = "yyyy.MM.dd HH:mm";
    public static final String FORMAT_DATE_7 = "yyyy年MM月dd日 HH:mm";

    //将时间戳字符串转为日期
    public static String stringToDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        long lcc_time = Long.valueOf(time);
        return formatter.format(new Date(lcc_time));
    }

    public static String stringToSimpleDate(String time) {
        // "M/d" drops leading zeros, so a March 5 timestamp gives "3/5".
        SimpleDateFormat formatter = new SimpleDateFormat("M/d", Locale.CHINA);
        long lcc_time = Long.valueOf(time);
        return formatter.format(new Date(lcc_time));
    }

    public static String stringToSimpleDate2(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        long lcc_time = Long.valueOf(time);
        return formatter.format(new Date(lcc_time));
    }

    public static String stringToSimpleMonth(String time) {
        // The month text is 1-based, for example "3" for March, unlike getCurrentMonth.
        SimpleDateFormat formatter = new SimpleDateFormat("M", Locale.CHINA);
        long lcc_time = Long.valueOf(time);
        return formatter.format(new Date(lcc_time));
    }

    public static String stringToSimpleYear(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.CHINA);
        long lcc_time = Long.valueOf(time);
        return formatter.format(new Date(lcc_time));
    }

    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so January returns 0; add 1 before passing the result to
        // getNewDays.
        return calendar.get(Calendar.MONTH);
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 通过分钟获取小时
     *
     * @param cost
     * @return
     */
    public static String getHourByMin(int cost) {
        // Both unit strings are read through BaseApplication.context, which must already be set.
        String min = BaseApplication.context.getResources().getString(R.string.unit_count_minute);
        String hour = BaseApplication.context.getResources().getString(R.string.unit_count_hour);
        String time;
        if (cost > 0) {
            // Examples: 45 gives "45"+min, 120 gives "2"+hour and 125 gives "2"+hour+"5"+min. Zero
            // or negative input gives "0"+hour+"0"+min.
            int hourTmp = cost / 60;
            if (hourTmp == 0) {
                time = cost % 60 + min;
            } else {
                int minute = cost % 60;
                if (minute == 0) {
                    time = hourTmp + hour;
                } else {
                    time = hourTmp + hour + minute + min;
                }
            }
        } else {
            time = 0 + hour + 0 + min;
        }
        return time;
    }

    /**
     * 比较日期是否相等
     *
     * @param c1
     * @param c2
     * @return 0 -> c1 == c2 ; 1 -> c1 > c2 ; 2 -> c1 < c2 ;
     */
    public static int isEqualDate(Calendar c1, Calendar c2) {
        // Fields are compared from year down to day, so hours and minutes never affect the result;
        // a later day in the same month returns 1.
        if (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR)) {
            return 1;
        } else if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
            return 2;
        } else if (c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH)) {
            return 1;
        } else if (c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH)) {
            return 2;
        } else if (c1.get(Calendar.DATE) > c2.get(Calendar.DATE)) {
            return 1;
        } else if (c1.get(Calendar.DATE) < c2.get(Calendar.DATE)) {
            return 2;
        } else {
            return 0;
        }
    }

}
