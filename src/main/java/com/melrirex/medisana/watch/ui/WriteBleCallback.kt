/*
 * Logs BLE write results: the written bytes as trimmed hex on success, the exception's description
 * on failure.
 */
package com.melrirex.medisana.watch.ui

import android.util.Log
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil

class WriteBleCallback : BleWriteCallback(){
    /**
     * current and total are ignored, so only the chunk just written is logged.
     */
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        Log.e("","onWriteSuccess: ${HexUtil.formatHexString(justWrite, false).toString().trim()}")
    }

    override fun onWriteFailure(exception: BleException) {
        Log.e("bleMsgLog","onWriteFailure: ${exception.description}")
    }
}
