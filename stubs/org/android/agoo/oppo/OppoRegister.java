// Stand-in for Umeng's oppo vendor channel register: that channel exists only on oppo phones, so nothing registers here.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
