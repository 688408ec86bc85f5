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
        var extras: Extras = Extras(),
    )

    /**
     * The message's own extras: the dialog text, the message type (1, 2, 7, 8 offer to add a
     * device, 5 carries an image) and the device's MAC address or the image address.
     */
    data class Extras(
        var title: String = "",
        var msg: String = "",
        var type: Int = 0,
        var macAddress: String = "",
        var imgUrl: String = "",
    )
}
