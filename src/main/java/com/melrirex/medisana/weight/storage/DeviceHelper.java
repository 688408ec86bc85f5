/*
 * Opens the SQLite database that holds saved devices and creates the ls_devices table on first
 * use. When the stored version is older than 3, it adds the protocol column. A downgrade is sent
 * through the same upgrade path.
 */
package com.melrirex.medisana.weight.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DeviceHelper extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 3;
    /**
     * Renaming this file makes the app open a new, empty database with none of the earlier saved
     * devices.
     */
    public static final String DATABASE_NAME = "LSDevHelper.db";

    /**
     * _ID is the INTEGER PRIMARY KEY, so its value is the row id that an insert returns. The other
     * columns hold the fields that device rows store and read back.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + DeviceContract.DeviceEntry.TABLE_NAME + " (" +
                    DeviceContract.DeviceEntry._ID + " INTEGER PRIMARY KEY," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_MAC + " TEXT," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_NAME + " TEXT," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_TYPE + " TEXT," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_ID + " TEXT," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_SN + " TEXT," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_ADV + " TEXT," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_PASSWORD + " TEXT," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_PROTOCOL + " TEXT," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_USER + " INTEGER," +
                    DeviceContract.DeviceEntry.COLUMN_NAME_UTC + " INTEGER" + " )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + DeviceContract.DeviceEntry.TABLE_NAME;

    /**
     * The database is opened lazily: onCreate or onUpgrade runs on the first getReadableDatabase
     * or getWritableDatabase call, not here.
     */
    public DeviceHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions before 3 lack the protocol column
        Log.e("LS-BLE", "Updating table from " + oldVersion + " to " + newVersion);
        // A database made at version 1 or 2 gains the protocol column as TEXT, and rows that
        // already exist get null in it.
        if (oldVersion < 3)
            db.execSQL("ALTER TABLE " + DeviceContract.DeviceEntry.TABLE_NAME + " ADD COLUMN " + DeviceContract.DeviceEntry.COLUMN_NAME_PROTOCOL + " TEXT;");
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only oldVersion < 3 triggers the ALTER, so a downgrade from a version of 3 or more, such
        // as 4 to 3, changes nothing.
        onUpgrade(db, oldVersion, newVersion);
    }
}
