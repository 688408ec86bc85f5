/*
 * Sends an error text with the phone's brand and model to the server and ignores the reply. The
 * error must be non-null.
 */
package com.melrirex.medisana.main.viewmodel

import com.qualatia.wldlibrary.bean.errorParams
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.DeviceUtils

/**
 * 上传错误日志。
 */
internal suspend fun MainViewModel.uploaderrorMsg(error: String?) {
    val params = errorParams(
        error!!,
        DeviceUtils.getPhoneBrand(),
        DeviceUtils.getPhoneModel()
    )
    NetRequest.commonService.uploadErrorLog(params)
}
