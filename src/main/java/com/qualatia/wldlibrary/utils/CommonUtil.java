/*
 * Static helpers for screen metrics, decimal rounding, English month names and a Bluetooth scan
 * permission check. The methods are independent except getMonthPosition, which builds its name
 * list through getMonthData and searches it; calls share no state beyond the log tag.
 */
package com.qualatia.wldlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.icu.text.DecimalFormat;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class CommonUtil {

    private static final String TAG = CommonUtil.class.getName();

    /**
     * dp转px
     */
    public static int dp2Px(Context context, int dp) {
        // Adding 0.5 before the int cast truncates rounds positive results to the nearest pixel:
        // 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm;
        // An Activity reads metrics from its window's default display into a fresh object; any
        // other context returns its resources' metrics object.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }

        return dm;
    }

    /**
     * 保留一位小数
     */
    public static Float oneDecimalPlace(Float f) {
        // The "#.0" pattern with US symbols yields one fraction digit and a dot separator that
        // Float.parseFloat accepts, so 3.14159 becomes "3.1" and then 3.1f.
        DecimalFormat decimalFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));

        String p = decimalFormat.format(f).replace(",", ".");

        return Float.parseFloat(p);
    }

    /**
     * 保留两位小数
     */
    public static Float twoDecimalPlace(Float f) {

        // Two fraction digits instead of one: 2.71828 becomes "2.72" and then 2.72f.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

        String p = decimalFormat.format(f).replace(",", ".");

        return Float.parseFloat(p);

    }

    /**
     * 获取月份
     */
    public static int getMonthPosition(Object month, boolean isAbbreviate) {
        Log.i(TAG, "getMonthPosition --- month = " + month);
        Log.i(TAG, "getMonthPosition --- isAbbreviate = " + isAbbreviate);

        List<String> monthData = getMonthData(isAbbreviate);

        // Stays 0 when no name matches, so an unknown value gives the same result as January.
        int result = 0;

        for (int i = 0; i < 12; i++) {
            Log.i(TAG, "getMonthPosition --- monthData[" + i + "] = " + monthData.get(i));
            // The match on month.toString() is exact and case-sensitive against English names;
            // with isAbbreviate true, "Mar" gives index 2.
            if (month.toString().equals(monthData.get(i))) {
                Log.i(TAG, "getMonthPosition --- equals");
                result = i;
                break;
            }
        }

        Log.i(TAG, "getMonthPosition --- result = " + result);

        return result;
    }

    /**
     * 获取月份信息
     *
     * @return 月份数据
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private static List<String> getMonthData(boolean isAbbreviate) {
        Log.i(TAG, "getMonthData --- isAbbreviate = " + isAbbreviate);

        String localeConfig = "en";

        Log.i(TAG, "getMonthData --- localeConfig = " + localeConfig);

        //存储月份的List
        List<String> monthList = new ArrayList<>(12);
        //Calendar类，用于设置和转换日期
        Calendar calendar = Calendar.getInstance();
        // Only the month field is set, so today's day of month is kept. Each later month add
        // clamps the day to that month's length instead of overflowing, so every step advances
        // exactly one month.
        calendar.set(Calendar.MONTH, 0);
        //SimpleDateFormat类，用于格式化日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(isAbbreviate?"MMM":"MMMM",new Locale(localeConfig));
        for (int i = 0; i < 12; i++) {
            monthList.add(simpleDateFormat.format(calendar.getTime()));
            //之后的月份参考第一个月份为基础进行设置
            calendar.add(Calendar.MONTH, 1);
        }

        return monthList;
    }

    /**
     * 判断是否授权
     *
     * @return true 未授权|false 已授权
     */
    public static boolean noBlueScanPermission(Context context) {
        // Below API level S this returns false without checking; from S on it is true exactly when
        // BLUETOOTH_SCAN has not been granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED;
    }

}
