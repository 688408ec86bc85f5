// Stand-in for JPush (cn.jpush.android.service), the push service, which can't be had here: the receiver
// the app subclasses. A push reaches it as a broadcast (deliver, what the push service would send: the action
// RECEIVE_MESSAGE with the app's package as its category), and
// onReceive hands it on as a NotificationMessage. Only the members the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /** Sends a notification to the app's receiver, as the push service does when a push arrives. */
    public static void deliver(Context context, String title, String content, String extrasJson) {
        context.sendBroadcast(new Intent(ACTION).addCategory(context.getPackageName()).setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("content", content).putExtra("extras", extrasJson));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra("title");
        message.notificationContent = intent.getStringExtra("content");
        message.notificationExtras = intent.getStringExtra("extras");
        onNotifyMessageArrived(context, message);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }
}
