package com.melrirex.medisana.weight.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.melrirex.medisana.weight.storage.DeviceContract.DeviceEntry;
import com.melrirex.medisana.weight.storage.SleepDataReaderContract.SleepDataEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*********
*  Save sleep data and devices
********/
public class DatabaseManager {
    /**
     * The pattern is "HH:mm:ss yyyy/MM/dd" in the default locale. SimpleDateFormat keeps state, so
     * each manager owns its own instance.
     */
    private SimpleDateFormat dateFormat;

    public DatabaseManager() {
        dateFormat = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd", Locale.getDefault());
    }

    /**
     * Returns 0 for null data, otherwise the new row id cast to int; SQLiteDatabase.insert gives
     * -1 when the insert fails.
     */
    public static int saveSleepData(Context context, SleepData data) {

        if (data == null) return 0;

        // MACs are stored uppercase without colons, e.g. "aa:bb:cc:dd:ee:ff" becomes
        // "AABBCCDDEEFF". Every lookup must normalize the same way or it will not match.
        String deviceMac = data.getDeviceMac().replace(":", "").toUpperCase();

        // Get reference to writable database
        SQLiteDatabase db = new SleepDataReaderHelper(context).getWritableDatabase();

        // Create new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(SleepDataEntry.COLUMN_NAME_MAC, deviceMac);
        values.put(SleepDataEntry.COLUMN_NAME_UTC, data.getUtc());
        values.put(SleepDataEntry.COLUMN_NAME_TIME_OFFSET, data.getTimeOffset());
        values.put(SleepDataEntry.COLUMN_NAME_SRC_DATA, data.getSrcData());

        // Insert the new row, returning the primary key value of the new row
        long newRowId = db.insert(SleepDataEntry.TABLE_NAME, null, values);
        db.close();

        return (int) newRowId;
    }

