/*
 * Hosts the cashier web app in an X5 WebView and links it to native device features. getView reads
 * the stored url, id and access token from the multi-process "User" MMKV store, asks for
 * permissions and starts Bluetooth and USB printer setup. setData then loads the page and wires in
 * the JS bridge, the cookie and the clients. The page calls back through JsInterface for printing,
 * dialing, saving pictures, settings and stopping music. WebViewInterface callbacks watch for
 * session-expiry URLs and send the user to a login screen, and WebChomeClientInterface callbacks
 * drive a progress bar and an image chooser whose result returns through onActivityResult.
 */
package com.weltavel.towncashierdesk.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.bluetooth.print.PrintMsgEvent;
import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs;
import com.weltavel.towncashierdesk.okgo.OkHttpStringCallBack;
import com.weltavel.towncashierdesk.service.MusicService;
import com.weltavel.towncashierdesk.usb_print.PrinterService;
import com.weltavel.towncashierdesk.utils.Constant;
import com.weltavel.towncashierdesk.utils.JsBridge;
import com.weltavel.towncashierdesk.utils.MyWebChromeClient;
import com.weltavel.towncashierdesk.utils.MyWebViewClient;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.weltavel.towncashierdesk.utils.custom_view.ProgressView;
import com.weltavel.towncashierdesk.utils.custom_view.X5WebView;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.weltavel.towncashierdesk.utils.interfaces.JsInterface;
import com.weltavel.towncashierdesk.utils.interfaces.WebChomeClientInterface;
import com.weltavel.towncashierdesk.utils.interfaces.WebViewInterface;
import com.leaf.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends MvpBaseActivity  implements  JsInterface, WebViewInterface, WebChomeClientInterface {
    private X5WebView webView;
    private BluetoothAdapter mAdapter;
    /**
     * Permission request code, separate from the activity-result codes below even though
     * FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 is also 2. When the location result arrives with this
     * code, onRequestPermissionsResult asks for storage next.
     */
    private int PERMISSION_REQUEST_COARSE_LOCATION = 2;
    private ProcessDialog mProgressDialog;
    /**
     * Together with isMuchLogin, this latches after the first over_login or much_login URL so
     * loadingUrl opens at most one login screen. Nothing in this class resets either flag.
     */
    private boolean isOverLogin;
    private boolean isMuchLogin;
     private String url;
    private ProgressView progressView;
    /**
     * Pending chooser callback for the single-Uri path. It is held until onActivityResult
     * completes it and sets it back to null.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Codes 2 and 3 tell onActivityResult which pending callback, array or single Uri, to
     * complete.
     */
    public final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    private final int FILE_CHOOSER_RESULT_CODE = 3;
    private String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Session values read in getView: id is sent as uid on logout and as dish_id on token push,
     * and both id and accessToken go into the WebView cookie.
     */
    private String id;
    private String accessToken;
    private MMKV kv;

    @Override
    protected void getView() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.my_bar));
        EventBus.getDefault().register(this);
        webView = findViewById(R.id.webview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
        }
        mProgressDialog = new ProcessDialog(this);
        // Multi-process mode lets values written by other processes in the app be read here.
        kv= MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        // url, id and accessToken must be loaded here, because setData, loadUrl and onResume read
        // them.
        url=kv.decodeString("url");
        id=kv.decodeString("id");
        accessToken=kv.decodeString("access_token");
        // Storage is requested right away and again after the location result and in loadUrl, so
        // it may be asked for several times.
        ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS_STORAGE, 1);
        initBlueTooth();
        initUSBPrint();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage request follows once the location request has finished
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData(boolean b) {
        loadUrl(url);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(webView!=null){
            // Each time the activity resumes, the page's own reload_this function is run so the
            // web view refreshes its data.
            webView.loadUrl("javascript:reload_this()");
        }

        // The device token is pushed only once a user id is stored.
        if(!TextUtils.isEmpty(id)&&kv!=null){
            pushDevToken();
        }
    }
    private void loadUrl(String url) {
        JsBridge jsBridge = new JsBridge();
        jsBridge.setJsInterface(this);
        // Methods on JsBridge become callable from page JavaScript under the name "Demo", and the
        // bridge forwards them to this activity's JsInterface methods.
        webView.addJavascriptInterface(jsBridge, "Demo");
        webView.setCookie(accessToken,id);
        // A url without "http" is treated as a path relative to Constant.localUrl, so "index.html"
        // loads Constant.localUrl + "index.html". The url must not be null, because contains would
        // throw.
        if(!url.contains("http")){
            webView.loadUrl(Constant.localUrl +url);
        }else{
            webView.loadUrl(url);
        }

        // The clients receive this activity as their callback target, which is how loadingUrl and
        // progressNumber get called.
        webView.setWebViewClient(new MyWebViewClient(this, id,accessToken));
        webView.setWebChromeClient(new MyWebChromeClient(this));
        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        pushDevToken();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first. With no history left it opens the home screen instead
        // of finishing, so the activity and its page stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
        }
        // Balances the registerReceiver call in initUSBPrint.
        unregisterReceiver(mUsbReceiver);
        // Only downloadPicture tags its request with this activity, so the logout and token-push
        // requests are not cancelled here.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void stop() {
        Intent stopIntent = new Intent(MainActivity.this, MusicService.class);
        // The service is started rather than stopped, and the type 2 extra tells MusicService
        // which action to take.
        stopIntent.putExtra("type", 2);
        startService(stopIntent);
    }
    @Override
    public void callPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void printInfo(String s) {
        try {
            printOrder(s);
        }catch (Exception e){

        }
    }

    @Override
    public void savePicture(String uri) {
        downloadPicture(uri);
    }

    @Override
    public void setting() {
        startActivity(new Intent(MainActivity.this, SettingActivity.class));
    }


    @Override
    public void loadingUrl(WebView webView, String url) {
        // Maps the URL to a case: 1 for over_login, 2 for much_login, 3 for the common login page,
        // and -1 for anything else, which is ignored.
        int type = -1;
        if (url != null && url.contains("Weltavel_dish/Mb_dish/over_login")) {
            type = 1;
        } else if (url != null && url.contains("Weltavel_dish/Mb_dish/much_login")) {
            type = 2;
        } else if (url != null && url.contains("Weltavel_dish/Mb_common/login")) {
            type = 3;
        }
        switch (type) {
            case 1:
                // The expiry page is not shown. ToLoginActivity opens only if neither latch is set
                // yet, and the latch is set either way.
                webView.stopLoading();
                if (!isMuchLogin&&!isOverLogin){
                    Intent intent = new Intent(this, ToLoginActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                isOverLogin=true;
                break;
            case 2:
                webView.stopLoading();
                if(!isOverLogin&&!isMuchLogin){
                    Intent intent = new Intent(this, ToLoginActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                isMuchLogin=true;
                break;
            case 3:
                // Reaching the login page logs out only when no expiry login screen has already
                // been opened. Loading is not stopped in this case.
                if (!isMuchLogin&&!isOverLogin){
                    loginOut();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void progressNumber(WebView webView, int newProgress) {
        // A value of 10 or less marks a new load, and the bar is created and added only when none
        // exists yet. At 100 it is hidden and removed, and values from 11 to 99 update it only if
        // a bar exists.
        if (newProgress<=10){
            if (progressView == null) {
                progressView = new ProgressView(this);
                //new 创建的view 要手动设置长宽
                progressView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        SystemUtils.dip2px(this, 4)));
                progressView.setColor(Color.BLUE);
                webView.addView(progressView);

            }
        }else if (newProgress==100){
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
                webView.removeView(progressView);
            }
        }else if (progressView != null) {
            progressView.setProgress(newProgress);
        }


    }

    @Override
    public void openFileChooserImpl(ValueCallback<Uri> valueCallback, String s) {
        // The accept-type argument is ignored, and the chooser always asks for images.
        openFileChooserImpl(valueCallback);
    }

    @Override
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The chooser params are ignored, and the result goes back as an array through
        // onActivityResult.
        onenFileChooseImpleForAndroid(valueCallback);
    }

    private void initUSBPrint() {
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter();
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        // Permission results are broadcast with the ACTION_USB_PERMISSION action.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        Iterator<UsbDevice> iterator = deviceList.values().iterator();
        while (iterator.hasNext()) {
            UsbDevice next = iterator.next();
            // Only the first interface of each device is checked here, unlike USBPrint, which
            // checks them all.
            if (next.getInterface(0).getInterfaceClass() == 7) {//获取并检测到打印机设备
                usbManager.requestPermission(next, pendingIntent);//给设备发放权限
            }
        }
        // Devices plugged in later are handled by mUsbReceiver, which asks for permission again.
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);//usb插口插入广播
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);//usb插口拔出广播
        registerReceiver(mUsbReceiver, filter);
    }

    private void initBlueTooth() {
        if (mAdapter==null){
            mAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (mAdapter==null){
            return;
        }
        // An adapter that is fully off is switched on. In any other non-enabled state, such as
        // turning on or off, setup stops.
        if(!mAdapter.isEnabled()){
            int state=mAdapter.getState();
            if (state==BluetoothAdapter.STATE_OFF){
                mAdapter.enable();
            }else {
                return;
            }
        }
        String address= BluetoothPrefs.getAddress(getApplicationContext());
        // Setup goes no further when no printer address has been saved.
        if (TextUtils.isEmpty(address)){
            return;

        }
        BluetoothPrefs.getName(getApplicationContext());

    }
    @Subscribe
    public void onEventMainThread(PrintMsgEvent event) {
        int what = event.type;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The result is null when the user cancelled or no data came back.
        Uri result = intent == null || resultCode != RESULT_OK ? null
                : intent.getData();
        if (requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5)
                return;
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[] { result });
            } else {
                // A cancelled pick still completes the array callback, with an empty array, so the
                // page's file input is released.
                mUploadMessageForAndroid5.onReceiveValue(new Uri[] {});
            }
            // Clearing the callback keeps a later result from being delivered to it a second time.
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage)
                return;
            // For this callback a cancelled pick is passed on as null.
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"),
                FILE_CHOOSER_RESULT_CODE);
    }

    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent,
                FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }
    private void printOrder(String info) {
        // USB is tried first, even for empty info. The Bluetooth service gets the job only when
        // info is non-empty and no USB printer was found, so empty info with no USB printer prints
        // nothing.
        boolean content = !TextUtils.isEmpty(info);
        boolean b = USBPrint(MainActivity.this, info);
        if (content&&!b){
            Intent intent = new Intent(getApplicationContext(), BtService.class);
            intent.setAction("action_print_test");
            intent.putExtra("print",info);
            startService(intent);
        }
    }
    private void loginOut() {
        if (mProgressDialog!=null&&!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // Logout sends type "3" and the stored id as uid.
        params.put("type", "3");
        String uid = id;
        params.put("uid", uid);
        OkGo.<String>post(Constant.loginOut).params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (mProgressDialog!=null&&mProgressDialog.isShowing()){
                            mProgressDialog.dismiss();
                        }
                        // On success the stored url, id and token are cleared, so getView finds no
                        // session next time.
                        kv.encode("url","");
                        kv.encode("id","");
                        kv.encode("access_token","");
                        Intent intent = new Intent(MainActivity.this, LoginDinnerActivity.class);
                        startActivity(intent);
                        MainActivity.this.finish();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mProgressDialog!=null&&mProgressDialog.isShowing()){
                            mProgressDialog.dismiss();
                        }
                        // On error only the stored password is cleared, so url, id and token stay.
                        // The user is still sent to the login screen and this activity finishes.
                        kv.encode("password","");
                        Intent intent = new Intent(MainActivity.this, LoginDinnerActivity.class);
                        startActivity(intent);
                        MainActivity.this.finish();
                    }
                });
    }
    private void pushDevToken() {
        Map<String, String> params = new HashMap<>();
        // The registration id comes from devId in the separate "store" MMKV. Success and failure
        // are both ignored.
        params.put("registration_id", MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("devId"));
        String uid = id;
        params.put("dish_id", uid);
        OkGo.<String>post(Constant.PushToken).params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
    private void downloadPicture(String pictureUrl) {
        OkGo.<File>get(pictureUrl)//
                .tag(this)//
                .execute(new FileCallback("storeWeChatCode.jpg") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        ToastUtils.showToast(MainActivity.this, "下载完成");
                        // The media-scan broadcast makes the saved image show up in the gallery.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(response.body().getPath()))));
                    }


                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtils.showToast(MainActivity.this, "下载失败");
                    }
                });
    }
    private static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Detach events are ignored. On attach, all connected devices are scanned again, and
            // permission is requested for each whose first interface is a printer.
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {

            }else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                UsbManager mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                PendingIntent mPermissionIntent = PendingIntent.getBroadcast(MainActivity.this, 0, new Intent(ACTION_USB_PERMISSION), 0);
                IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
                HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
                Iterator<UsbDevice> iterator = deviceList.values().iterator();
                while (iterator.hasNext()) {
                    UsbDevice device = iterator.next();
                    if (device.getInterface(0).getInterfaceClass() == 7) {//获取并检测到打印机设备
                        mUsbManager.requestPermission(device, mPermissionIntent);//给设备发放权限
                    }
                }
            }
        }
    };
    /**
     * Returns true and starts PrinterService with the json if any interface of any connected
     * device is a printer, so a device with interfaces of class 3 and 7 counts. Returns false when
     * no device is connected.
     */
    private boolean USBPrint(Context mContext, String json) {
        boolean isUSBPrinter = false; // 定义默认不是外接的USB
        UsbManager mUSBManager = (UsbManager) mContext
                .getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceMap = mUSBManager.getDeviceList();
        Collection<UsbDevice> usbDevices = deviceMap.values();
        Iterator<UsbDevice> it = usbDevices.iterator();
        while (it.hasNext()) {
            UsbDevice usbDevice = it.next();
            int count = usbDevice.getInterfaceCount(); // 获取设备接口数
            for (int i = 0; i < count; i++) {
                UsbInterface intf = usbDevice.getInterface(i);
                if (intf.getInterfaceClass() == 7) { // 接口类型 7 为打印机
                    isUSBPrinter = true;
                }
            }
        }
        if(isUSBPrinter){
            Intent intent = new Intent(mContext, PrinterService.class);
            intent.putExtra("print",json);
            mContext.startService(intent);
        }
        return isUSBPrinter;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "path" extra is loaded relative to Constant.localUrl, and an empty or missing path
        // leaves the page unchanged.
        String path = intent.getStringExtra("path");
        if(!TextUtils.isEmpty(path)){
            webView.loadUrl(Constant.localUrl+path);
        }
    }
}
