package com.melrirex.medisana.jpush

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qualatia.wldlibrary.constant.Constants

/**
 * JPush's receiver: an arriving push, with the extras it carries, goes to the main screen's dialog (JPUSHDIALOG).
 */
class PushMessageReceiver : JPushMessageReceiver() {
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        val extras = GsonUtils.fromJson(message.notificationExtras, PushExtrasBean.Extras::class.java)
        LiveEventBus.get<PushExtrasBean.PushExtrasData>(Constants.JPUSHDIALOG).post(
            PushExtrasBean.PushExtrasData(msg = message.notificationContent, title = message.notificationTitle, extras = extras)
        )
    }
}
