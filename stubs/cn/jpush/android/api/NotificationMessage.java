// Stand-in for JPush's cn.jpush.android.api.NotificationMessage (a displayed push notification).
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
