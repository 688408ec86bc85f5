/*
 * Holds one share entry; wxOpenid, wxName and createTime have no defaults and must be given.
 */
package com.qualatia.wldlibrary.bean

data class T31TempTrustWxDataBean(
        var userId: Long = 0,
        var familyId: Long = 0,
        var wxOpenid: String,
        var wxName: String,
        var createTime: String
)
