// Stand-in for Umeng's xiaomi vendor channel register: that channel exists only on xiaomi phones, so nothing registers here.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
    }
}
