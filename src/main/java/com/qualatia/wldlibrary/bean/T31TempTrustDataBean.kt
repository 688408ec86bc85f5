package com.qualatia.wldlibrary.bean

import java.util.ArrayList

/**
 * 分享列表
 */
data class T31TempTrustDataBean(
        var wxShares: List<T31TempTrustWxDataBean> = ArrayList()
)
