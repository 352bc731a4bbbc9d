package app.screenshot;

import android.provider.Settings;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * App-wide keys: the broadcast actions that BroadcastManager sends between the push handlers and
 * the screens, the sounds that SoundPlayer plays, and the WeChat app id and API.
 */
public final class AppConstants {

    public static String wxAppId = "wx_towncashierdesk";
    public static IWXAPI wxApi;

    /** Sound of a new order; the system notification sound. */
    public static final String New_Voice = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    public static final String ringtoneUrl = Settings.System.DEFAULT_RINGTONE_URI.toString();
    public static final String noticeSoundUrl = Settings.System.DEFAULT_NOTIFICATION_URI.toString();

    public static final String orderNewKey = "com.weltavel.towncashierdesk.ORDER_NEW";
    public static final String orderBySelfKey = "com.weltavel.towncashierdesk.ORDER_BY_SELF";
    public static final String orderDrawbackKey = "com.weltavel.towncashierdesk.ORDER_DRAWBACK";
    public static final String orderComingKey = "com.weltavel.towncashierdesk.ORDER_COMING";
    public static final String refreshOrderListAction = "com.weltavel.towncashierdesk.REFRESH_ORDER_LIST";
    public static final String REFRESH_ORDER_LIST_ACTION = refreshOrderListAction;
    public static final String voiceUrlKey = "com.weltavel.towncashierdesk.VOICE_URL";
    public static final String editDishStatusKey = "com.weltavel.towncashierdesk.EDIT_DISH_STATUS";
    public static final String forcedOfflineKey = "com.weltavel.towncashierdesk.FORCED_OFFLINE";
    public static final String saveScreenshotAction = "com.weltavel.towncashierdesk.SAVE_SCREENSHOT";

    private AppConstants() {
    }
}
