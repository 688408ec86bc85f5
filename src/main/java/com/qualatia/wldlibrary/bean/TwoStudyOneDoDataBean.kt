/*
 * Models a paged response: an optional wrapper with a total, a page value held as a string and a
 * list of items, each with an id, title, source, introd and type.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

data class TwoStudyOneDoDataBean(var data: TwoStudyOneDoData?) : Beans() {

    /**
     * After no-argument construction data stays null.
     */
    constructor() : this(null)

    data class TwoStudyOneDoData(
        // 共多少条
        var total: Int?,
        // 共多少页
        var page: String?,
        var data: List<TSODData>
    ) {
        // The empty ArrayList default keeps the item list non-null even when total and page are
        // null.
        constructor() : this(null, null, ArrayList())

        data class TSODData(
            // 唯一标识
            var id: Int?,
            // 标题
            var title: String?,
            // 资源
            var source: String?,
            // 描述
            var introd: String?,
            // 类型
            var type: String?,
        ) {
            constructor() : this(null, null, null, null, null)
        }
    }
}
