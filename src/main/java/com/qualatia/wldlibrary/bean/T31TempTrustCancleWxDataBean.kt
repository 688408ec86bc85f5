package com.qualatia.wldlibrary.bean

/**
 * 取消微信分享
 */
data class T31TempTrustCancleWxDataBean(
        var familyId: Long = 0,
        var wxOpenid: String
)
