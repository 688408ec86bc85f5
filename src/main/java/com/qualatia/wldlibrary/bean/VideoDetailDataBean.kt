/*
 * Wraps an optional video detail whose title, source and url are each nullable and null by
 * default.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

data class VideoDetailDataBean(
    var data: VideoDetailData? = null
):Beans() {
    data class VideoDetailData(
        var title: String? = null,
        var source: String? = null,
        var url: String? = null
    )
}
