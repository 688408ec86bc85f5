package com.belsavex.cft308blelibrary.cmd.parse;

/**
 * Decodes the thermometer's temperature measurement: a flags byte (bit 0 set means Fahrenheit)
 * followed by an IEEE-11073 32-bit FLOAT, little endian: a signed 24-bit mantissa and a signed
 * 8-bit power of ten. For example 00 6E 01 00 FF is 366 * 10^-1 = 36.6 °C.
 */
public class CFT308ParseData {

    private static final int MANTISSA_NAN = 0x007FFFFF;

    /**
     * 解析温度, always in degrees Celsius. A record shorter than five bytes, or one holding the
     * "not a number" value, gives Float.NaN.
     */
    public static float parseTemp(byte[] data) {
        if (data == null || data.length < 5) {
            return Float.NaN;
        }
        int flags = data[0] & 0xFF;
        int mantissa = (data[1] & 0xFF) | ((data[2] & 0xFF) << 8) | ((data[3] & 0xFF) << 16);
        if (mantissa == MANTISSA_NAN) {
            return Float.NaN;
        }
        // Sign-extend the 24-bit mantissa.
        if ((mantissa & 0x00800000) != 0) {
            mantissa |= 0xFF000000;
        }
        int exponent = data[4];
        double value = mantissa * Math.pow(10, exponent);
        if ((flags & 0x01) != 0) {
            value = (value - 32) * 5 / 9;
        }
        // Rounded to two decimals so 36.6 does not come out as 36.600002.
        return (float) (Math.round(value * 100) / 100.0);
    }
}
