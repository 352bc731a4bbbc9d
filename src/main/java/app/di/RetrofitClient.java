/*
 * Builds the app's Retrofit instances. getClient creates one shared client whose OkHttp stack adds
 * token headers, signs requests and logs bodies. getDownloadClient builds a new client on every
 * call, and its only interceptor reports download progress and writes the file. Both methods first
 * rewrite the base address through localUrl, and both use Gson conversion and RxJava2 call
 * adapters.
 */
package app.di;

import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * retrofit实例化与提供
 */
public final class RetrofitClient {
    public static Retrofit client;
    public static Retrofit downloadClient;
    public static final RetrofitClient instance = new RetrofitClient();
    public static final RetrofitClient INSTANCE = instance;

    /**
     * The system property shop.baseUrl (e.g. http://127.0.0.1:8080/), when set, takes the place of the
     * scheme and host of the given address; without it the address stays as the code wrote it.
     */
    public static String localUrl(String url) {
        String base = System.getProperty("shop.baseUrl");
        if (base == null || base.isEmpty()) return url;
        // Only the leading scheme, host and first slash are swapped out, so the path after them,
        // such as dish/, is kept; a trailing slash is added to the property value when it lacks
        // one.
        return url.replaceFirst("^https?://[^/]+/", base.endsWith("/") ? base : base + "/");
    }

    public final Retrofit getClient(String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        baseUrl = localUrl(baseUrl);
        // The client is built only once, and later calls get that first client whatever baseUrl
        // they pass.
        if (client == null) {
            //添加OkHttp的日志拦截器  用于打印retrofit的body  log
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Order matters: the token interceptor adds the token header before the signing
            // interceptor reads it, and logging runs last, so it shows the signed request.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new UserTokenInterceptor())
                    .addInterceptor(new SignatureInterceptor())
                    .addInterceptor(logging)
                    .build();

            RetrofitClient.client = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        Intrinsics.checkNotNull(client);
        return client;
    }

    public final Retrofit getDownloadClient(
            String baseUrl,
            long startOffset,
            String downFilePath, ShowUpdateDialogFragment.DownloadCallback downloadListener) {

        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(downFilePath, "downFilePath");
        Intrinsics.checkNotNullParameter(downloadListener, "downloadListener");
        baseUrl = localUrl(baseUrl);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // A new OkHttp client is built on each call because the progress interceptor carries this
        // download's offset, path and callback.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor(
                        startOffset,
                        downFilePath,
                        downloadListener,
                        new DownloadProgressListener(downloadListener))
                )
                .build();

        Retrofit downloadClient = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Each call replaces the stored downloadClient with the one it just built.
        RetrofitClient.downloadClient = downloadClient;
        Intrinsics.checkNotNull(downloadClient);
        return downloadClient;
    }
}
