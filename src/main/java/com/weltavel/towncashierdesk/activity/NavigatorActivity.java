/*
 * Hosts the four-page main screen (orders, store, messages, self) and drives a chain of requests
 * through the UpdateChecker presenter. onSuccess routes each HttpModel by its type to one of four
 * JSON handlers. Each handler either shows a dialog or asks the presenter for the next request,
 * and the dialogs' callbacks resume the chain once they are closed. Version checks are throttled
 * by a small state map plus lastCheckTime and are attempted again on each resume. Lifecycle
 * methods keep the floating-window flags in EventDispatcher in step with whether this screen is in
 * the foreground.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import callback.DialogCallback;
import callback.VersionCheckListener;

import cn.jpush.android.api.JPushInterface;

import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.fragment.MessageFragment;
import com.weltavel.towncashierdesk.fragment.OrderFragment;
import com.weltavel.towncashierdesk.fragment.SelfFragment;
import com.weltavel.towncashierdesk.fragment.StoreNavFragment;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.service.SuspendwindowService;
import com.weltavel.towncashierdesk.utils.dialog.ActiveImageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.UpdateNotificationDialogFragment;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import app.adapter.FragmentArrayPagerAdapter;

import app.presenter.UpdateChecker;

import app.push.PushManager;

import app.screenshot.AppConstants;
import app.screenshot.DeviceUtils;
import app.screenshot.NetworkUtils;
import app.screenshot.SoundPlayer;

import app.ui.binding.MainPagerBinding;

import suspendwindow.EventDispatcher;
import helper.SuspendWindowHelper;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import http.HttpResponseListener;

public final class NavigatorActivity extends KtMvpBaseActivity implements HttpResponseListener<HttpModel>, View.OnClickListener, VersionCheckListener {
    /**
     * Last state reported by the push connect listener; losing the connection re-initialises
     * PushManager.
     */
    public boolean connected;
    public MMKV storage;
    /**
     * Created in requestActiveInfo; refreshData, checkAppVersion and several dialog callbacks
     * dereference it without a null check, so that call must come first.
     */
    public UpdateChecker presenter;
    public MainPagerBinding binding;
    public String userId;
    /**
     * Epoch seconds of the last version check, set when a check starts or when a version response
     * arrives.
     */
    public long lastCheckTime;
    /**
     * Minimum gap in seconds between periodic version checks (28800 s is 8 hours), compared
     * against lastCheckTime.
     */
    public final long checkIntervalSeconds = 28800L;
    public String deviceId = "";
    /**
     * Only the "checkVersion" key is used: -1 before any check, 1 after a check started or was
     * answered, 2 after a failure; shouldCheckVersion reads it.
     */
    public HashMap<String, Integer> versionCheckState = new HashMap<>();
    /**
     * Id from the activity response, kept so the image dialog can open JoinStoreActiveActivity
     * with it.
     */
    public String activityId = "";

    private void onConnectStateChanged(boolean isConnected) {
        this.connected = isConnected;
        if (!this.connected) {
            PushManager.init(getApplicationContext());
        }
    }

    /**
     * Both unread setters are wired as fragment callbacks in bindFragmentCallbacks and update the
     * bottom bar badges.
     */
    private void updateMessageUnread(int unReadCount) {
        this.binding.bar.setUnReadMessageCount(unReadCount);
    }

    private void updateSelfUnread(int unReadCount) {
        this.binding.bar.setUnReadSelfMessageCount(unReadCount);
    }

    public StoreNavFragment storeNavFragment;
    public MessageFragment messageFragment;
    public OrderFragment orderFragment;
    public SelfFragment selfFragment;
    public FragmentArrayPagerAdapter pagerAdapter;

    /**
     * The binding kept here is what the tab, page and dialog code later use to reach the pager and
     * the bottom bar.
     */
    @Override
    public View createContentView() {
        MainPagerBinding inflate = MainPagerBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        LinearLayout root = this.binding.getRoot();
        return root;
    }

    /**
     * Restarts the request chain at requestInfo, the same step the version handler reaches when no
     * update is offered.
     */
    @Override
    public void refreshData() {
        UpdateChecker updateChecker = this.presenter;
        updateChecker.requestInfo();
    }

    /**
     * Ignores showLoading and only creates the presenter, passing this activity to it twice.
     */
    @Override
    public void requestActiveInfo(boolean showLoading) {
        this.presenter = new UpdateChecker(this, this);
    }

    @Override
    public void preInit() {
    }

    /**
     * Order matters: initFragments builds the adapter that setupViewPager installs, and
     * setPushAlias needs the userId read by loadUserInfo.
     */
    @Override
    public void initViews() {
        loadUserInfo();
        initFragments();
        setupViewPager();
        setPushAlias();
    }

    @Override
    public void onError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Runs on every resume; the throttle in shouldCheckVersion decides whether a request actually
     * goes out.
     */
    public final void checkAppVersion() {
        if (shouldCheckVersion()) {
            UpdateChecker updateChecker = this.presenter;
            updateChecker.checkVersion(this.deviceId);
        }
    }

    public final void registerPushConnectListener() {
        PushAgent.getInstance(getApplication()).setConnectStateListener(isAvailable -> onConnectStateChanged(isAvailable));
    }

    /**
     * Joins the entries with newlines, with no separator before the first, and a null array gives
     * "". Example: ["Fix A","Fix B"] becomes "Fix A\nFix B".
     */
    public final String parseVersionContent(JSONArray jSONArray) {
        StringBuilder sb = new StringBuilder();
        if (jSONArray != null) {
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(jSONArray.optString(i));
            }
        }
        String sb2 = sb.toString();
        return sb2;
    }

    /**
     * Handles type 4. With code 1 and a non-empty activity_id, it shows the activity image on the
     * store page and, if alert_img is set, a popup whose buttons later call fetchConfig. With no
     * activity it calls fetchConfig at once. Any other code does nothing, and a missing data
     * object throws inside the try and is only logged.
     */
    public final void handleActivityResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code") == 1) {
                JSONObject jSONObject2 = jSONObject.optJSONObject("data");
                String optString = jSONObject2.optString("activity_id");
                this.activityId = optString;
                String optString2 = jSONObject2.optString("img");
                if (!TextUtils.isEmpty(this.activityId)) {
                    StoreNavFragment storeNavFragment = this.storeNavFragment;
                    if (storeNavFragment != null) {
                        String activityId = this.activityId;
                        storeNavFragment.showActivityImage(activityId, optString2);
                    }
                    String optString3 = jSONObject2.optString("alert_img");
                    if (!TextUtils.isEmpty(optString3)) {
                        showActiveImageDialog(optString3);
                        return;
                    }
                    return;
                }
                UpdateChecker updateChecker = this.presenter;
                if (updateChecker != null) {
                    updateChecker.fetchConfig();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles type 3. Status 1 or 2 shows a confirm dialog whose callback requests the status
     * again. Any other status, or a missing data object, requests the status again right away. The
     * default of -1 means an absent status matches neither case.
     */
    public final void handleStatusResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code") == 1) {
                JSONObject jSONObject2 = jSONObject.optJSONObject("data");
                if (jSONObject2 != null && (jSONObject2.optInt("status", -1) == 1 || jSONObject2.optInt("status", -1) == 2)) {
                    String optString = jSONObject2.optString("msg");
                    showConfirmMessageDialog(optString, jSONObject2.optInt("status", -1));
                    return;
                }
                UpdateChecker updateChecker = this.presenter;
                if (updateChecker != null) {
                    updateChecker.requestStatus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps randKey both in the App instance for the running process and in the store MMKV so it
     * persists. An empty or absent key leaves both untouched. Needs storage from loadUserInfo.
     */
    public final void saveRandKey(JSONObject jSONObject) {
        if (!TextUtils.isEmpty(jSONObject.optString("randKey"))) {
            App.getInstance().setRandKey(jSONObject.optString("randKey"));
            MMKV mmkv = this.storage;
            mmkv.encode("randKey", jSONObject.optString("randKey"));
        }
    }

    /**
     * Handles type 2. With code 1 and data status 1, it shows a notification dialog built from id,
     * title, abstract and type. Other statuses do nothing, and any code other than 1 shows the
     * info text as a toast.
     */
    public final void handleNoticeResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code") == 1) {
                JSONObject dataObject = jSONObject.optJSONObject("data");
                if (dataObject.optInt("status") == 1) {
                    String optString = dataObject.optString("id");
                    String optString2 = dataObject.optString("title");
                    String optString3 = dataObject.optString("abstract");
                    String optString4 = dataObject.optString("type");
                    showUpdateNotificationDialog(optString, optString2, optString3, optString4);
                }
            } else {
                ToastUtils.showToast(this, jSONObject.optString("info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles type 1, the version check response.
     */
    public final void handleVersionResponse(String str) {
        try {
            // Because the check is marked done before parsing, even an unparsable response
            // restarts the throttle interval.
            this.lastCheckTime = System.currentTimeMillis() / 1000;
            this.versionCheckState.put("checkVersion", 1);
            JSONObject jSONObject = new JSONObject(str);
            // getString throws when "code" is absent; that exception is caught and the chain
            // continues with requestInfo.
            if (jSONObject.getString("code").equals("1")) {
                JSONObject dataObject = jSONObject.getJSONObject("data");
                String isForceUpdate = dataObject.optString("is_force_update", "");
                String optString = dataObject.optString("status", "");
                String downUrl = dataObject.optString("url");
                String versionName = dataObject.optString("version_name");
                // randKey is saved whether or not an update is offered.
                saveRandKey(dataObject);
                String parseVersionContent = parseVersionContent(dataObject.optJSONArray("content"));
                // Example: status "1" with is_force_update "0" shows the update dialog. Status
                // "0", or status "1" with an empty is_force_update, skips the dialog and continues
                // with requestInfo.
                if (!"1".equals(optString)) {
                    UpdateChecker updateChecker = this.presenter;
                    updateChecker.requestInfo();
                    return;
                }
                boolean z = isForceUpdate.length() == 0;
                if (z) {
                    UpdateChecker updateChecker2 = this.presenter;
                    updateChecker2.requestInfo();
                    return;
                }
                if (!z) {
                    showUpdateDialog(isForceUpdate, versionName, parseVersionContent, downUrl);
                }
            }
        } catch (Exception e) {
            // A failed parse still advances the chain, so the requests after the version check
            // still run.
            e.printStackTrace();
            UpdateChecker updateChecker3 = this.presenter;
            if (updateChecker3 != null) {
                updateChecker3.requestInfo();
            }
        }
    }

    /**
     * The array order here fixes the page indices used everywhere else: 0 orders, 1 store, 2
     * messages, 3 self.
     */
    public final void initFragments() {
        StoreNavFragment storeNavFragment = StoreNavFragment.Companion.create();
        this.storeNavFragment = storeNavFragment;
        OrderFragment orderFragment = OrderFragment.Companion.newInstance();
        this.orderFragment = orderFragment;
        // The order fragment reports version checks back through this activity's
        // VersionCheckListener methods.
        orderFragment.setCheckVersionListener(this);
        this.selfFragment = SelfFragment.Companion.newInstance();
        MessageFragment newInstance = MessageFragment.FACTORY.createInstance();
        this.messageFragment = newInstance;
        Fragment[] fragmentArr = {this.orderFragment, this.storeNavFragment, newInstance, this.selfFragment};
        // Must come after messageFragment is assigned, since that field is dereferenced there
        // without a null check.
        bindFragmentCallbacks();
        this.pagerAdapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(), fragmentArr);
        this.binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the bottom bar highlight and the status bar color in step with the page: pages
            // 0 and 2 use white, pages 1 and 3 the primary color.
            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        StatusBarUtils.setStatusBarColor(NavigatorActivity.this, NavigatorActivity.this.getResources().getColor(R.color.white));
                        NavigatorActivity.this.binding.bar.selectFirstTab();
                        return;
                    case 1:
                        StatusBarUtils.setStatusBarColor(NavigatorActivity.this, NavigatorActivity.this.getResources().getColor(R.color.primary));
                        NavigatorActivity.this.binding.bar.selectSecondTab();
                        return;
                    case 2:
                        StatusBarUtils.setStatusBarColor(NavigatorActivity.this, NavigatorActivity.this.getResources().getColor(R.color.white));
                        NavigatorActivity.this.binding.bar.selectThirdTab();
                        return;
                    case 3:
                        StatusBarUtils.setStatusBarColor(NavigatorActivity.this, NavigatorActivity.this.getResources().getColor(R.color.primary));
                        NavigatorActivity.this.binding.bar.selectFourthTab();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    public final void loadUserInfo() {
        NavigatorActivity navigatorActivity = this;
        // Every later read of storage depends on this MMKV instance. userId falls back to "" when
        // the key is absent, and is null only if the instance is null.
        this.storage = MMKV.mmkvWithID("store", 2);
        MMKV mmkv = this.storage;
        this.userId = mmkv != null ? mmkv.decodeString("userId", "") : null;
        MMKV mmkv2 = this.storage;
        if (mmkv2 != null) {
            mmkv2.decodeString("userToken", "");
        }
        // Starting at -1 makes shouldCheckVersion return false on resume until
        // onVersionCheckStart, a version response or a failure callback moves the state to 1 or 2.
        this.versionCheckState.put("checkVersion", -1);
        this.deviceId = String.valueOf(DeviceUtils.getDeviceId(navigatorActivity));
    }

    /**
     * Starts the home activity without finishing this one; the back key uses it.
     */
    public final void goHome() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setFlags(67108864);
        intent.addCategory("android.intent.category.HOME");
        startActivity(intent);
    }

    /**
     * Tab switches jump without animation, and the page listener then updates the bar and the
     * status bar.
     */
    public final void switchToMessageTab() {
        this.binding.pager.setCurrentItem(2, false);
    }

    public final void switchToSelfTab() {
        this.binding.pager.setCurrentItem(3, false);
    }

    /**
     * Records the start the same way handleVersionResponse does, which restarts the throttle
     * interval.
     */
    @Override
    public void onVersionCheckStart() {
        this.lastCheckTime = System.currentTimeMillis() / 1000;
        this.versionCheckState.put("checkVersion", 1);
    }

    /**
     * Either failure callback sets state 2, which lets the next resume try again as soon as the
     * network is available.
     */
    @Override
    public void onVersionCheckFailed(int i, String str) {
        this.versionCheckState.put("checkVersion", 2);
    }

    /**
     * Unlike the other tab switches, this one also plays the AppConstants.New_Voice sound, so
     * intents from notifications and the floating window that land here are audible.
     */
    public final void switchToOrderTab() {
        this.binding.pager.setCurrentItem(0, false);
        SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
        String str = AppConstants.New_Voice;
        soundPlayer.play(this, str, -1);
    }

    public final void switchToStoreTab() {
        this.binding.pager.setCurrentItem(1, false);
    }

    /**
     * Runs on resume. It restarts the floating-window service only with overlay permission and a
     * "suspendedWindow" switch stored on, and it undoes the navigation block set in onPause.
     */
    public final void restoreSuspendWindow() {
        // Starts the service only with overlay permission and the stored "suspendedWindow" switch
        // on; otherwise the flags set in onPause stay as they are.
        if (SuspendWindowHelper.INSTANCE.hasOverlayPermission(this)) {
            MMKV mmkv = this.storage;
            if (mmkv.decodeBool("suspendedWindow", false)) {
                startService(new Intent(this, SuspendwindowService.class));
                EventDispatcher eventDispatcher = EventDispatcher.INSTANCE;
                eventDispatcher.getNavigationBlocked().setValue(false);
                eventDispatcher.getFloatVisible().setValue(true);
            }
        }
    }

    public final void setPushAlias() {
        if (!"https://app.example/dish/".equals("https://app.example/dish/")) {
            PushAgent pushAgent = PushAgent.getInstance(this);
            StringBuilder sb = new StringBuilder();
            sb.append("test_dish_");
            sb.append(this.userId);
            pushAgent.addAlias(sb.toString(), "boat_android", (isSuccess, message) -> {
            });
            JPushInterface.setAlias(this, 0, "dish_" + this.userId);
        } else {
            // Registers the "dish_" + userId alias with both push services under alias type
            // "boat_android", ignoring the result.
            PushAgent pushAgent2 = PushAgent.getInstance(this);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("dish_");
            sb2.append(this.userId);
            pushAgent2.addAlias(sb2.toString(), "boat_android", (isSuccess, message) -> {
            });
            JPushInterface.setAlias(this, 0, "dish_" + this.userId);
        }
        // After the aliases, push connection changes are routed to onConnectStateChanged.
        registerPushConnectListener();
    }

    /**
     * Forwards unread counts from the message and self fragments to the bottom bar badges.
     */
    public final void bindFragmentCallbacks() {
        MessageFragment messageFragment = this.messageFragment;
        messageFragment.setCallBack(i -> updateMessageUnread(i));
        SelfFragment selfFragment = this.selfFragment;
        if (selfFragment != null) {
            selfFragment.setDataCallback(i -> updateSelfUnread(i));
        }
    }

    public final void setupViewPager() {
        this.binding.pager.setAdapter(this.pagerAdapter);
        this.binding.pager.setIsScanScroll(false);
        // A limit of 4 keeps every page alive, since the adapter holds four fragments.
        this.binding.pager.setOffscreenPageLimit(4);
        // Bottom bar taps come back to onClick.
        this.binding.bar.setBtn1Listener(this);
        // The first tab is highlighted directly because setting the pager to the page it already
        // shows does not report a page change.
        this.binding.bar.selectFirstTab();
        this.binding.pager.setCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Maps each bottom bar tab id to its pager page; unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_message_tab:
                switchToMessageTab();
                return;
            case R.id.nav_self_tab:
                switchToSelfTab();
                return;
            case R.id.nav_order_tab:
                switchToOrderTab();
                return;
            case R.id.nav_store_tab:
                switchToStoreTab();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the floating-window visibility flag once this screen is gone.
        EventDispatcher.INSTANCE.getFloatVisible().setValue(false);
    }

    // The back key sends the app to the home screen instead of closing this activity.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            goHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An intent carrying suspendWindow=1 or notification=1 brings up the order tab and plays its
     * sound.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getIntExtra("suspendWindow", 0) == 1) {
                switchToOrderTab();
            }
            if (intent.getIntExtra("notification", 0) == 1) {
                switchToOrderTab();
            }
        }
    }

    /**
     * While the floating window is enabled and permitted, leaving this screen blocks navigation
     * through EventDispatcher, and restoreSuspendWindow clears that block on resume. The
     * foreground flag is cleared in every case.
     */
    @Override
    public void onPause() {
        super.onPause();
        MMKV mmkv = this.storage;
        boolean containsKey = mmkv.decodeBool("suspendedWindow", false);
        if (SuspendWindowHelper.INSTANCE.hasOverlayPermission(this) && containsKey) {
            EventDispatcher.INSTANCE.getNavigationBlocked().setValue(true);
        }
        EventDispatcher.INSTANCE.getForeground().setValue(false);
    }

    /**
     * Restores the floating window and the foreground flag before the throttled version check.
     */
    @Override
    public void onResume() {
        super.onResume();
        restoreSuspendWindow();
        EventDispatcher.INSTANCE.getForeground().setValue(true);
        checkAppVersion();
    }

    /**
     * Both interfaces name a failure onFailure(); the order list's (a failed version check) is meant.
     */
    @Override
    public void onFailure() {
        VersionCheckListener.super.onFailure();
    }

    @Override
    public void onUpdateCheckFailed() {
        this.versionCheckState.put("checkVersion", 2);
    }

    // Check again after a failed check, or once the last check is older than the interval.
    public final boolean shouldCheckVersion() {
        // Example with state 1 and lastCheckTime 1000: at 29800 the gap is exactly 28800, which is
        // not greater, so no check runs; at 29801 a check runs. State -1, or no network, always
        // gives false.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        Integer num = this.versionCheckState.get("checkVersion");
        return (num != null && num.intValue() == 2 && NetworkUtils.isNetworkAvailable(this)) || (num != null && num.intValue() == 1 && NetworkUtils.isNetworkAvailable(this) && currentTimeMillis - this.lastCheckTime > this.checkIntervalSeconds);
    }

    /**
     * Both buttons end by calling fetchConfig; confirm first opens JoinStoreActiveActivity with
     * the stored activityId.
     */
    public final void showActiveImageDialog(String str) {
        new ActiveImageDialogFragment(str).setCanceledOnTouchOutside(true).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object obj) {
                NavigatorActivity navigatorActivity = NavigatorActivity.this;
                NavigatorActivity navigatorActivity2 = navigatorActivity;
                navigatorActivity.startActivity(JoinStoreActiveActivity.companion.createIntent(navigatorActivity2, navigatorActivity.activityId));
                UpdateChecker updateChecker = NavigatorActivity.this.presenter;
                if (updateChecker != null) {
                    updateChecker.fetchConfig();
                }
            }

            @Override
            public void onCancel(Object obj) {
                UpdateChecker updateChecker = NavigatorActivity.this.presenter;
                if (updateChecker != null) {
                    updateChecker.fetchConfig();
                }
            }
        }).show(getSupportFragmentManager(), "activeImageDialog");
    }

    public final void showConfirmMessageDialog(String str, int i) {
        // Status 1 gets one button label and any other status gets the other.
        String confirmText = i != 1 ? "知道了" : "确定";
        NavigatorActivity navigatorActivity = this;
        // Outside touches do not close this dialog; ConfirmMessageCallback decides what each
        // button does with the status.
        new ConfirmMessageDialogFragment(str).setConfirmText(confirmText).setCanceledOnTouchOutside(false).setCallback(new ConfirmMessageCallback(i, navigatorActivity)).show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    /**
     * Routes responses by type: 1 version, 2 notice, 3 status, 4 activity. A null model, a null
     * type or any other type is ignored.
     */
    @Override
    public void onSuccess(HttpModel httpModel) {
        Integer type = httpModel != null ? httpModel.getType() : null;
        if (type == null || type.intValue() != 1) {
            if (type == null || type.intValue() != 2) {
                if (type == null || type.intValue() != 3) {
                    if (type != null && type.intValue() == 4) {
                        String result = httpModel.getResult();
                        handleActivityResponse(result);
                        return;
                    }
                    return;
                }
                String result2 = httpModel.getResult();
                handleStatusResponse(result2);
                return;
            }
            String result3 = httpModel.getResult();
            handleNoticeResponse(result3);
            return;
        }
        String result4 = httpModel.getResult();
        handleVersionResponse(result4);
    }

    /**
     * Cancel continues the chain with requestInfo. Confirm expects a HashMap holding rangeIndex as
     * a numeric String and downFilePath. It hands the dialog's listener to the presenter first and
     * then calls downloadApk with the URL, the parsed value and the path. A non-numeric rangeIndex
     * makes Long.parseLong throw.
     */
    public final void showUpdateDialog(String isForceUpdate, String versionName, String versionContent, String downUrl) {
        ShowUpdateDialogFragment showUpdateDialogFragment = new ShowUpdateDialogFragment(isForceUpdate, versionName, versionContent);
        showUpdateDialogFragment.setCancelableOnTouchOutside(false).setUpdateCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object obj) {
                if (obj instanceof HashMap) {
                    UpdateChecker updateChecker = NavigatorActivity.this.presenter;
                    updateChecker.setUpdateListener(showUpdateDialogFragment.getListener());
                    HashMap hashMap = (HashMap) obj;
                    UpdateChecker updateChecker2 = NavigatorActivity.this.presenter;
                    if (updateChecker2 != null) {
                        String apkUrl = downUrl;
                        Object rangeIndex = hashMap.get("rangeIndex");
                        long parseLong = Long.parseLong((String) rangeIndex);
                        Object downFilePath = hashMap.get("downFilePath");
                        updateChecker2.downloadApk(apkUrl, parseLong, (String) downFilePath);
                    }
                }
            }

            @Override
            public void onCancel(Object obj) {
                UpdateChecker updateChecker = NavigatorActivity.this.presenter;
                updateChecker.requestInfo();
            }
        }).show(getSupportFragmentManager(), "updateDialog");
    }

    /**
     * Confirm moves to the message page with its tab and status bar updated, then opens the detail
     * screen for messageId and messageType; cancel does nothing.
     */
    public final void showUpdateNotificationDialog(final String messageId, String title, String content, final String messageType) {
        new UpdateNotificationDialogFragment(title, content).setConfirmText("查看详情").setCancelableOnTouchOutside(true).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object obj) {
                StatusBarUtils.setStatusBarColor(NavigatorActivity.this, NavigatorActivity.this.getResources().getColor(R.color.white));
                NavigatorActivity.this.binding.bar.selectThirdTab();
                NavigatorActivity.this.binding.pager.setCurrentItem(2);
                NavigatorActivity navigatorActivity = NavigatorActivity.this;
                NavigatorActivity navigatorActivity2 = navigatorActivity;
                navigatorActivity.startActivity(UpdateNotificationDetailActivity.companion.createIntent(navigatorActivity2, messageId, messageType));
            }

            @Override
            public void onCancel(Object obj) {
            }
        }).show(getSupportFragmentManager(), "updateNotificationDialog");
    }
}
