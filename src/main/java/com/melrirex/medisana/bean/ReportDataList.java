/*
 * Turns one night's sleep report entity, or an averaged report bean, into display rows of type
 * ReportDetailBean. Each public get method reads one metric, formats it into a localized sentence,
 * grades it into a label such as normal, low, high, too early or too late, maps that label to a
 * color resource, and passes everything to getReportDetailBean with a type code, a reference-value
 * text and a hiddenNext flag. Durations are split into hours and minutes with /60 and %60, and
 * most clock times are epoch seconds multiplied by 1000 before formatting. Grading is shared
 * through getTips, getSnoreTips and getTimeTips, and colors through getTipsColor and
 * getSnoreTipsColor. The class holds no mutable state, so the calls need no particular order.
 */
package com.melrirex.medisana.bean;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.bean.SleepMonitorReportAvgDataBean;
import com.qualatia.wldlibrary.bean.SleepMonitorReportEntity;
import com.qualatia.wldlibrary.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, and the only fields are constants: TAG for logging and the four TYPE
 * codes that choose which time window getTimeTips checks.
 */
public class ReportDataList {
    private static final String TAG = ReportDataList.class.getName();
    /**
     * getB, getC, getK and getL pass these codes to getTimeTips; they only matter to its switch,
     * and any other value leaves the label empty.
     */
    private static final int TYPE_ON_BED = 1;
    private static final int TYPE_FALL_SLEEP = 2;
    private static final int TYPE_WAKE_UP = 3;
    private static final int TYPE_OFF_BED = 4;


    /**
     * 1
     * 主睡眠时间
     */
    public static ReportDetailBean getA(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getA --- 主睡眠时间");
        Log.i(TAG, "getA --- data = " + data);
        Resources resources = context.getResources();
        String result;
        String state;
        // A value of zero or less, including -1, is treated as missing and leaves the label empty,
        // but the sentence is still built from the number as it is.
        int mainSleepTime = data.getMainSleepDuration(); //获取主睡眠时长
        if (mainSleepTime > 0) {
            // Grading uses whole hours, because integer division drops the minutes: 359 minutes
            // gives 5, which is low; 600 to 659 give 10, which is normal since getTips includes
            // both ends; 660 gives 11, which is high.
            state = getTips(resources, 10, 6, mainSleepTime / 60);
        } else {
            state = "";
        }
        Log.i(TAG, "getA --- mainSleepTime = " + mainSleepTime);
        Log.i(TAG, "getA --- state = " + state);
        int hh = mainSleepTime / 60;
        int mm = mainSleepTime % 60;
        Log.i(TAG, "getA --- hh = " + hh);
        Log.i(TAG, "getA --- mm = " + mm);
        // One of three templates is chosen so that a zero part is not printed. For example, 320
        // uses _1 with 5 and 20, 300 uses _2 with 5, and 20 uses _3 with 20. A value of 0 also
        // falls to _3 and prints 0 minutes.
        if (hh != 0 && mm != 0) {
            result = String.format(resources.getString(R.string.nighttime_sleep_duration_1), hh, mm);//夜间睡眠时长为5小时20分钟
        } else if (hh != 0) {
            result = String.format(resources.getString(R.string.nighttime_sleep_duration_2), hh);//夜间睡眠时长为5小时
        } else {
            result = String.format(resources.getString(R.string.nighttime_sleep_duration_3), mm);//夜间睡眠时长为20分钟
        }
        Log.i(TAG, "getA --- result = " + result);
        // A label that is none of the texts getTipsColor knows gets the color -1.
        int stateColor = getTipsColor(resources, state);
        // The type code 0 and hiddenNext false are copied onto the bean unchanged.
        return getReportDetailBean(result, state, 0, stateColor,
                resources.getString(R.string.reference_values_a), false);
    }


    /**
     * 2
     * 上床时间
     */
    public static ReportDetailBean getB(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getB --- 上床时间");
        Log.i(TAG, "getB --- data = " + data);
        Log.i(TAG, "getB --- data.date = " + data.getDate());
        String result = "";
        // Bed time is in epoch seconds, and zero means there is none, which leaves the time blank
        // in the sentence. getHHmm is given milliseconds, and the 1000L makes the product a long.
        if (data.getBedTime() != 0) {
            result = DateUtils.getHHmm(data.getBedTime() * 1000L);
        }
        Resources resources = context.getResources();
        // The label comes from the window of 21:00 on the day before the report date to 00:00 on
        // the report date, checked in getTimeTips.
        String timeTips = getTimeTips(resources, 24, 21, data, TYPE_ON_BED);
        Log.i(TAG, "getB --- timeTips = " + timeTips);
        int stateColor = getTipsColor(resources, timeTips);
        return getReportDetailBean(String.format(resources.getString(R.string.at_bedtime), result), timeTips,
                1, stateColor, resources.getString(R.string.reference_values_b), true);
    }


    /**
     * 3
     * 入睡时间
     */
    public static ReportDetailBean getC(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getC --- 入睡时间");
        Log.i(TAG, "getC --- data = " + data);
        Log.i(TAG, "getC --- data.date = " + data.getDate());
        String fallSleep = "";
        // Zero marks a missing falling-asleep time, and the clock text then stays empty.
        if (data.getFallingAsleepTime() != 0) {
            fallSleep = DateUtils.getHHmm(data.getFallingAsleepTime() * 1000L);
        }
        Log.i(TAG, "getC --- fallSleep = " + fallSleep);
        Resources resources = context.getResources();
        // getTimeTips checks this against 22:00 on the previous day through 00:00 on the report
        // date, so 23:40 is normal, 21:30 is too early and 00:20 is too late.
        String timeTips = getTimeTips(resources, 24, 22, data, TYPE_FALL_SLEEP);
        Log.i(TAG, "getC --- timeTips = " + timeTips);
        int stateColor = getTipsColor(resources, timeTips);
        return getReportDetailBean(String.format(resources.getString(R.string.when_to_fall_asleep), fallSleep),
                timeTips, 8, stateColor, resources.getString(R.string.reference_values_c), true);
    }


