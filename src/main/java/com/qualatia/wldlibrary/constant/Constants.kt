/*
 * Shared constant strings and arrays: preference keys, a save directory on external storage,
 * agreement page paths, chart period titles, LiveEventBus keys, GATT UUID sets for each device,
 * and the heads and reply tokens of the Wi-Fi setup exchange. They all live in the companion
 * object, so code reads them as Constants.NAME without creating an instance.
 */
package com.qualatia.wldlibrary.constant

import android.os.Environment

/**
 * Storage keys, event-bus keys, page paths and device protocol values read across the app.
 * Keys equal their own names so no two of them collide.
 */
class Constants {

    companion object {
        //存储 key
        const val USER_TOKEN = "USER_TOKEN"
        const val USER_INFO = "USER_INFO"
        const val USER_INFO_DATA = "USER_INFO_DATA"
        const val APP_INFO = "APP_INFO"
        const val FAMILYMEMBER = "familyMember"
        const val AGREE_XIEYI = "AGREE_XIEYI"
        const val AGREE_NOTIFY = "AGREE_NOTIFY"
        const val versionName = "versionName"

        //图片保存目录
        val REGISTER_DIR: String = Environment.getExternalStorageDirectory().path + "/wld/register/"

        //协议页面, BASE_URL + 路径 + PLATFORM_ID
        const val userAgreement = "h5/userAgreement?platformId="
        /**
         * Like userAgreement, this path ends in "platformId=", so appending PLATFORM_ID completes
         * the query.
         */
        const val privacyPolicy = "h5/privacyPolicy?platformId="
        /**
         * Kept as a string so it can be appended directly to the page paths.
         */
        const val PLATFORM_ID = "1"

        //图表日期标题
        const val CURRENTDAY = "今日"
        /**
         * These titles and CURRENTDAY are display text for chart headers, not storage keys.
         */
        const val WEEK = "近7天"
        const val THIRTYDAYS = "近30天"
        const val YEAR = "近一年"

        //LiveEventBus key
        const val timeoutException = "timeoutException"
        const val REFLASH = "REFLASH"
        const val REMINDREFLASHS = "REMINDREFLASHS"
        const val medicalRecordREFLASHS = "medicalRecordREFLASHS"
        /**
         * Differs from medicalRecordREFLASHS only in the case of its first letter. String keys are
         * case-sensitive, so posting on one key does not reach observers of the other.
         */
        const val MedicalRecordREFLASHS = "MedicalRecordREFLASHS"
        const val JPUSHDIALOG = "JPUSHDIALOG"
        const val BSBINDSUCCESS = "BSBINDSUCCESS"
        const val BSFAILETimeout = "BSFAILETimeout"
        const val POST_LSWEIGHT_FIND = "POST_LSWEIGHT_FIND"
        const val POST_LSWEIGHT_DATA = "POST_LSWEIGHT_DATA"
        const val qingKeHex = "qingKeHex"

        //设备 [0] service UUID, [1] write UUID, [2] notify UUID
        val bpw2 = arrayOf(
            "0000ff00-0000-1000-8000-00805f9b34fb",
            "0000ff02-0000-1000-8000-00805f9b34fb",
            "0000ff01-0000-1000-8000-00805f9b34fb"
        )
        val aeroIns = arrayOf(
            "0000ffe0-0000-1000-8000-00805f9b34fb",
            "0000ffe2-0000-1000-8000-00805f9b34fb",
            "0000ffe1-0000-1000-8000-00805f9b34fb"
        )
        //[0] service, [1] write, [2] write, [3] notify
        val yice = arrayOf(
            "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000fff2-0000-1000-8000-00805f9b34fb",
            "0000fff3-0000-1000-8000-00805f9b34fb",
            "0000fff1-0000-1000-8000-00805f9b34fb"
        )
        /**
         * From here on every set has three entries again, with notify at index 2. Only yice, with
         * its two write characteristics, puts notify at index 3.
         */
        val taixin = arrayOf(
            "0000fee0-0000-1000-8000-00805f9b34fb",
            "0000fee2-0000-1000-8000-00805f9b34fb",
            "0000fee1-0000-1000-8000-00805f9b34fb"
        )
        val qingke = arrayOf(
            "0000fe00-0000-1000-8000-00805f9b34fb",
            "0000fe02-0000-1000-8000-00805f9b34fb",
            "0000fe01-0000-1000-8000-00805f9b34fb"
        )
        val md100 = arrayOf(
            "0000fd00-0000-1000-8000-00805f9b34fb",
            "0000fd02-0000-1000-8000-00805f9b34fb",
            "0000fd01-0000-1000-8000-00805f9b34fb"
        )
        val wlecg = arrayOf(
            "0000fc00-0000-1000-8000-00805f9b34fb",
            "0000fc02-0000-1000-8000-00805f9b34fb",
            "0000fc01-0000-1000-8000-00805f9b34fb"
        )
        val ts42b = arrayOf(
            "00001808-0000-1000-8000-00805f9b34fb",
            "00002a52-0000-1000-8000-00805f9b34fb",
            "00002a18-0000-1000-8000-00805f9b34fb"
        )
        val ts42b1 = arrayOf(
            "0000fb00-0000-1000-8000-00805f9b34fb",
            "0000fb02-0000-1000-8000-00805f9b34fb",
            "0000fb01-0000-1000-8000-00805f9b34fb"
        )
        val fdir = arrayOf(
            "0000fa00-0000-1000-8000-00805f9b34fb",
            "0000fa02-0000-1000-8000-00805f9b34fb",
            "0000fa01-0000-1000-8000-00805f9b34fb"
        )
        val aoj = arrayOf(
            "0000f900-0000-1000-8000-00805f9b34fb",
            "0000f902-0000-1000-8000-00805f9b34fb",
            "0000f901-0000-1000-8000-00805f9b34fb"
        )

        //写入链: yiCeNotify -> yiCeWriteOpen -> yiCeWriteDian
        const val yiCeNotify = "A1"
        const val yiCeWriteOpen = "A2"
        const val yiCeWriteDian = "A3"

        //配网命令头
        const val qingKeHeadSST = "535354"
        const val qingKeHeadSSD = "535344"
        /**
         * Each head is six hex digits, which is three bytes when read as hex.
         */
        const val qingKeHeadPST = "505354"
        const val qingKeHeadPWD = "505744"
        //配网回复
        const val qingKeSSIDPD = "SSIDPD"
        const val qingKeSSIDLD = "SSIDLD"
        const val qingKeSSIDER = "SSIDER"
        const val qingKePWDPD = "PWDPD"
        const val qingKePWDLD = "PWDLD"
        const val qingKePWDER = "PWDER"
        /**
         * The text "DER" is also the ending of qingKeSSIDER and qingKePWDER, so a contains or
         * endsWith check on DER alone would match those replies too.
         */
        const val qingKeDER = "DER"
        const val qingKeDTIMEOUT = "DTIMEOUT"
        const val qingKeOkData = "OKDATA"
    }
}
