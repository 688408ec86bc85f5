package com.melrirex.medisana.jpush

/**
 * * 推送的extras字段
 */
class PushExtrasBean {
    /**
     * Every field has a default, so the class also has a no-argument constructor.
     */
    data class PushExtrasData(
        var alias: String = " 0f",          // 推送使用别名
        var msg: String = "",
        var title: String = "",
    )
}
