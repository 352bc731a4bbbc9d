package app.di;

import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import id.a0_2;

import je.u_2;

import ke.h_2;

import rc.k_2;

/**
 * retrofit实例化与提供
 */
public final class RetrofitClient {
    public static u_2 client;
    public static u_2 downloadClient;
    public static final RetrofitClient instance = new RetrofitClient();

    public final u_2 getClient(String baseUrl) {
        k_2.f(baseUrl, "baseUrl");
        if (client == null) {
            //添加OkHttp的日志拦截器  用于打印retrofit的body  log
            vd.a_2 logging = new vd.a_2(null, 1, null);
            logging.c(vd.a_2.a_3.BODY);

            a0_2 client = new a0_2.a_2()
                    .a(new UserTokenInterceptor())
                    .a(new SignatureInterceptor())
                    .a(logging)
                    .c();

            RetrofitClient.client = new u_2.b_2()
                    .d(baseUrl)
                    .g(client)
                    .b(le.a_2.f())
                    .a(h_2.d())
                    .e();
        }

        k_2.d(client);
        return client;
    }

    public final u_2 getDownloadClient(
            String baseUrl,
            long startOffset,
            String downFilePath, ShowUpdateDialogFragment.DownloadCallback downloadListener) {

        k_2.f(baseUrl, "baseUrl");
        k_2.f(downFilePath, "downFilePath");
        k_2.f(downloadListener, "downloadListener");

        vd.a_2 logging = new vd.a_2(null, 1, null);
        logging.c(vd.a_2.a_3.BODY);

        a0_2 client = new a0_2.a_2()
                .a(new ProgressInterceptor(
                        startOffset,
                        downFilePath,
                        downloadListener,
                        new DownloadProgressListener(downloadListener))
                )
                .c();

        u_2 downloadClient = new u_2.b_2()
                .d(baseUrl)
                .g(client)
                .b(le.a_2.f())
                .a(h_2.d())
                .e();

        RetrofitClient.downloadClient = downloadClient;
        k_2.d(downloadClient);
        return downloadClient;
    }
}
