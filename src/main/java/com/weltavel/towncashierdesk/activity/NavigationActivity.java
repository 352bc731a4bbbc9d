/*
 * Hosts the main screen: a pager with three fragments, switched by taps on a bottom bar. Setup
 * reads the store id, url and guide flag from the "User" MMKV store and the device id from the
 * "store" store, and passes them to the fragments. The presenter pushes the device id and store id
 * to the server in setData, and again on each resume once the device id is non-empty. Focus gains
 * show a guide dialog and a notification-settings dialog, each gated by a flag. Location
 * permission is requested before storage permission, and the storage request comes from the result
 * callback.
 */
package com.weltavel.towncashierdesk.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.ViewPageAdapter;
import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.fragment.MyFragment;
import com.weltavel.towncashierdesk.fragment.NativeOrderFragment;
import com.weltavel.towncashierdesk.fragment.NavOrderFragment;
import com.weltavel.towncashierdesk.fragment.OrderFragment;
import com.weltavel.towncashierdesk.fragment.StoreFragment;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.presenter.NavigationPresenter;
import com.weltavel.towncashierdesk.service.MusicService;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BaseBottomBar;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;
import com.weltavel.towncashierdesk.utils.dialog.GuideDialog;
import com.weltavel.towncashierdesk.utils.dialog.NotificationSettingDialog;
import com.weltavel.towncashierdesk.utils.interfaces.DialogChoseViewListener;
import com.leaf.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

public class NavigationActivity extends MvpBaseActivity implements View.OnClickListener, DialogChoseViewListener, DataContract.View<HttpModel> {

