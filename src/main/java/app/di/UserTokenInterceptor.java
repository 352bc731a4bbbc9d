/*
 * Adds device and app identity headers to every request, plus the user token when one is stored.
 * The token is read from the MMKV store on each request. The device type is the upper-cased brand
 * followed by the model, and the version is the app's version code. Every request also asks for
 * the identity encoding.
 */
package app.di;

import android.os.Build;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.app.App;
import com.tencent.mmkv.MMKV;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import app.screenshot.DeviceUtils;

/**
 * 登录信息拦截器
 */
public final class UserTokenInterceptor implements Interceptor {
    /**
     * This store uses the same ID that SignatureInterceptor's constructor opens.
     */
    public final MMKV storage = MMKV.mmkvWithID("store", 2);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();

        String userToken = storage.decodeString("userToken");
        String brand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
        String upperCase = brand.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");

        String deviceType = upperCase;
        // For example, brand acme and model X1 give ACMEX1.
        deviceType += Build.MODEL;
        if (TextUtils.isEmpty(deviceType)) deviceType = "null";

        Response response = null;
        // When the token is empty or missing, the token header is left off, and
        // SignatureInterceptor then signs with signType 0.
        if (!TextUtils.isEmpty(userToken)) {
            Intrinsics.checkNotNullExpressionValue(userToken, "token");
            response = chain.proceed(request.newBuilder().addHeader("token", userToken)
                    .addHeader("Accept-Encoding", "identity")
                    .addHeader("device-type", deviceType)
                    .addHeader("version", String.valueOf(DeviceUtils.getAppVersionCode(App.getInstance())))
                    .build());
        } else {
            response = chain.proceed(request
                    .newBuilder()
                    .addHeader("Accept-Encoding", "identity")
                    .addHeader("device-type", deviceType)
                    .addHeader("version", String.valueOf(DeviceUtils.getAppVersionCode(App.getInstance())))
                    .build());
        }

        return response;
    }
}
