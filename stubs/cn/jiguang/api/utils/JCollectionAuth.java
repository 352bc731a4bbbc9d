// Stand-in for JCore's JCollectionAuth: takes whether the user allowed data collection; nothing here collects.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean enable) {
    }
}
