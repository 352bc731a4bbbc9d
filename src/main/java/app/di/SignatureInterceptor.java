package app.di;

import android.content.ComponentName;
import android.text.TextUtils;

import app.screenshot.AppConstants;
import app.screenshot.BroadcastManager;
import app.screenshot.CryptoUtils;

import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.umeng.AppReceiver;
import com.tencent.mmkv.MMKV;

import id.c0_2;
import id.d0_2;
import id.e0_2;
import id.f0_2;
import id.x_2;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import rc.k_2;

import yc.s_2;
import yc.t_2;

/**
 * 签名拦截器
 */
public final class SignatureInterceptor implements x_2 {
    public SignatureInterceptor() {
        MMKV.r("store", 2);
    }

    public final String urlEncode(String str) {
        try {
            str = URLEncoder.encode(str, "UTF-8");
            k_2.e(str, "encode(str, \"UTF-8\")");
            str = s_2.y(str, "*", "%2A", false, 4, null);
        } catch (Exception unused) {
            str = "";
        }
        return str;
    }

    public final HashMap<String, String> buildSignedParams(TreeMap<String, String> paramMap) {
        k_2.f(paramMap, "paramMap");
        StringBuilder stringBuilder = new StringBuilder();
        HashMap signParamMap = new HashMap();

        String pathInfo = paramMap.get("pathinfo");
        k_2.d(pathInfo);
        signParamMap.put("pathinfo", pathInfo);
        signParamMap.put("signType", "2");

        //所有available参数都进行签名或拼接
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(t_2.E0(value).toString())) {
                stringBuilder.append(key).append("=").append(urlEncode(value.trim())).append("&");
            }
        }

        try {
            String extendSignKey = App.getInstance().getRandKey();
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                if (TextUtils.isEmpty(extendSignKey)) {
                    extendSignKey = paramMap.get("timestamp");
                    signParamMap.put("signType", "0");
                }
                if (TextUtils.isEmpty(paramMap.get("token"))) {
                    extendSignKey = paramMap.get("timestamp");
                    signParamMap.put("signType", "0");
                }
                String result = CryptoUtils.hashEncrypt(stringBuilder + CryptoUtils.buildSignKey(extendSignKey), "MD5");
                k_2.e(result, "hashEncrypt(\n           …ASH_MD5\n                )");
                signParamMap.put("sign", result);
            }
        } catch (Exception unused) {
        }
        return signParamMap;
    }

    @Override
    public e0_2 intercept(x_2.a_2 chain) throws IOException {
        try {
            k_2.f(chain, "chain");
            c0_2 originalRequest = chain.S();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            if (k_2.b(originalRequest.g(), "POST")) {
                d0_2 oldParams = originalRequest.a();
                String pathUrl = s_2.y(originalRequest.j().toString(),
                        "https://app.service.example/dish/", "/dish/", false, 4, null);
                String token;
                if (!TextUtils.isEmpty(originalRequest.e().b("token"))) {
                    token = String.valueOf(originalRequest.e().b("token"));
                } else {
                    token = "";
                }
                TreeMap<String, String> map = new TreeMap<>();
                d0_2 newParams = oldParams;
                if (oldParams instanceof id.t_2) {
                    id.t_2.a_2 body = new id.t_2.a_2(null, 1, null);
                    id.t_2 oldForm = (id.t_2) oldParams;
                    int size = oldForm.m();
                    for (int i = 0; i < size; i++) {
                        body.a(oldForm.l(i), oldForm.n(i));
                        map.put(oldForm.l(i), oldForm.n(i));
                    }
                    map.put("pathinfo", pathUrl);
                    map.put("timestamp", timestamp);
                    if (!TextUtils.isEmpty(token)) {
                        map.put("token", token);
                    }
                    newParams = body.c();
                } else if (oldParams == null) {
                    newParams = d0_2.a.b(null, "");//拼接一个空的body
                }

                if (map.get("pathinfo") != null) {
                    HashMap<String, String> hashMap = buildSignedParams(map);
                    String signType = hashMap.get("signType");
                    k_2.d(signType);
                    String sign = hashMap.get("sign");
                    k_2.d(sign);
                    e0_2 response = chain.b(originalRequest
                            .h()
                            .e(originalRequest.g(), newParams)
                            .a("sign-type", signType)
                            .a("sign", sign)
                            .a("timestamp", timestamp)
                            .b());
                    String bodyString = null;
                    f0_2 responseBody = response.i();
                    if (responseBody != null) {
                        bodyString = responseBody.string();
                    }
                    if (response.C() && bodyString != null) {
                        JSONObject jsonObject = new JSONObject(bodyString);
                        if (jsonObject.optInt("code") == 401) {
                            BroadcastManager.getInstance(App.getInstance()).sendBroadcast(AppConstants.forcedOfflineKey, "",
                                    new ComponentName(App.getInstance(), AppReceiver.class));
                        }
                        f0_2 newBody = f0_2.Companion.b(responseBody.contentType(), bodyString);
                        return response.I().b(newBody).c();
                    } else {
                        return response;
                    }
                } else {
                    return chain.b(originalRequest);
                }
            }
            return chain.b(originalRequest);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable (e.g. a JSON parsing error) unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
