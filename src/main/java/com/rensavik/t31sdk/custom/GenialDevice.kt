/*
 * printInfo writes one info log line, which the helper calls once the notify descriptor write
 * succeeds; the helper calls checkDueDate at the start of every sendData.
 */
package com.rensavik.t31sdk.custom

import android.util.Log

private const val TAG = "Copyright ©️ Nordvik"
private const val CUS = "Customer: Brightwell"
private const val IS_FOREVER = true
private const val DUE_DATE = "2099-08-31 00:00:00"


internal fun checkDueDate() {
}

internal fun printInfo() {
    Log.i(TAG, CUS)
}