    /**
     * 4
     * 入睡所用时长
     */
    public static ReportDetailBean getD(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getD --- 入睡所用时长");
        Log.i(TAG, "getD --- data = " + data);
        Resources resources = context.getResources();
        String state;
        int fallSleepTime = data.getFallingAsleepDuration();
        String result;
        // -1 marks a missing value. It is shown as 0 minutes with an empty label, so the row still
        // renders.
        if (-1 == fallSleepTime) {
            fallSleepTime = 0;
            state = "";
        } else {
            // Graded in minutes with 60 to 120 as normal, so 45 is low and 130 is high. The same
            // minute count also feeds the hour and minute split below.
            state = getTips(resources, 120, 60, fallSleepTime);
        }
        Log.i(TAG, "getD --- fallSleepTime = " + fallSleepTime);
        Log.i(TAG, "getD --- state = " + state);
        int hh = fallSleepTime / 60;
        int mm = fallSleepTime % 60;
        Log.i(TAG, "getD --- hh = " + hh);
        Log.i(TAG, "getD --- mm = " + mm);
        if (hh != 0 && mm != 0) {
            result = String.format(resources.getString(R.string.time_taken_to_fall_asleep_1), hh, mm);//入睡所用时长5小时20分钟
        } else if (hh != 0) {
            result = String.format(resources.getString(R.string.time_taken_to_fall_asleep_2), hh);//入睡所用时长5小时
        } else {
            result = String.format(resources.getString(R.string.time_taken_to_fall_asleep_3), mm);//入睡所用时长20分钟
        }
        Log.i(TAG, "getD --- result = " + result);
        int stateColor = getTipsColor(resources, state);
        return getReportDetailBean(result, state, 3, stateColor, resources.getString(R.string.reference_values_d), true);
    }


    /**
     * 5
     * 快速眼动
     */
    public static ReportDetailBean getF(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getF --- 快速眼动");
        Log.i(TAG, "getF --- data = " + data);
        Resources resources = context.getResources();
        String state;
        int remRatio = data.getRemProportion();
        // A proportion of -1 means missing; the text then shows 0 and the label is empty.
        if (-1 == remRatio) {
            remRatio = 0;
            state = "";
        } else {
            // 10 to 30 is normal: 8 is low and 35 is high.
            state = getTips(resources, 30, 10, remRatio);
        }
        Log.i(TAG, "getF --- remRatio = " + remRatio);
        Log.i(TAG, "getF --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        return getReportDetailBean(String.format(resources.getString(R.string.rapid_eye_movement), remRatio),
                state, 3, stateColor, resources.getString(R.string.reference_values_f), false);
    }


    /**
     * 6
     * 浅睡比例
     */
    public static ReportDetailBean getG(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getG --- 浅睡比例");
        Log.i(TAG, "getG --- data = " + data);
        Resources resources = context.getResources();
        String state;
        int lightRatio = data.getLightSleepProportion();
        if (-1 == lightRatio) {
            lightRatio = 0;
            state = "";
        } else {
            // Only two outcomes are possible: below 55 is normal and 55 or more is high, so this
            // row never gets the low label.
            state = (lightRatio < 55) ? resources.getString(R.string.normal)
                    : resources.getString(R.string.high);
        }
        Log.i(TAG, "getG --- lightRatio = " + lightRatio);
        Log.i(TAG, "getG --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        return getReportDetailBean(String.format(resources.getString(R.string.light_sleep_ratio), lightRatio),
                state, 2, stateColor, resources.getString(R.string.reference_values_g), false);
    }


    /**
     * 7
     * 深睡比例
     */
    public static ReportDetailBean getH(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getH --- 深睡比例");
        Log.i(TAG, "getH --- data = " + data);
        Resources resources = context.getResources();
        String state;
        int deepRatio = data.getDeepSleepProportion();
        if (-1 == deepRatio) {
            deepRatio = 0;
            state = "";
        } else {
            // 20 to 60 is normal, both ends included.
            state = getTips(resources, 60, 20, deepRatio);
        }
        Log.i(TAG, "getH --- deepRatio = " + deepRatio);
        Log.i(TAG, "getH --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        return getReportDetailBean(String.format(resources.getString(R.string.deep_sleep_ratio), deepRatio),
                state, 1, stateColor, resources.getString(R.string.reference_values_h), false);
    }


    /**
     * 8
     * 深睡连续性
     */
    public static ReportDetailBean getI(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getI --- 深睡连续性");
        Log.i(TAG, "getI --- data = " + data);
        Resources resources = context.getResources();
        String state;
        int deepContinuity = data.getDeepSleepContinuity();
        if (-1 == deepContinuity) {
            deepContinuity = 0;
            state = "";
        } else {
            // 70 to 100 is normal; below 70 is low.
            state = getTips(resources, 100, 70, deepContinuity);
        }
        Log.i(TAG, "getI --- deepContinuity = " + deepContinuity);
        Log.i(TAG, "getI --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        return getReportDetailBean(String.format(resources.getString(R.string.deep_sleep_continuity), deepContinuity),
                state, 4, stateColor, resources.getString(R.string.reference_values_e), false);
    }


    /**
     * 9
     * 清醒次数
     * 风险评估：（0 ~ 1）正常、其它 高
     */
    public static ReportDetailBean getJ(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getJ --- 清醒次数");
        Log.i(TAG, "getJ --- data = " + data);
        Resources resources = context.getResources();
        String state;
        int wakeNumber = data.getAwakeTimes();
        if (-1 == wakeNumber) {
            wakeNumber = 0;
            state = "";
        } else {
            // With min 0 and max 1, a count of 0 or 1 is normal and 2 or more is high. Only a
            // negative value other than -1 could reach low.
            state = getTips(resources, 1, 0, wakeNumber);
        }
        Log.i(TAG, "getJ --- wakeNumber = " + wakeNumber);
        Log.i(TAG, "getJ --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        return getReportDetailBean(String.format(resources.getString(R.string.awakening_frequency), wakeNumber),
                state, 5, stateColor, resources.getString(R.string.reference_values_i), false);
    }


    /**
     * 10
     * 睡醒时间
     */
    public static ReportDetailBean getK(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getK --- 睡醒时间");
        Log.i(TAG, "getK --- data = " + data);
        Log.i(TAG, "getK --- data.date = " + data.getDate());
        String result = "";
        // Zero means no wake-up time and leaves the clock text blank.
        if (data.getWakeUpTime() != 0) {
            result = DateUtils.getHHmm(data.getWakeUpTime() * 1000L);
        }
        Resources resources = context.getResources();
        // getTimeTips moves the 06:00 to 10:00 window onto the calendar day of the wake-up instant
        // itself, not the report date.
        String timeTips = getTimeTips(resources, 10, 6, data, TYPE_WAKE_UP);
        Log.i(TAG, "getK --- timeTips = " + timeTips);
        int stateColor = getTipsColor(resources, timeTips);
        return getReportDetailBean(String.format(resources.getString(R.string.wake_up_time), result),
                timeTips, 10, stateColor, resources.getString(R.string.reference_values_k), true);
    }


