package com.cydarix.weightsdk;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wire form of one RPC message: "[frame,type,payload...]". Index 0 holds the frame kind, index 1
 * the type, and index 2 onward the payload. toString and the String constructor reverse each other
 * for non-empty lists of values that contain no commas.
 */
public class BLERPCBody {
    public static final String TYPE_HANDSHAKE = "1";
    public static final String TYPE_HISTORY = "2";
    public static final String TYPE_HEALTH_CALC = "3";
    public static final String TYPE_CORRECTING = "4";
    public static final String TYPE_BATTERY = "5";
    public static final String TYPE_MEASURE_PROGRESS = "6";
    public static final String TYPE_SWITCH_UNIT = "7";
    public static final String TYPE_WEIGHT_NOTIFY = "8";
    public static final String TYPE_OFFLINE_DATA_EXISTS = "9";
    public static final String TYPE_WRITE_TEST_HISTORY = "10";
    public static final String TYPE_SYNC_TIME = "11";

    /**
     * error frame
     */
    public static final String FRAME_ERROR = "1";
    /**
     * normal frame
     */
    public static final String FRAME_NORMAL = "2";
    /**
     * other data frames
     */
    public static final String FRAME_OTHER = "3";

    ArrayList<String> data = new ArrayList<>();

    BLERPCBody() { }

    BLERPCBody(String content) {
        // Drops the first and last characters without checking that they are brackets, then splits
        // on commas. For example, "[2,5,87.5]" gives frame "2", type "5" and payload "87.5". Input
        // shorter than two characters throws, and "[]" yields one empty entry.
        String[] arr = content.substring(1, content.length() - 1).split(",");
        data.addAll(Arrays.asList(arr));
    }

    BLERPCBody setFrame(String str) {
        setValue(0, str);
        return this;
    }

    BLERPCBody setType(String str) {
        setValue(1, str);
        return this;
    }

    BLERPCBody setData(String[] arr) {
        // Keeps frame and type and replaces any existing payload. A body with fewer than two
        // entries makes subList throw.
        if (data.size() == 2) {
            data.addAll(Arrays.asList(arr));
        }else {
            data = new ArrayList<>(data.subList(0, 2));
            data.addAll(Arrays.asList(arr));
        }
        return this;
    }

    /**
     * An index at or past the end appends at the current end instead. For example, on a two-entry
     * list setValue(5, x) puts x at index 2. On an empty body, setFrame must therefore come before
     * setType.
     */
    BLERPCBody setValue(int index, String str) {
        if (data.size() > index) {
            data.set(index, str);
        }else {
            addValue(str);
        }
        return this;
    }

    BLERPCBody setValue(int index, int number) {
        return setValue(index, String.valueOf(number));
    }

    BLERPCBody setValue(int index, float number) {
        return setValue(index, String.valueOf(number));
    }

    BLERPCBody setValue(int index, double number) {
        return setValue(index, String.valueOf(number));
    }

    BLERPCBody addValue(String str) {
        data.add(str);
        return this;
    }

    BLERPCBody addValue(int number) {
        return addValue(String.valueOf(number));
    }

    BLERPCBody addValue(long number) {
        return addValue(String.valueOf(number));
    }

    BLERPCBody addValue(float number) {
        return addValue(String.valueOf(number));
    }

    BLERPCBody addValue(double number) {
        return addValue(String.valueOf(number));
    }

    public String getType() {
        return data.get(1);
    }

    public String getFrame() {
        return data.get(0);
    }

    public String[] getData() {
        return data.subList(2, data.size()).toArray(new String[0]);
    }

    public String getValue(int index) {
        return data.get(index);
    }

    public float getFloatValue(int index) {
        return Float.parseFloat(getValue(index));
    }

    public int getIntValue(int index) {
        return Integer.parseInt(getValue(index));
    }

    /**
     * Check if it is an error frame
     *
     * @return if true return "data is error frame", else return "isn't error frame"
     */
    public boolean isError() {
        return getFrame().equals(FRAME_ERROR);
    }

    /**
     * Check if the current data is the corresponding frame
     * @return if true return "data is a correctly mapped normal frame",
     * else return "data is not the correctly mapped normal frame"
     */
    public boolean isNormal() {
        return getFrame().equals(FRAME_NORMAL);
    }

    /**
     * @return if true return "data is other frame", else "data is't other frame"
     */
    public boolean isOther() {
        return getFrame().equals(FRAME_OTHER);
    }

    /**
     * check if the parameter body matches the current object(the frame and type is equal)
     * @param body compared body
     * @return compare result
     */
    public boolean isMatch(BLERPCBody body) {
        // Payload entries are not compared.
        return body.getFrame().equals(this.getFrame()) &&
               body.getType().equals(this.getType());
    }

    @Override
    public String toString() {
        if (data.size() == 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (String tmp : data) {
            sb.append(tmp);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }
}
