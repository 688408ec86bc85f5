/*
 * Creates the sleep table through SQLiteOpenHelper, with columns named by SleepDataReaderContract
 * that match the fields of SleepData.
 */
package com.melrirex.medisana.weight.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the sleep data database, whose one table is described by SleepDataReaderContract.
 */
public class SleepDataReaderHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file and calls onUpgrade
     * when it grows.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "SleepDataReader.db";

    /**
     * An _ID declared INTEGER PRIMARY KEY becomes SQLite's rowid, so an insert without it gets the
     * next id.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + SleepDataReaderContract.SleepDataEntry.TABLE_NAME + " (" +
                    SleepDataReaderContract.SleepDataEntry._ID + " INTEGER PRIMARY KEY," +
                    SleepDataReaderContract.SleepDataEntry.COLUMN_NAME_MAC + " TEXT," +
                    SleepDataReaderContract.SleepDataEntry.COLUMN_NAME_UTC + " INTEGER," +
                    SleepDataReaderContract.SleepDataEntry.COLUMN_NAME_TIME_OFFSET + " INTEGER," +
                    SleepDataReaderContract.SleepDataEntry.COLUMN_NAME_SRC_DATA + " TEXT" + " )";

    public SleepDataReaderHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file does not exist yet, so a later change to SQL_CREATE_ENTRIES
        // leaves existing tables as they are.
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
