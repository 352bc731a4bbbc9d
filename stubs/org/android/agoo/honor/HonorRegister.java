// Stand-in for Umeng's honor vendor channel register: that channel exists only on honor phones, so nothing registers here.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {
    public static void register(Context context) {
    }
}