    private SlideViewPager mSlideViewPager;
    private NativeOrderFragment mNativeOrderFragment;
    private ViewPageAdapter mViewPageAdapter;
    private OrderFragment mOrderFragment;
    private StoreFragment mStoreFragment;
    private BaseBottomBar mBaseBottomBar;
    private MyFragment mMyFragment;
    /**
     * Becomes true after the first attempt to show the settings dialog, so later focus gains in
     * this instance skip it.
     */
    private boolean isShowNotification;
    private BluetoothAdapter mAdapter;
    private GuideDialog mGuideDialog;
    private String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code checked in onRequestPermissionsResult to start the storage request after the
     * location request.
     */
    private int PERMISSION_REQUEST_COARSE_LOCATION = 2;
    /**
     * Holds the persisted "guide" flag. False means the guide dialog has not been shown yet.
     */
    private boolean isFirst;
    private NavigationPresenter mPresenter;
    private String devId;
    private String storeId;
    private NotificationSettingDialog mSettingDialog;
    /**
     * True only when notifications, the battery-optimization exemption and the float permission
     * all check out. Otherwise the settings dialog is offered.
     */
    private boolean isOpenNotification;
    private NavOrderFragment mNavOrderFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void getView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bar));
        mSlideViewPager = findViewById(R.id.svp);
        mBaseBottomBar = findViewById(R.id.bbb);

        // On API 23 and later only location is requested here, and storage follows from the
        // callback. Below 23, storage is requested directly.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }
        // Runs right after the permission requests are issued, without waiting for their results.
        initBlueTooth();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage request follows once the location request has finished
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {
            // The storage request is made whatever the location result was.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }
    }

    private MMKV kv;
    private String url;
    private String token;

    @Override
    protected void setListener() {
        mGuideDialog = new GuideDialog(this, this);
        mSettingDialog = new NotificationSettingDialog(this, this);
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        storeId = kv.decodeString("id", "");
        devId = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("devId", "");
        url = kv.decodeString("url", "");
        // The default of false makes the guide appear on a fresh install.
        isFirst = kv.decodeBool("guide", false);
        // The token comes only from the launching intent and goes only to the store fragment. It
        // is null if the extra is absent.
        token = getIntent().getStringExtra("token");
        mStoreFragment = new StoreFragment();
        mOrderFragment = new OrderFragment();
        mNativeOrderFragment = new NativeOrderFragment();
        mNavOrderFragment = new NavOrderFragment();
        mMyFragment = new MyFragment();
        mOrderFragment.setUrlId(url, storeId);
        mStoreFragment.setStoreId(storeId, token);
        mMyFragment.setStoreId(storeId);
        mNavOrderFragment.setDishId(storeId);
        // Array order fixes the page indices that onClick uses: 0 for the nav order page, 1 for
        // store, 2 for my.
        Fragment[] fragments = new Fragment[]{mNavOrderFragment, mStoreFragment, mMyFragment};
        mViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        mSlideViewPager.setAdapter(mViewPageAdapter);
        mSlideViewPager.setIsScanScroll(false);
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not recreate them.
        mSlideViewPager.setOffscreenPageLimit(fragments.length);
        mBaseBottomBar.setBtn1Listener(this);
        // the shared bar's message tab has no page here
        mBaseBottomBar.tab3Container.setVisibility(View.GONE);

        // Starts on page 0 with button 2 highlighted, the same pairing onClick uses for
        // the order tab.
        mBaseBottomBar.changeColorBtn2();
        mSlideViewPager.setCurrentItem(0);
        isOpenNotification = false;
        // Below API 23 the ternary yields false. isOpenNotification then stays false and the
        // settings dialog will be offered even if the other two checks pass.
        if (SystemUtils.isNotificationEnabled(this) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ((PowerManager) getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName()) : false) && SystemUtils.checkFloatPermission(this)) {
            isOpenNotification = true;
        }
    }

    @Override
    protected void setData(boolean isRefresh) {
        // Created here. onResume checks it for null before pushing, so a resume before this point
        // skips the push.
        mPresenter = new NavigationPresenter(this, this);
        mPresenter.pushDevToken(devId, storeId);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showDataInfo(HttpModel model) {
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is written as soon as the dialog is shown. Dismissing it early therefore still
        // prevents it from showing again on later launches.
        if (!isFirst) {
            if (mGuideDialog != null && !mGuideDialog.isShowing()) {
                mGuideDialog.show();
                kv.encode("guide", true);
                isFirst = true;
            }
        }
        if (!isOpenNotification && !isShowNotification) {
            if (mSettingDialog != null && !mSettingDialog.isShowing()) {
                mSettingDialog.show();
            }
            // Set even when the dialog was already showing, so there is at most one attempt per
            // activity instance.
            isShowNotification = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key sends the app to the home screen instead of closing it
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Returning true below consumes the key, so the activity is backgrounded rather than
            // finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Each tab pairs a bar highlight with a page index: btn1 with page 1, btn2 with page 0,
        // btn3 with page 2.
        switch (view.getId()) {
            case R.id.nav_store_tab:
                mBaseBottomBar.changeColorBtn1();
                mSlideViewPager.setCurrentItem(1);
                break;
            case R.id.nav_order_tab:
                mBaseBottomBar.changeColorBtn2();
                mSlideViewPager.setCurrentItem(0);
                // Every tap on the order tab starts MusicService with a "type" extra of 2.
                Intent intent = new Intent(this, MusicService.class);
                intent.putExtra("type", 2);
                startService(intent);
                break;
            case R.id.nav_self_tab:
                mBaseBottomBar.changeColorBtn3();
                mSlideViewPager.setCurrentItem(2);
                break;
        }
    }

    private void initBlueTooth() {
        // The adapter is cached. getDefaultAdapter returns null on devices without Bluetooth, and
        // the method then stops.
        if (mAdapter == null) {
            mAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (mAdapter == null) {
            return;
        }
        if (!mAdapter.isEnabled()) {
            // Only switch Bluetooth on when it is fully off
            if (mAdapter.getState() != BluetoothAdapter.STATE_OFF) {
                return;
            }
            // enable() only starts switching on and returns before the adapter is on.
            mAdapter.enable();
        }
        String blueToothAddress = BluetoothPrefs.getAddress(getApplicationContext());
        if (!TextUtils.isEmpty(blueToothAddress)) {
            BluetoothPrefs.getName(getApplicationContext());
        }

    }

    @Override
    public void dialogViewClickListener(View view) {
        // Both dialogs were built with this activity as listener, so the clicked view id decides
        // the action. The renewal status is read from MMKV at click time, not at setup.
        if (view.getId() == R.id.tv_confirm) {
            if (mStoreFragment != null) {
                Intent intent = new Intent(this, StoreSettingActivity.class);
                intent.putExtra("dishId", storeId);
                intent.putExtra("renewStatus", MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("renewStatus", ""));
                startActivity(intent);

            }
        }
        if (view.getId() == R.id.tv_jump) {
            Intent intent = new Intent(this, NotificationSettingActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the device-token push on every return to this screen, provided a device id was
        // stored.
        if (mPresenter != null && !TextUtils.isEmpty(devId)) {
            mPresenter.pushDevToken(devId, storeId);
        }
    }
}
