// Stand-in for JPush (cn.jpush.android.api), the push service, which can't be had here: a notification
// as the push service hands it to the app's receiver. Only the members the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle = "";
    public String notificationContent = "";
    /** The push's extras, a JSON object. */
    public String notificationExtras = "{}";
}
