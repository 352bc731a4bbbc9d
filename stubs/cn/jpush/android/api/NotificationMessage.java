// Stand-in for JPush's NotificationMessage: a pushed notification as JPush hands it to the app.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The extras as a JSON object string. */
    public String notificationExtras;
    public String inAppExtras;

    public NotificationMessage() {
    }

    public NotificationMessage(String msgId, String title, String content, String extras) {
        this.msgId = msgId;
        this.notificationTitle = title;
        this.notificationContent = content;
        this.notificationExtras = extras;
        this.inAppExtras = extras;
    }
}
