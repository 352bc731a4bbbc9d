/*
 * Signs POST requests before they are sent. Form fields, the request path, a timestamp in seconds
 * and any token header go into a sorted map. The map is joined as key=encoded-value pairs and
 * hashed with MD5 together with a key built from the app's random key, or from the timestamp as a
 * fallback. Sign, sign type and timestamp go out as headers. For signed requests the response body
 * is read into a string, checked for a JSON code of 401, which triggers a forced-offline
 * broadcast, and then replaced with a new body. All other requests pass through unchanged.
 */
package app.di;

import android.content.ComponentName;
import android.text.TextUtils;

import app.screenshot.AppConstants;
import app.screenshot.BroadcastManager;
import app.screenshot.CryptoUtils;

import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.umeng.AppReceiver;
import com.tencent.mmkv.MMKV;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * 签名拦截器
 */
public final class SignatureInterceptor implements Interceptor {
    public SignatureInterceptor() {
        MMKV.mmkvWithID("store", 2);
    }

    /**
     * Uses UTF-8 form encoding, so a space becomes +, then also turns *, which URLEncoder leaves
     * as it is, into %2A. Any failure gives an empty string.
     */
    public final String urlEncode(String str) {
        try {
            str = URLEncoder.encode(str, "UTF-8");
            Intrinsics.checkNotNullExpressionValue(str, "encode(str, \"UTF-8\")");
            str = StringsKt.replace(str, "*", "%2A", false);
        } catch (Exception unused) {
            str = "";
        }
        return str;
    }

    /**
     * Builds the string to sign from the TreeMap in key order: pathinfo=/p and timestamp=100 give
     * pathinfo=%2Fp&timestamp=100&, trailing ampersand kept, before the derived key is appended.
     * The result always holds pathinfo and signType, and holds sign only when that string is not
     * empty.
     */
    public final HashMap<String, String> buildSignedParams(TreeMap<String, String> paramMap) {
        Intrinsics.checkNotNullParameter(paramMap, "paramMap");
        StringBuilder stringBuilder = new StringBuilder();
        HashMap signParamMap = new HashMap();

        String pathInfo = paramMap.get("pathinfo");
        Intrinsics.checkNotNull(pathInfo);
        signParamMap.put("pathinfo", pathInfo);
        signParamMap.put("signType", "2");

        //所有available参数都进行签名或拼接
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Blank or whitespace-only values are left out of the signature; kept values are
            // trimmed before encoding.
            if (!TextUtils.isEmpty(StringsKt.trim((CharSequence) value).toString())) {
                stringBuilder.append(key).append("=").append(urlEncode(value.trim())).append("&");
            }
        }

        // If hashing throws, the exception is swallowed and no sign entry is added, so the null
        // check on sign in intercept then throws.
        try {
            String extendSignKey = App.getInstance().getRandKey();
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                // An empty random key, or a missing token, switches signType from 2 to 0 and uses
                // the timestamp as the key.
                if (TextUtils.isEmpty(extendSignKey)) {
                    extendSignKey = paramMap.get("timestamp");
                    signParamMap.put("signType", "0");
                }
                if (TextUtils.isEmpty(paramMap.get("token"))) {
                    extendSignKey = paramMap.get("timestamp");
                    signParamMap.put("signType", "0");
                }
                String result = CryptoUtils.hashEncrypt(stringBuilder + CryptoUtils.buildSignKey(extendSignKey), "MD5");
                Intrinsics.checkNotNullExpressionValue(result, "hashEncrypt(\n           …ASH_MD5\n                )");
                signParamMap.put("sign", result);
            }
        } catch (Exception unused) {
        }
        return signParamMap;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request originalRequest = chain.request();
            // The same value feeds the signed map and the timestamp header, so the two always
            // match.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            if (Intrinsics.areEqual(originalRequest.method(), "POST")) {
                RequestBody oldParams = originalRequest.body();
                // The path that gets signed as pathinfo: the request address with the
                // localUrl-rewritten base replaced by /dish/.
                String pathUrl = StringsKt.replace(originalRequest.url().toString(),
                        RetrofitClient.localUrl("https://app.service.example/dish/"), "/dish/", false);
                String token;
                // The token header, which UserTokenInterceptor adds earlier in the chain when a
                // user token is stored, becomes part of the signature.
                if (!TextUtils.isEmpty(originalRequest.headers().get("token"))) {
                    token = String.valueOf(originalRequest.headers().get("token"));
                } else {
                    token = "";
                }
                TreeMap<String, String> map = new TreeMap<>();
                RequestBody newParams = oldParams;
                // Only form bodies fill the map. Their fields are copied into both a new FormBody
                // and the map. Any other body leaves the map without pathinfo, so the request goes
                // out unsigned.
                if (oldParams instanceof FormBody) {
                    FormBody.Builder body = new FormBody.Builder();
                    FormBody oldForm = (FormBody) oldParams;
                    int size = oldForm.size();
                    for (int i = 0; i < size; i++) {
                        body.add(oldForm.name(i), oldForm.value(i));
                        map.put(oldForm.name(i), oldForm.value(i));
                    }
                    map.put("pathinfo", pathUrl);
                    map.put("timestamp", timestamp);
                    if (!TextUtils.isEmpty(token)) {
                        map.put("token", token);
                    }
                    newParams = body.build();
                } else if (oldParams == null) {
                    newParams = RequestBody.create((MediaType) null, "");//拼接一个空的body
                }

                if (map.get("pathinfo") != null) {
                    HashMap<String, String> hashMap = buildSignedParams(map);
                    String signType = hashMap.get("signType");
                    Intrinsics.checkNotNull(signType);
                    String sign = hashMap.get("sign");
                    Intrinsics.checkNotNull(sign);
                    Response response = chain.proceed(originalRequest
                            .newBuilder()
                            .method(originalRequest.method(), newParams)
                            .addHeader("sign-type", signType)
                            .addHeader("sign", sign)
                            .addHeader("timestamp", timestamp)
                            .build());
                    String bodyString = null;
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the body to the end and closes it, so each return path
                        // below builds a new body from bodyString.
                        bodyString = responseBody.string();
                    }
                    if (response.isSuccessful() && bodyString != null) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(bodyString);
                        } catch (JSONException ignored) {
                        }
                        // On a success status, JSON with code 401 sends the forced-offline
                        // broadcast to AppReceiver; text that is not JSON is ignored.
                        if (jsonObject != null && jsonObject.optInt("code") == 401) {
                            BroadcastManager.getInstance(App.getInstance()).sendBroadcast(AppConstants.forcedOfflineKey, "",
                                    new ComponentName(App.getInstance(), AppReceiver.class));
                        }
                        ResponseBody newBody = ResponseBody.create(responseBody.contentType(), bodyString);
                        return response.newBuilder().body(newBody).build();
                    } else {
                        if (bodyString != null) {
                            // Failed responses also get a body rebuilt from the string that was
                            // read, with the original media type.
                            return response.newBuilder().body(ResponseBody.create(responseBody.contentType(), bodyString)).build();
                        }
                        return response;
                    }
                } else {
                    return chain.proceed(originalRequest);
                }
            }
            return chain.proceed(originalRequest);
        } catch (Throwable throwable) {
            // Rethrows the original exception without wrapping it, so an IOException reaches
            // OkHttp unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because the cast is unchecked, the compiler lets any throwable pass as T; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
