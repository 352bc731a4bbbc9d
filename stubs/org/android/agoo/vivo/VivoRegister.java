// Stand-in for Umeng's vivo vendor channel register: that channel exists only on vivo phones, so nothing registers here.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