    /**
     * 11
     * 起床时间
     */
    public static ReportDetailBean getL(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getL --- 起床时间");
        Log.i(TAG, "getL --- data = " + data);
        Log.i(TAG, "getL --- data.date = " + data.getDate());
        String offBed = "";
        // Zero means no get-up time, so the sentence gets an empty clock text.
        if (data.getGetUpTime() != 0) {
            offBed = DateUtils.getHHmm(data.getGetUpTime() * 1000L);
        }
        Log.i(TAG, "getL --- offBed = " + offBed);
        Resources resources = context.getResources();
        // This uses the same 06:00 to 10:00 window as getK, re-dated to the get-up day. Both rows
        // share type 10 and reference_values_k.
        String timeTips = getTimeTips(resources, 10, 6, data, TYPE_OFF_BED);
        Log.i(TAG, "getL --- timeTips = " + timeTips);
        int stateColor = getTipsColor(resources, timeTips);
        return getReportDetailBean(String.format(resources.getString(R.string.wake_up_times), offBed),
                timeTips, 10, stateColor, resources.getString(R.string.reference_values_k), true);
    }


    /**
     * 12
     * 单个零星小睡
     */
    public static ReportDetailBean getN2(Context context, SleepMonitorReportEntity.SleepSporadicNap smallSleep) {
        Log.i(TAG, "getN2 --- 单个零星小睡");
        Log.i(TAG, "getN2 --- smallSleep = " + smallSleep);
        Resources resources = context.getResources();
        // The nap duration is in minutes and has no -1 check, so every value goes through the
        // split and the color bands.
        int smallSleepTime = smallSleep.getDuration();
        int hh = smallSleepTime / 60;
        int mm = smallSleepTime % 60;
        String smallTotal;
        if (hh != 0 && mm != 0) {
            smallTotal = String.format(resources.getString(R.string.small_sleep_duration_1), hh, mm);
        } else if (hh != 0) {
            smallTotal = String.format(resources.getString(R.string.small_sleep_duration_2), hh);
        } else {
            smallTotal = String.format(resources.getString(R.string.small_sleep_duration_3), mm);//小睡时长为15分钟
        }
        String time = "";
        // A zero start or end leaves that side blank, so the text can read like "-07:30" or
        // "06:50-".
        if (smallSleep.getStartTime() != 0) {
            time = DateUtils.getHHmm(smallSleep.getStartTime() * 1000L);
        }
        time += "-";
        if (smallSleep.getEndTime() != 0) {
            time += DateUtils.getHHmm(smallSleep.getEndTime() * 1000L);
        }
        // In this row the state field holds the time range plus the duration text instead of a
        // grade, and the title is the fixed sporadic-naps label.
        String state = time + " " + smallTotal;
        Log.i(TAG, "getN2 --- smallSleepTime = " + smallSleepTime);
        Log.i(TAG, "getN2 --- state = " + state);

        int stateColor;
        // The color follows the duration directly: 0 to 45 minutes gives the normal color, above
        // 45 gives the max color, and a negative value gives the min color. These are the same
        // bands as getSporadicNapsTipsColor.
        if (smallSleepTime >= 0 && smallSleepTime <= 45) {
            stateColor = R.color.txt_one_line;
        } else if (smallSleepTime > 45) {
            stateColor = R.color.txt_max_color;
        } else {
            stateColor = R.color.txt_min_color;
        }

        return getReportDetailBean(resources.getString(R.string.sporadic_naps), state,
                11, stateColor, resources.getString(R.string.reference_values_p), false);
    }


