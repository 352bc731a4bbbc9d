package app.di;

import android.os.Build;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.app.App;
import com.tencent.mmkv.MMKV;

import id.c0_2;
import id.e0_2;
import id.x_2;

import java.io.IOException;

import rc.k_2;

import app.screenshot.DeviceUtils;

/**
 * 登录信息拦截器
 */
public final class UserTokenInterceptor implements x_2 {
    public final MMKV storage = MMKV.r("store", 2);

    @Override
    public e0_2 intercept(x_2.a_2 chain) throws IOException {
        k_2.f(chain, "chain");
        c0_2 request = chain.S();

        String userToken = storage.e("userToken");
        String brand = Build.BRAND;
        k_2.e(brand, "BRAND");
        String upperCase = brand.toUpperCase();
        k_2.e(upperCase, "this as java.lang.String).toUpperCase()");

        String deviceType = upperCase;
        deviceType += Build.MODEL;
        if (TextUtils.isEmpty(deviceType)) deviceType = "null";

        e0_2 response = null;
        if (!TextUtils.isEmpty(userToken)) {
            k_2.e(userToken, "token");
            response = chain.b(request.h().a("token", userToken)
                    .a("Accept-Encoding", "identity")
                    .a("device-type", deviceType)
                    .a("version", String.valueOf(DeviceUtils.getAppVersionCode(App.getInstance())))
                    .b());
        } else {
            response = chain.b(request
                    .h()
                    .a("Accept-Encoding", "identity")
                    .a("device-type", deviceType)
                    .a("version", String.valueOf(DeviceUtils.getAppVersionCode(App.getInstance())))
                    .b());
        }

        return response;
    }
}
