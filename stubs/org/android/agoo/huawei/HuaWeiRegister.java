// Stand-in for Umeng's huawei vendor channel register: that channel exists only on huawei phones, so nothing registers here.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
