// Stand-in for JPush's cn.jpush.android.api.CustomMessage (a custom, not displayed, push message).
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}
