/*
 * Formats chart value labels for MPAndroidChart by a type code fixed at construction. Types 0, 1,
 * 3, 5 and 6 show whole numbers, 4, 7 and 8 show one decimal for positive values, 9 shows
 * stone:pound, and any other code gives an empty label.
 */
package com.melrirex.medisana.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MyValueFormatter implements IValueFormatter {

    private DecimalFormat mFormat;
    private int mType = 0;

    public MyValueFormatter(int type) {
        // The "###" pattern prints no decimals and rounds half-even, so 2.5 gives "2" and 3.5
        // gives "4".
        mFormat = new DecimalFormat("###");
        mType = type;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        String valueStr = mFormat.format(value);
        switch (mType) {
            case 0:
                valueStr = mFormat.format(value) + "";
                break;
            case 1:
                valueStr = mFormat.format(value) + "";
                break;
            case 3:
                valueStr = mFormat.format(value) + "";
                break;
            case 4:
                // String.format uses the default locale, so the decimal mark can be a comma; zero
                // and negative values fall back to the whole-number pattern.
                valueStr = value > 0 ? String.format("%.1f", value) : mFormat.format(value) + "";
                break;
            case 5:
                valueStr = mFormat.format(value) + "";
                break;
            case 6:
                valueStr = mFormat.format(value) + "";
                break;
            case 7:
                valueStr = value > 0 ? String.format("%.1f", value) : mFormat.format(value) + "";
                break;
            case 8:
                valueStr = value > 0 ? String.format("%.1f", value) : mFormat.format(value) + "";
                break;
            case 9://英石:磅 形式
                valueStr = value > 0 ? convertLbToStLb(value) : "0";
                break;
            default:
                valueStr = "";
                break;
        }
        return valueStr;
    }

    /**
     * 1英石=14磅
     * 将磅转换成英石、磅表示形式
     *
     * @param poundF 磅/Lb
     * @return "英石:磅" 形式的字符串（磅向下截取到小数点后1位）
     */
    public static String convertLbToStLb(float poundF) {
        int sample = 14;//1英石=14磅

        int stone = (int) (poundF / sample);//英石

        //磅余数
        BigDecimal mPound = new BigDecimal(Float.toString(poundF)).subtract(BigDecimal.valueOf(stone * sample));
        //保留1位小数，向下截取
        String pound_F = mPound.setScale(1, RoundingMode.DOWN).toString();//磅

        return stone + ":" + pound_F;
    }

}