    /**
     * 13
     * 总睡眠
     */
    public static ReportDetailBean getO(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "getO --- 总睡眠");
        Log.i(TAG, "getO --- data = " + data);
        Resources resources = context.getResources();
        int totalSleepTime = data.getTotalSleepDuration();
        Log.i(TAG, "getO --- totalSleepTime = " + totalSleepTime);
        String result;
        // -1 yields empty text. Otherwise 430 becomes "7" plus the hours unit, a space, "10" and
        // the minutes unit; 120 becomes "2" plus hours; 45 becomes "45" plus minutes.
        if (-1 != totalSleepTime) {
            int hh = totalSleepTime / 60;
            int mm = totalSleepTime % 60;
            Log.i(TAG, "getO --- hh = " + hh);
            Log.i(TAG, "getO --- mm = " + mm);
            if (hh != 0 && mm != 0) {
                result = hh + resources.getString(R.string.hours)//小时
                        + " " + mm + resources.getString(R.string.minutes);//分钟
            } else if (hh != 0) {
                result = hh + resources.getString(R.string.hours);//小时
            } else {
                result = mm + resources.getString(R.string.minutes);//分钟
            }
        } else {
            result = "";
        }
        Log.i(TAG, "getO --- result = " + result);
        // There is no grading for total sleep. The color is fixed, the reference value is empty,
        // and the formatted duration is placed in the state field under a fixed title.
        int stateColor = R.color.color_4A4D4B;
        return getReportDetailBean(resources.getString(R.string.total_sleep), result, 23, stateColor, "", true);
    }


    /**
     * 平均总睡眠
     */
    public static ReportDetailBean getO2(Context context, SleepMonitorReportAvgDataBean data) {
        int totalSleepTime = data.getTotalSleepDurationAvg();
        Resources resources = context.getResources();
        String result;
        // This applies the same -1 check and hour and minute text as getO, but to the averaged
        // total from the average bean.
        if (-1 != totalSleepTime) {
            int hh = totalSleepTime / 60;
            int mm = totalSleepTime % 60;
            Log.i(TAG, "getO --- hh = " + hh);
            Log.i(TAG, "getO --- mm = " + mm);
            if (hh != 0 && mm != 0) {
                result = hh + resources.getString(R.string.hours)//小时
                        + " " + mm + resources.getString(R.string.minutes);//分钟
            } else if (hh != 0) {
                result = hh + resources.getString(R.string.hours);//小时
            } else {
                result = mm + resources.getString(R.string.minutes);//分钟
            }
        } else {
            result = "";
        }
        int stateColor = R.color.color_4A4D4B;
        return getReportDetailBean(resources.getString(R.string.total_sleep), result, 23, stateColor, "", true);
    }


    /**
     * 14
     * 主睡眠时间
     */
    public static ReportDetailBean getP(Context context, SleepMonitorReportAvgDataBean data) {
        Resources resources = context.getResources();
        List<Integer> valueList = new ArrayList<>();
        String result;
        String state;
        int mainSleepTime = data.getMainSleepDurationAvg();
        // Only -1 counts as missing here, whereas getA treats any non-positive value as missing.
        // The average is graded in truncated hours against 6 to 10.
        if (mainSleepTime != -1) {
            state = getTips(resources, 10, 6, mainSleepTime / 60);
        } else {
            mainSleepTime = 0;
            state = "";
        }
        Log.i(TAG, "getP --- mainSleepTime = " + mainSleepTime);
        Log.i(TAG, "getP --- state = " + state);
        int hh = mainSleepTime / 60;
        int mm = mainSleepTime % 60;
        Log.i(TAG, "getP --- hh = " + hh);
        Log.i(TAG, "getP --- mm = " + mm);
        // The localized "average" prefix is joined in front of the same templates getA uses, with
        // the same rule for dropping a zero part.
        if (hh != 0 && mm != 0) {
            //平均夜间睡眠时长为5小时20分钟
            result = resources.getString(R.string.average)
                    + String.format(resources.getString(R.string.nighttime_sleep_duration_1), hh, mm);
        } else if (hh != 0) {
            //平均夜间睡眠时长为5小时
            result = resources.getString(R.string.average)
                    + String.format(resources.getString(R.string.nighttime_sleep_duration_2), hh);
        } else {
            //平均夜间睡眠时长为20分钟
            result = resources.getString(R.string.average)
                    + String.format(resources.getString(R.string.nighttime_sleep_duration_3), mm);
        }
        Log.i(TAG, "getP --- result = " + result);
        int stateColor = getTipsColor(resources, state);
        return getReportDetailBean(result, state, 14, stateColor,
                resources.getString(R.string.reference_values_a), false);
    }


    /**
     * 15
     * 平均深睡比例
     */
    public static ReportDetailBean getQ(Context context, SleepMonitorReportAvgDataBean data) {
        Log.i(TAG, "getQ --- 平均深睡比例");
        Resources resources = context.getResources();
        String state;
        int deepRatio = data.getDeepSleepProportionAvg();
        if (-1 == deepRatio) {
            deepRatio = 0;
            state = "";
        } else {
            // The same 20 to 60 range as the single-night deep ratio in getH.
            state = getTips(resources, 60, 20, deepRatio);
        }
        Log.i(TAG, "getQ --- deepRatio = " + deepRatio);
        Log.i(TAG, "getQ --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        //平均深睡比例24%
        return getReportDetailBean(resources.getString(R.string.average)
                        + String.format(resources.getString(R.string.deep_sleep_ratio), deepRatio),
                state, 15, stateColor, resources.getString(R.string.reference_values_h), false);
    }


    /**
     * 16
     * 平均浅睡比例
     */
    public static ReportDetailBean getR(Context context, SleepMonitorReportAvgDataBean data) {
        Log.i(TAG, "getR --- 平均浅睡比例");
        Resources resources = context.getResources();
        String state;
        int lightRatio = data.getLightSleepProportionAvg();
        if (-1 == lightRatio) {
            lightRatio = 0;
            state = "";
        } else {
            // As in getG, there are only two outcomes: below 55 is normal, 55 and up is high.
            state = (lightRatio < 55) ? resources.getString(R.string.normal)
                    : resources.getString(R.string.high);
        }
        Log.i(TAG, "getR --- lightRatio = " + lightRatio);
        Log.i(TAG, "getR --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        //平均浅睡比例40%
        return getReportDetailBean(resources.getString(R.string.average)
                        + String.format(resources.getString(R.string.light_sleep_ratio), lightRatio),
                state, 16, stateColor, resources.getString(R.string.reference_values_g), false);
    }


    /**
     * 17
     * 平均快速眼动
     */
    public static ReportDetailBean getS(Context context, SleepMonitorReportAvgDataBean data) {
        Log.i(TAG, "getS --- 平均快速眼动");
        Resources resources = context.getResources();
        String state;
        int remRatio = data.getRemProportionAvg();
        if (-1 == remRatio) {
            remRatio = 0;
            state = "";
        } else {
            // 10 to 30 is normal, matching getF.
            state = getTips(resources, 30, 10, remRatio);
        }
        Log.i(TAG, "getS --- remRatio = " + remRatio);
        Log.i(TAG, "getS --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        //平均快速眼动20%
        return getReportDetailBean(resources.getString(R.string.average)
                        + String.format(resources.getString(R.string.rapid_eye_movement), remRatio),
                state, 17, stateColor, resources.getString(R.string.reference_values_f), false);
    }


    /**
     * 平均入睡时间
     */
    public static ReportDetailBean getT(Context context, SleepMonitorReportAvgDataBean data) {
        Resources resources = context.getResources();
        // The average falling-asleep time is in epoch seconds and is scaled to milliseconds before
        // formatting.
        String fallSleepTime = DateUtils.getHHmm(data.getFallingAsleepTimeAvg() * 1000L);
        Log.i(TAG, "getT --- fallSleepTime = " + fallSleepTime);
        String state;
        // The first two characters are taken as the hour, so any non-empty text shorter than two
        // characters would throw. The grade is only too late or normal; this row never reports too
        // early.
        if (!TextUtils.isEmpty(fallSleepTime)) {
            String hour = fallSleepTime.substring(0, 2);
            // 小时以 0 开头（00~09 点）视为入睡过晚
            state = hour.startsWith("0") ? resources.getString(R.string.too_late)
                    : resources.getString(R.string.normal);
            Log.i(TAG, "getT --- hour = " + hour);
        } else {
            state = "";
        }
        Log.i(TAG, "getT --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        return getReportDetailBean(resources.getString(R.string.average)
                        + String.format(resources.getString(R.string.when_to_fall_asleep), fallSleepTime),
                state, 12, stateColor, resources.getString(R.string.reference_values_m), true);
    }


    /**
     * 18
     * 平均深睡连续性
     */
    public static ReportDetailBean getV(Context context, SleepMonitorReportAvgDataBean data) {
        Log.i(TAG, "getV --- 平均深睡连续性");
        Resources resources = context.getResources();
        String state;
        int deepContinuity = data.getDeepSleepContinuityAvg();
        if (-1 == deepContinuity) {
            deepContinuity = 0;
            state = "";
        } else {
            state = getTips(resources, 100, 70, deepContinuity);
        }
        Log.i(TAG, "getV --- deepContinuity = " + deepContinuity);
        Log.i(TAG, "getV --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        //平均深睡连续性70%
        return getReportDetailBean(resources.getString(R.string.average)
                        + String.format(resources.getString(R.string.deep_sleep_continuity), deepContinuity),
                state, 18, stateColor, resources.getString(R.string.reference_values_e), false);
    }


    /**
     * 19
     * 平均清醒次数
     */
    public static ReportDetailBean getW(Context context, SleepMonitorReportAvgDataBean data) {
        Log.i(TAG, "getW --- 平均清醒次数");
        Resources resources = context.getResources();
        String state;
        int wakeNumber = data.getAwakeTimesAvg();
        if (-1 == wakeNumber) {
            wakeNumber = 0;
            state = "";
        } else {
            state = getTips(resources, 1, 0, wakeNumber);
        }
        Log.i(TAG, "getW --- wakeNumber = " + wakeNumber);
        Log.i(TAG, "getW --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        //平均清醒次数 2次
        return getReportDetailBean(resources.getString(R.string.average)
                        + String.format(resources.getString(R.string.awakening_frequency), wakeNumber),
                state, 19, stateColor, resources.getString(R.string.reference_values_i), false);
    }


    /**
     * 21
     * 平均入睡所用时长
     */
    public static ReportDetailBean getX(Context context, SleepMonitorReportAvgDataBean data) {
        Log.i(TAG, "getX --- 平均入睡所用时长");
        Resources resources = context.getResources();
        String state;
        int fallSleepTime = data.getFallingAsleepDurationAvg();
        if (-1 == fallSleepTime) {
            fallSleepTime = 0;
            state = "";
        } else {
            state = getTips(resources, 120, 60, fallSleepTime);
        }
        Log.i(TAG, "getX --- fallSleepTime = " + fallSleepTime);
        Log.i(TAG, "getX --- state = " + state);
        int hh = fallSleepTime / 60;
        int mm = fallSleepTime % 60;
        Log.i(TAG, "getX --- hh = " + hh);
        Log.i(TAG, "getX --- mm = " + mm);
        String result;
        if (hh != 0 && mm != 0) {
            //平均入睡所用时长为5小时20分钟
            result = resources.getString(R.string.average)
                    + String.format(resources.getString(R.string.time_taken_to_fall_asleep_1), hh, mm);
        } else if (hh != 0) {
            //平均入睡所用时长为5小时
            result = resources.getString(R.string.average)
                    + String.format(resources.getString(R.string.time_taken_to_fall_asleep_2), hh);
        } else {
            //平均入睡所用时长为20分钟
            result = resources.getString(R.string.average)
                    + String.format(resources.getString(R.string.time_taken_to_fall_asleep_3), mm);
        }
        Log.i(TAG, "getX --- result = " + result);
        int stateColor = getTipsColor(resources, state);
        return getReportDetailBean(result, state, 1, stateColor,
                resources.getString(R.string.reference_values_d), true);
    }


    /**
     * 22
     * 平均睡醒时间
     */
    public static ReportDetailBean getY(Context context, SleepMonitorReportAvgDataBean data) {
        Log.i(TAG, "getY --- 平均睡醒时间");
        String result;
        int hour = 0;
        int hh;
        // Unlike the other clock values, this is handed to getHHmm without the factor of 1000.
        String wakeUp = DateUtils.getHHmm(data.getWakeUpTimeAvg());
        Log.i(TAG, "getY --- wakeUp = " + wakeUp);
        String state;
        Resources resources = context.getResources();
        if (!TextUtils.isEmpty(wakeUp)) {
            // getTimeFromStr turns the two leading characters into an hour, so "07" gives 7. If
            // they are not exactly two characters it returns 0, which grades as too early.
            String sub = wakeUp.substring(0, 2);
            hour = getTimeFromStr(sub);
            if (wakeUp.length() > 0) {
                hh = hour;
            } else {
                hh = 0;
            }
            // 6 or later is normal and earlier is too early. There is no too-late outcome, so
            // 11:00 is still normal.
            state = (hour >= 6) ? resources.getString(R.string.normal)
                    : resources.getString(R.string.too_early);
            Log.i(TAG, "getY --- hour = " + hour);
            Log.i(TAG, "getY --- hh = " + hh);
        } else {
            state = "";
        }
        Log.i(TAG, "getY --- state = " + state);
        int stateColor = getTipsColor(resources, state);
        //平均睡醒时间 7:00
        result = resources.getString(R.string.average)
                + String.format(context.getResources().getString(R.string.wake_up_time), wakeUp);
        return getReportDetailBean(result, state, 10, stateColor,
                resources.getString(R.string.reference_values_n), true);
    }


    /**
     * 23
     * 平均零星小睡
     */
    public static ReportDetailBean getZ(Context context, SleepMonitorReportAvgDataBean data) {
        Resources resources = context.getResources();
        // The average nap minutes use the same template split and color bands as getN2. The
        // duration text goes into the state field under the average-naps title.
        int smallSleepTime = data.getSmallSleepTimeAvg();
        int hh = smallSleepTime / 60;
        int mm = smallSleepTime % 60;
        String smallTotal;
        if (hh != 0 && mm != 0) {
            smallTotal = String.format(resources.getString(R.string.small_sleep_duration_1), hh, mm);
        } else if (hh != 0) {
            smallTotal = String.format(resources.getString(R.string.small_sleep_duration_2), hh);
        } else {
            smallTotal = String.format(resources.getString(R.string.small_sleep_duration_3), mm);//小睡时长为15分钟
        }
        int stateColor;
        if (smallSleepTime >= 0 && smallSleepTime <= 45) {
            stateColor = R.color.txt_one_line;
        } else if (smallSleepTime > 45) {
            stateColor = R.color.txt_max_color;
        } else {
            stateColor = R.color.txt_min_color;
        }
        return getReportDetailBean(resources.getString(R.string.average_sporadic_naps),
                smallTotal, 20, stateColor, resources.getString(R.string.reference_values_p), false);
    }

    /**
     * 24
     * 打鼾时长
     */
    public static ReportDetailBean getSnore(Context context, SleepMonitorReportEntity data) {
        Log.i(TAG, "===getSnore===");
        Log.i(TAG, "getSnore --- 打鼾时长");
        Resources resources = context.getResources();
        String state;
        int snoreTime = data.getSnoreDuration(); //获取打鼾时长
        // Any negative value, including -1, is clamped to 0, so a missing duration shows as zero
        // and grades normal.
        if (snoreTime < 0) {
            snoreTime = 0;
        }
        // Float division keeps fractions of an hour: 45 gives 0.75, which is normal; 60 gives 1.0
        // and 180 gives 3.0, which are both moderate; 200 gives about 3.33, which is severe.
        state = getSnoreTips(resources, 3f, 1f, (float) snoreTime / 60);
        Log.i(TAG, "getSnore --- snoreTime = " + snoreTime);
        Log.i(TAG, "getSnore --- state = " + state);
        int hh = snoreTime / 60;
        int mm = snoreTime % 60;
        Log.i(TAG, "getSnore --- hh = " + hh);
        Log.i(TAG, "getSnore --- mm = " + mm);
        StringBuilder result = new StringBuilder();
        // The prefix and units are fixed Chinese text rather than resources, so this row does not
        // follow the locale.
        result.append("打鼾时长 ").append(hh == 0 ? "" : (hh + "小时")).append(mm == 0 ? "" : (mm + "分钟"));
        // 小时和分钟都为 0 时只剩前缀，补上 0 分钟
        if (result.length() == 5) {
            // The prefix is four characters plus a space, so a length of 5 means neither part was
            // added. For example, 0 becomes the prefix plus 0 minutes, and 90 becomes the prefix
            // plus 1 hour 30 minutes.
            result.append("0分钟");
        }
        Log.i(TAG, "getSnore --- result = " + result);
        int stateColor = getSnoreTipsColor(resources, state);
        return getReportDetailBean(result.toString(), state, 21, stateColor,
                resources.getString(R.string.reference_values_o), false);
    }

    /**
     * 25
     * 平均打鼾时长
     */
    public static ReportDetailBean getAverageSnore(Context context, SleepMonitorReportAvgDataBean data) {
        Log.i(TAG, "===getAverageSnore===");
        Log.i(TAG, "getAverageSnore --- 平均打鼾时长");
        Resources resources = context.getResources();
        String state;
        int totalSnoreTime = data.getSnoreDurationAvg(); //获取打鼾时长
        if (totalSnoreTime == -1)
            totalSnoreTime = 0;
        // Only -1 is replaced by 0. The minute count is divided by 60 before the 1 and 3
        // thresholds, so 90 gives 1.5, which is moderate.
        state = getSnoreTips(resources, 3f, 1f, (float) totalSnoreTime / 60);
        Log.i(TAG, "getAverageSnore --- totalSnoreTime = " + totalSnoreTime);
        Log.i(TAG, "getAverageSnore --- state = " + state);
        int hh = totalSnoreTime / 60;
        int mm = totalSnoreTime % 60;
        Log.i(TAG, "getAverageSnore --- hh = " + hh);
        Log.i(TAG, "getAverageSnore --- mm = " + mm);
        StringBuilder result = new StringBuilder();
        result.append("平均打鼾时长 ").append(hh == 0 ? "" : (hh + "小时")).append(mm == 0 ? "" : (mm + "分钟"));
        // 小时和分钟都为 0 时只剩前缀，补上 0 分钟
        if (result.length() == 7) {
            // Here the prefix is six characters plus a space, which is why the empty-duration
            // check is for length 7 instead of 5.
            result.append("0分钟");
        }
        Log.i(TAG, "getAverageSnore --- result = " + result);
        // A moderate label gets the orange color; normal and severe reuse the colors of the other
        // rows.
        int stateColor = getSnoreTipsColor(resources, state);
        return getReportDetailBean(result.toString(), state, 22, stateColor,
                resources.getString(R.string.reference_values_o), false);
    }


    /**
     * 创建并填充报告详情对象
     */
    private static ReportDetailBean getReportDetailBean(String title, String state, int type,
                                                        int stateColor, String referenceValue,
                                                        boolean hiddenNext) {
        // A new bean is built on every call from the six arguments. Callers choose the type code
        // and hiddenNext, and this method does not check them.
        ReportDetailBean data = new ReportDetailBean();
        data.setTitle(title);
        data.setState(state);
        data.setStateColor(stateColor);
        data.setReferenceValue(referenceValue);
        data.setType(type);
        data.setHiddenNext(hiddenNext);
        return data;
    }


    /**
     * Both bounds are inclusive. For example, with max 1 and min 0, getJ grades 0 and 1 as normal,
     * 2 as high and -2 as low. The caller must pass min no greater than max.
     */
    public static String getTips(Resources resources, int max, int min, int value) {
        if (value >= min && max >= value) {
            return resources.getString(R.string.normal);
        } else if (value < min) {
            return resources.getString(R.string.low);
        } else {
            return resources.getString(R.string.high);
        }
    }

    /**
     * Below min is normal, min through max inclusive is moderate, and above max is severe. With 3
     * and 1, 0.99 is normal, 1.0 is moderate and 3.01 is severe.
     */
    public static String getSnoreTips(Resources resources, float max, float min, float value) {
        if (value < min) {
            return resources.getString(R.string.normal);
        } else if (value <= max) {
            return resources.getString(R.string.moderate);
        } else {
            return resources.getString(R.string.severe);
        }
    }

    /**
     * The grading windows come only from the report date: 21:00 or 22:00 on the previous day until
     * 00:00 on the report date for bed and sleep, and 06:00 to 10:00 for waking and getting up.
     * Every timestamp is in epoch seconds.
     */
    public static String getTimeTips(Resources resources, int max, int min, SleepMonitorReportEntity sleepReport, int type) {
        Log.i(TAG, "====getTimeTips===");
        Log.i(TAG, "getTimeTips --- 日报告：上床时间、入睡时间");
        Log.i(TAG, "getTimeTips --- max = " + max);
        Log.i(TAG, "getTimeTips --- min = " + min);
        Log.i(TAG, "getTimeTips --- sleepReport = " + sleepReport);
        Log.i(TAG, "getTimeTips --- type = " + type);
        String timeTips = "";
        // A zero report date means no report, so every time row gets an empty label.
        if (sleepReport.getDate() == 0) {
            Log.i(TAG, "getTimeTips --- 无数据");
            return timeTips;
        }
        try {
            long bedTime = sleepReport.getBedTime();
            long wakeUpTime = sleepReport.getWakeUpTime();
            long fallingAsleepTime = sleepReport.getFallingAsleepTime();
            long getUpTime = sleepReport.getGetUpTime();
            long date = sleepReport.getDate();
            Date onBed = null;
            Date fallSleep = null;
            Date wakeUp = null;
            Date offBed = null;

            // Each timestamp is turned into text by DateUtils and parsed back into a Date with
            // sdf. All four are parsed whatever the type, so a parse failure in any of them ends
            // the method with an empty label.
            String onBedStr = DateUtils.conversionTime(bedTime * 1000);
            String wakeUpStr = DateUtils.conversionTime(wakeUpTime * 1000);
            String fallingAsleepStr = DateUtils.conversionTime(fallingAsleepTime * 1000);
            String getUpStr = DateUtils.conversionTime(getUpTime * 1000);
            String dateStr = DateUtils.conversionTime(date * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss", Locale.CHINA);

            onBed = sdf.parse(onBedStr);
            fallSleep = sdf.parse(fallingAsleepStr);
            wakeUp = sdf.parse(wakeUpStr);
            offBed = sdf.parse(getUpStr);
            Log.i(TAG, "getTimeTips --- onBed = " + onBed);
            Log.i(TAG, "getTimeTips --- fallSleep = " + fallSleep);
            Log.i(TAG, "getTimeTips --- wakeUp = " + wakeUp);
            Log.i(TAG, "getTimeTips --- offBed = " + offBed);

            Date reportTime = sdf.parse(dateStr);

            // The bed-time start is 21:00:00 on the day before the report date. The parsed report
            // time has no milliseconds, because the pattern stops at seconds.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(reportTime);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            Date onBedStartTime = calendar.getTime();
            // Only the hour changes, so this start keeps the previous day and the zeroed minutes
            // and seconds, giving 22:00:00.
            calendar.set(Calendar.HOUR_OF_DAY, 22);
            Date fallSleepStartTime = calendar.getTime();

            // setTime resets the calendar to the report date, undoing the minus one day, before
            // the midnight end bound is set.
            calendar.setTime(reportTime);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            Date onBedEndTime = calendar.getTime();
            // 06:00 and 10:00 are built on the report date, but the wake-up and get-up cases copy
            // the year, month and day of the measured instant over them.
            calendar.set(Calendar.HOUR_OF_DAY, 6);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            Date wakeUpStartTime = calendar.getTime();
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            Date wakeUpEndTime = calendar.getTime();

            Log.i(TAG, "getTimeTips --- onBedStartTime = " + onBedStartTime);
            Log.i(TAG, "getTimeTips --- onBedEndTime = " + onBedEndTime);
            Log.i(TAG, "getTimeTips --- fallSleepStartTime = " + fallSleepStartTime);
            Log.i(TAG, "getTimeTips --- wakeUpStartTime = " + wakeUpStartTime);
            Log.i(TAG, "getTimeTips --- wakeUpEndTime = " + wakeUpEndTime);

            Calendar timeCalendar;
            // An unknown type matches no case and returns the empty label.
            switch (type) {
                case TYPE_ON_BED:
                    // A zero timestamp still parses to a Date, so the raw value is checked too,
                    // and the label stays empty for it.
                    if (onBed != null && bedTime != 0) {
                        timeTips = checkTime(resources, onBed, onBedStartTime, onBedEndTime);
                    }
                    break;
                case TYPE_FALL_SLEEP:
                    if (fallSleep != null && fallingAsleepTime != 0) {
                        timeTips = checkTime(resources, fallSleep, fallSleepStartTime, onBedEndTime);
                    }
                    break;
                case TYPE_WAKE_UP:
                    if (wakeUp != null && wakeUpTime != 0) {
                        // 将起止时间移到睡醒当天的日期上再比较
                        timeCalendar = Calendar.getInstance();
                        // Only the calendar date is copied from the wake-up instant, so the bounds
                        // become 06:00 and 10:00 on that day. A wake-up at 05:40 is too early and
                        // one at 10:15 is too late.
                        timeCalendar.setTime(wakeUp);
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTime(wakeUpStartTime);
                        startCalendar.set(Calendar.YEAR, timeCalendar.get(Calendar.YEAR));
                        startCalendar.set(Calendar.MONTH, timeCalendar.get(Calendar.MONTH));
                        startCalendar.set(Calendar.DAY_OF_MONTH, timeCalendar.get(Calendar.DAY_OF_MONTH));
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(wakeUpEndTime);
                        endCalendar.set(Calendar.YEAR, timeCalendar.get(Calendar.YEAR));
                        endCalendar.set(Calendar.MONTH, timeCalendar.get(Calendar.MONTH));
                        endCalendar.set(Calendar.DAY_OF_MONTH, timeCalendar.get(Calendar.DAY_OF_MONTH));
                        timeTips = checkTime(resources, wakeUp, startCalendar.getTime(), endCalendar.getTime());
                    }
                    break;
                case TYPE_OFF_BED:
                    if (offBed != null && getUpTime != 0) {
                        // 将起止时间移到起床当天的日期上再比较
                        timeCalendar = Calendar.getInstance();
                        // This is the same re-dating as the wake-up case, applied to the get-up
                        // instant.
                        timeCalendar.setTime(offBed);
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTime(wakeUpStartTime);
                        startCalendar.set(Calendar.YEAR, timeCalendar.get(Calendar.YEAR));
                        startCalendar.set(Calendar.MONTH, timeCalendar.get(Calendar.MONTH));
                        startCalendar.set(Calendar.DAY_OF_MONTH, timeCalendar.get(Calendar.DAY_OF_MONTH));
                        Log.i(TAG, "getTimeTips --- wakeUpStartCal = " + startCalendar.getTime());
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(wakeUpEndTime);
                        endCalendar.set(Calendar.YEAR, timeCalendar.get(Calendar.YEAR));
                        endCalendar.set(Calendar.MONTH, timeCalendar.get(Calendar.MONTH));
                        endCalendar.set(Calendar.DAY_OF_MONTH, timeCalendar.get(Calendar.DAY_OF_MONTH));
                        Log.i(TAG, "getTimeTips --- wakeUpEndCal = " + endCalendar.getTime());
                        timeTips = checkTime(resources, offBed, startCalendar.getTime(), endCalendar.getTime());
                    }
                    break;
            }
        } catch (ParseException e) {
            // The stack trace is printed and the label is left at whatever it held, which is empty
            // when the failure happened during parsing.
            e.printStackTrace();
        }
        return timeTips;
    }


    /**
     * Both bounds are inclusive, so a time exactly at the start or end is normal. Only a strict
     * before or after gives too early or too late.
     */
    private static String checkTime(Resources resources, Date date, Date startDate, Date endDate) {
        if (date.before(startDate)) {
            return resources.getString(R.string.too_early);
        } else if (date.after(endDate)) {
            return resources.getString(R.string.too_late);
        } else {
            return resources.getString(R.string.normal);
        }
    }


    /**
     * Labels are matched by equality with the localized resource strings, so the state must come
     * from the same Resources. Low and too early share the min color, high and too late share the
     * max color, and any other text gives -1.
     */
    public static int getTipsColor(Resources resources, String data) {
        Log.i(TAG, "===getTipsColor===");
        Log.i(TAG, "getTipsColor --- data = " + data);
        int stateColor;
        if (data.equals(resources.getString(R.string.normal))) {
            stateColor = R.color.txt_one_line;
            Log.i(TAG, "getTipsColor --- 1");
        } else if (data.equals(resources.getString(R.string.low))
                || data.equals(resources.getString(R.string.too_early))) {
            stateColor = R.color.txt_min_color;
            Log.i(TAG, "getTipsColor --- 2");
        } else if (data.equals(resources.getString(R.string.high))
                || data.equals(resources.getString(R.string.too_late))) {
            stateColor = R.color.txt_max_color;
            Log.i(TAG, "getTipsColor --- 3");
        } else {
            stateColor = -1;
        }
        return stateColor;
    }

    /**
     * Only normal, moderate and severe are recognized. Any other text, including labels from
     * getTips, gives -1.
     */
    public static int getSnoreTipsColor(Resources resources, String data) {
        Log.i(TAG, "===getSnoreTipsColor===");
        Log.i(TAG, "getSnoreTipsColor --- data = " + data);
        int stateColor;
        if (data.equals(resources.getString(R.string.normal))) {
            stateColor = R.color.txt_one_line;
            Log.i(TAG, "getSnoreTipsColor --- 1");
        } else if (data.equals(resources.getString(R.string.moderate))) {
            stateColor = R.color.color_orange2;
            Log.i(TAG, "getSnoreTipsColor --- 2");
        } else if (data.equals(resources.getString(R.string.severe))) {
            stateColor = R.color.txt_max_color;
            Log.i(TAG, "getSnoreTipsColor --- 3");
        } else {
            stateColor = -1;
        }
        return stateColor;
    }


    /**
     * Positive values are summed and counted; -1 is counted without adding anything; 0 and other
     * negatives are skipped. For example, [300, -1, 0, 420] gives 720 / 3 = 240. A null or empty
     * list returns -1 and a list with nothing counted returns 0. A null element throws when
     * unboxed.
     */
    public static int getAverageValue(List<Integer> valueList) {
        if (valueList == null || valueList.size() == 0) return -1;
        Log.i(TAG, "getAverageValue --- valueList.size() = " + valueList.size());
        int count = 0;
        int result = 0;
        for (Integer value : valueList) {
            if (value > 0) {
                result += value;
                count++;
            } else if (value == -1) {
                count++;
            }
        }
        Log.i(TAG, "getAverageValue --- result = " + result);
        Log.i(TAG, "getAverageValue --- count = " + count);
        if (count == 0) {
            return 0;
        } else {
            return result / count;
        }
    }

    /**
     * Each non-empty entry must have the hour at characters 11 to 12 and the minutes at 14 to 15,
     * as in a date followed by a space and HH:mm; shorter entries throw. The average is taken in
     * total minutes: 22:30 and 23:10 give (1350 + 1390) / 2 = 1370, which is "22:50".
     */
    private static String getAverageValue2(List<String> valueList) {
        String value = "";
        if (valueList == null || valueList.size() == 0) return value;
        int count = 0;
        int hour = 0;
        int minute = 0;
        String hourStr;
        String minuteStr;
        for (String data : valueList) {
            if (data != null && data.length() > 0) {
                Log.i(TAG, "getAverageValue2 --- value = " + data);
                hourStr = data.substring(11, 13);
                minuteStr = data.substring(14, 16);
                Log.i(TAG, "getAverageValue2 --- hourStr = " + hourStr);
                Log.i(TAG, "getAverageValue2 --- minuteStr = " + minuteStr);
                hour += getTimeFromStr(hourStr);
                minute += getTimeFromStr(minuteStr);
                count++;
            }
        }
        // This only happens when every entry is null or empty; a null or empty list returns ""
        // earlier.
        if (count == 0) return "00:00";
        Log.i(TAG, "getAverageValue2 --- count = " + count);
        Log.i(TAG, "getAverageValue2 --- hour = " + hour);
        Log.i(TAG, "getAverageValue2 --- minute = " + minute);
        int result = (hour * 60 + minute) / count;
        int resultHour = result / 60;
        int resultMinute = result % 60;
        Log.i(TAG, "getAverageValue2 --- result = " + result);
        Log.i(TAG, "getAverageValue2 --- resultHour = " + resultHour);
        Log.i(TAG, "getAverageValue2 --- resultMinute = " + resultMinute);
        // Each part is zero-padded to two digits, so 7 hours and 5 minutes becomes "07:05".
        value = (resultHour < 10 ? "0" : "") + resultHour + ":" + (resultMinute < 10 ? "0" : "") + resultMinute;
        Log.i(TAG, "getAverageValue2 --- value = " + value);
        return value;
    }

    /**
     * Only strings of exactly two characters are parsed; any other length returns 0. A leading
     * zero is stripped, so "07" gives 7. Non-digit text throws NumberFormatException.
     */
    private static int getTimeFromStr(String value) {
        Log.i(TAG, "getTimeFromStr --- value = " + value);
        int result = 0;
        if (value.length() == 2) {
            if (value.startsWith("0")) {
                value = value.substring(1, 2);
            }
            result = Integer.parseInt(value);
        }
        Log.i(TAG, "getTimeFromStr --- result = " + result);
        return result;
    }

    /**
     * These are the same bands getN2 and getZ apply inline: 0 to 45 minutes gives the normal
     * color, more than 45 gives the max color, and a negative value gives the min color.
     */
    public static int getSporadicNapsTipsColor(int minute) {
        if (minute >= 0 && minute <= 45) {
            return R.color.txt_one_line;
        } else if (minute > 45) {
            return R.color.txt_max_color;
        } else {
            return R.color.txt_min_color;
        }
    }
}
