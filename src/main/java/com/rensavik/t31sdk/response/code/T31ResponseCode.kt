/*
 * Acknowledges a device frame by hex-encoding it, taking the third byte as the response type and
 * sending the matching reply through the helper. Response types without a branch send nothing, and
 * so does a null helper.
 */
package com.rensavik.t31sdk.response.code

import com.rensavik.t31sdk.constants.T31CmdConstants
import com.rensavik.t31sdk.helper.T31OptionHelper
import com.rensavik.t31sdk.utils.FormatUtil
import com.rensavik.t31sdk.utils.McuResponseType

fun responseCode(t31OptionHelper: T31OptionHelper?,bytes: ByteArray){

    val resStr = FormatUtil.bytesToHex(bytes).uppercase()

    // Hex characters 4 to 6 hold the third byte, e.g. A6010100036A gives 01; a frame under three
    // bytes makes substring throw.
    var responseType = resStr.substring(4,6)

    val mcuResponseType = McuResponseType.entries.firstOrNull { it.code == responseType }
    val constants = T31CmdConstants()
    when(mcuResponseType) {
        McuResponseType.SittingCid -> {
            t31OptionHelper?.sendData(T31CmdConstants.T31_APP_SET_CID_SUCC)
        }
        McuResponseType.Temperature -> {
            t31OptionHelper?.sendData(T31CmdConstants.T31_APP_RECEIVED_TEM)
        }
        McuResponseType.SyncTime -> {
            t31OptionHelper?.sendData(constants.timeCommand)
        }
        McuResponseType.FF -> {
            t31OptionHelper?.sendData(T31CmdConstants.T31_APP_RECEIVED_FAIL)
        }
        else -> {
        }
    }
}
