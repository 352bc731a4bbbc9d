/*
 * Sets up Umeng push for the app. preInit only pre-initialises with the app key and channel, while
 * init does the full setup and registers the device. init also installs PushMessageHandler to
 * build notifications and PushClickHandler to react to taps. The device token from a successful
 * registration is kept in the multi-process "store" MMKV under "devId".
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import app.screenshot.PushConfig;

public class PushManager {

    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", "Umeng");
    }

    public static void init(Context context) {
        MMKV mmkv = MMKV.mmkvWithID("store" ,MMKV.MULTI_PROCESS_MODE);
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setProcessEvent(true);
        final PushAgent instance = PushAgent.getInstance(context);
        // Reports the privacy-policy grant as accepted before register is called below.
        UMConfigure.submitPolicyGrantResult(context, true);
        instance.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // An empty token leaves any earlier stored devId unchanged.
                if(!TextUtils.isEmpty(deviceToken)) {
                    mmkv.encode("devId",deviceToken);
                }
                // The vendor channel registrars and the notification switch run only after Umeng
                // registration succeeds; onFailure does nothing, so a failed registration leaves
                // them unregistered with no retry here.
                MiPushRegistar.register(context, PushConfig.pushAppId, PushConfig.pushAppKey, false);
                OppoRegister.register(context, PushConfig.pushSecretKey, PushConfig.pushAccessSecret);
                VivoRegister.register(context);
                HonorRegister.register(context);
                HuaWeiRegister.register(context);
                PushAgent.getInstance(context).getMessageNotifyApi().setEnable(true);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        PushAgent.getInstance(context).setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String token, String patform) {
            }
        });
        // 如果应用收到消息表现形式为通知栏通知时，应用显示的通知条数设置如下：
        instance.setDisplayNotificationNumber(0);
        instance.setMessageHandler(new PushMessageHandler());
        instance.setNotificationClickHandler(new PushClickHandler());
    }

    /**
     * Delegates to UMUtils to tell whether the running process is the app's main process.
     */
    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }


}