    /**
     * Returns null for a null context, an empty mac, or a null cursor. Otherwise the list is
     * newest utc first and may be empty.
     */
    public static List<SleepData> getSleepDataWithMac(Context context, String mac) {
        if (TextUtils.isEmpty(mac) || context == null)
            return null;
        mac = mac.replace(":", "").toUpperCase();

        // Gets the data repository in read mode
        SQLiteDatabase db = new SleepDataReaderHelper(context).getReadableDatabase();

        String selection = SleepDataEntry.COLUMN_NAME_MAC + " = ? ";

        Cursor cursor = db.query(
                SleepDataEntry.TABLE_NAME,  // The table to query
                null,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                new String[]{mac},          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                SleepDataEntry.COLUMN_NAME_UTC + " " + "DESC"// The sort order
        );
        if (cursor == null) return null;

        List<SleepData> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if a column is missing from the table instead of
            // returning -1.
            int macIndex = cursor.getColumnIndexOrThrow(SleepDataEntry.COLUMN_NAME_MAC);
            int utcIndex = cursor.getColumnIndexOrThrow(SleepDataEntry.COLUMN_NAME_UTC);
            int timeOffsetIndex = cursor.getColumnIndexOrThrow(SleepDataEntry.COLUMN_NAME_TIME_OFFSET);
            int srcIndex = cursor.getColumnIndexOrThrow(SleepDataEntry.COLUMN_NAME_SRC_DATA);

            SleepData data = new SleepData();
            data.setDeviceMac(cursor.getString(macIndex));
            data.setTimeOffset(cursor.getInt(timeOffsetIndex));
            data.setSrcData(cursor.getString(srcIndex));
            data.setUtc(cursor.getInt(utcIndex));
            list.add(data);
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Returns 0 for null info, 1 when the MAC is already stored, otherwise the new row id, or -1
     * if the insert fails.
     */
    public static int saveDevice(Context context, LSDeviceInfo info) {
        if (info == null) {
             Log.e("LS-BLE", "设备保存失败");
            return 0;
        }

        // The check uses the normalized MAC, so saving the same device again does not add a second
        // row.
        if (checkDevice(context, info)) {
            Log.e("LS-BLE", "设备已存在" + info.getMacAddress());
            return 1;
        }

        String deviceMac = info.getMacAddress().replace(":", "").toUpperCase();

        // Get reference to writable database
        SQLiteDatabase db = new DeviceHelper(context).getWritableDatabase();

        // Create new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(DeviceEntry.COLUMN_NAME_MAC, deviceMac);
        values.put(DeviceEntry.COLUMN_NAME_NAME, info.getDeviceName());
        values.put(DeviceEntry.COLUMN_NAME_TYPE, info.getDeviceType());
        values.put(DeviceEntry.COLUMN_NAME_ID, info.getDeviceId());
        values.put(DeviceEntry.COLUMN_NAME_SN, info.getDeviceSn());
        values.put(DeviceEntry.COLUMN_NAME_ADV, info.getBroadcastID());
        values.put(DeviceEntry.COLUMN_NAME_PASSWORD, info.getPassword());
        values.put(DeviceEntry.COLUMN_NAME_USER, info.getDeviceUserNumber());
        // Device utc is wall-clock milliseconds; loadDevices sorts on it to list the most recently
        // saved device first.
        values.put(DeviceEntry.COLUMN_NAME_UTC, System.currentTimeMillis());
        values.put(DeviceEntry.COLUMN_NAME_PROTOCOL, info.getProtocolType());

        // Insert the new row, returning the primary key value of the new row
        long newRowId = db.insert(DeviceEntry.TABLE_NAME, null, values);
        db.close();

        return (int) newRowId;
    }

    /**
     * info must be non-null with a MAC. Returns true when at least one stored row has the same
     * normalized MAC.
     */
    public static boolean checkDevice(Context context, LSDeviceInfo info) {

        String deviceMac = info.getMacAddress().replace(":", "").toUpperCase();

        // Gets the data repository in read mode
        SQLiteDatabase db = new DeviceHelper(context).getReadableDatabase();

        String selection = DeviceEntry.COLUMN_NAME_MAC + " = ? ";

        // Only whether a row exists is read; no column values are used.
        Cursor cursor = db.query(
                DeviceEntry.TABLE_NAME,  // The table to query
                new String[]{},             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                new String[]{deviceMac},          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                DeviceEntry.COLUMN_NAME_UTC + " " + "DESC"// The sort order
        );
        if (cursor == null) return false;

        boolean hasNext = cursor.moveToNext();
        cursor.close();
        db.close();

        return hasNext;
    }

    /**
     * Returns every stored device, most recently saved first, or null for a null context or null
     * cursor.
     */
    public static List<LSDeviceInfo> loadDevices(Context context) {
        if (context == null) return null;
        // Gets the data repository in read mode
        SQLiteDatabase db = new DeviceHelper(context).getReadableDatabase();

        Cursor cursor = db.query(
                DeviceEntry.TABLE_NAME,  // The table to query
                null,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                DeviceEntry.COLUMN_NAME_UTC + " " + "DESC"// The sort order
        );
        if (cursor == null) return null;

        List<LSDeviceInfo> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            int macIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_MAC);
            int utcIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_UTC);
            int nameIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_NAME);
            int typeIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_TYPE);
            int idIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_ID);
            int snIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_SN);
            int advIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_ADV);
            int passwordIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_PASSWORD);
            int protocolIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_PROTOCOL);
            int userIndex = cursor.getColumnIndexOrThrow(DeviceEntry.COLUMN_NAME_USER);

            LSDeviceInfo info = new LSDeviceInfo();
            info.setMacAddress(cursor.getString(macIndex));
            info.setDeviceName(cursor.getString(nameIndex));
            info.setDeviceType(cursor.getString(typeIndex));
            info.setDeviceId(cursor.getString(idIndex));
            info.setDeviceSn(cursor.getString(snIndex));
            info.setBroadcastID(cursor.getString(advIndex));
            info.setPassword(cursor.getString(passwordIndex));
            info.setProtocolType(cursor.getString(protocolIndex));
            info.setDeviceUserNumber(cursor.getInt(userIndex));

            list.add(info);
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Returns true only if at least one row was deleted. A null argument or any exception gives
     * false.
     */
    public static boolean removeDevice(Context context, String mac) {
        if (context == null || mac == null) return false;
        try {
            // Same normalization as saveDevice: uppercase with colons removed.
            String deviceMac = mac.toUpperCase().replace(":", "");

            // Gets the data repository
            SQLiteDatabase db = new DeviceHelper(context).getReadableDatabase();
            // Define 'where' part of query.
            String selection = DeviceEntry.COLUMN_NAME_MAC + " = ? ";

            int rows = db.delete(DeviceEntry.TABLE_NAME, selection, new String[]{deviceMac});

            db.close();
            return rows > 0;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Null, empty or unparseable text gives null.
     */
    private Date toMeasureDate(String fingerDate) {
        if (fingerDate == null || fingerDate.length() == 0) return null;
        try {
            return dateFormat.parse(fingerDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * utc is in seconds. Multiplying by 1000L keeps the product in long: 1600000000 * 1000 is
     * beyond the int limit of 2147483647. If formatting fails, "---" is returned.
     */
    public String toStorageTime(int utc) {
        try {
            return dateFormat.format(new Date(utc * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "---";
    }
}
