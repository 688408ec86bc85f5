package com.melrirex.medisana.weight.storage;

import android.provider.BaseColumns;

/**
 * Table and column names for stored devices. The mac column holds the uppercase, colon-free form
 * written by DatabaseManager.
 */
public class DeviceContract {
    // To prevent someone from accidentally instantiating the contract class,
    // make the constructor private.
     private DeviceContract() {
    }

    /* Inner class that defines the table contents */
    public static class DeviceEntry implements BaseColumns {
        public static final String TABLE_NAME = "ls_devices";

        public static final String COLUMN_NAME_MAC = "mac";
        public static final String COLUMN_NAME_UTC = "utc";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_SN = "sn";
        /**
         * The Java name ADV maps to the column "broadcastId"; queries must use the constant, not
         * the field name.
         */
        public static final String COLUMN_NAME_ADV = "broadcastId";
        public static final String COLUMN_NAME_PASSWORD = "password";
        public static final String COLUMN_NAME_PROTOCOL = "protocol";
        public static final String COLUMN_NAME_USER = "user";
    }
}
