/*
 * Upper-case GATT UUID strings; the helper upper-cases discovered characteristic UUIDs before
 * comparing, so these must stay upper case.
 */
package com.rensavik.t31sdk.constants

object UuidConstants {

    const val T31_MCU_SENDDATA_UUID = "0000FFF1-0000-1000-8000-00805F9B34FB"
    const val T31_APP_SENDDATA_UUID = "0000FFF2-0000-1000-8000-00805F9B34FB"
    const val T31_ENABLE_NOTIFY_UUID = "00002902-0000-1000-8000-00805F9B34FB"
    const val T31_ATTRIBUTE_UUID = "00001809-0000-1000-8000-00805F9B34FB"

}
