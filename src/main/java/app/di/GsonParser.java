/*
 * Parses a JSON string into the given class with a new Gson, and shows a toast and returns null
 * when the text is malformed.
 */
package app.di;

import toast.ToastUtils;

import com.weltavel.towncashierdesk.app.App;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.jvm.internal.Intrinsics;

/**
 * gson解析为实体
 */
public final class GsonParser {
    public static final GsonParser instance = new GsonParser();

    public final <T> T fromJson(String str, Class<T> tClass) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(tClass, "tClass");

        Gson gson = new Gson();
        T t = null;
        try {
            // Only JsonSyntaxException is caught; any other Gson exception reaches the caller.
            t = gson.fromJson(str, tClass);
        } catch (JsonSyntaxException e) {
            ToastUtils.show(App.getInstance(), "数据解析失败");
        }
        return t;
    }
}
