package app.screenshot;

/**
 * Keys of the vendor push channels (Xiaomi app id and key, OPPO key and secret) that PushManager
 * registers once Umeng push is registered.
 */
public final class PushConfig {
    public static final String pushAppId = "YOUR_XIAOMI_APPID";
    public static final String pushAppKey = "YOUR_XIAOMI_APPKEY";
    public static final String pushSecretKey = "YOUR_OPPO_APPKEY";
    public static final String pushAccessSecret = "YOUR_OPPO_APPSECRET";

    private PushConfig() {
    }
}
