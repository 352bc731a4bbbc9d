/*
 * Store account screen: shows the store's logo, name, open or resting status and the app version,
 * and offers the store profile, store settings and logout. loadData opens the MMKV store named
 * "store", reads renewStatus and asks StoreProfilePresenter for the store info. Replies come
 * through onSuccess: type 0 goes to handleStoreInfo, which fills the views and keeps the name,
 * phone and logo for the profile screen, and type 2 goes to handleLogout. The store info is
 * requested again on each onResume and whenever the fragment becomes visible, so edits made on
 * other screens show up here.
 */
package com.weltavel.towncashierdesk.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.DialogCallback;

import cn.jpush.android.api.JPushInterface;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.StoreMessageActivity;
import com.weltavel.towncashierdesk.activity.StoreSettingActivity;
import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreInfoModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.RoundImageView;
import com.weltavel.towncashierdesk.utils.dialog.OutdatedDialogFragment;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;

import app.dialog.LoadingDialog;

import http.HttpRequestCallback;

import app.presenter.StoreProfilePresenter;

import app.screenshot.ImageLoadersKt;

import toast.ToastUtils;

public class MyFragment extends MvpBaseFragment implements View.OnClickListener, HttpRequestCallback<HttpModel> {
    public ConstraintLayout storeInfoRow, messageRow, settingRow, profileRow;
    public RoundImageView avatar;
    public TextView nameText, statusText, versionText, logoutButton;

    public StoreProfilePresenter storePresenter;
    /**
     * storeId comes from setStoreId; storeName, storePhone and storeLogo are filled by
     * handleStoreInfo and passed on to StoreMessageActivity.
     */
    public String storeId, storeName, storePhone, storeLogo, renewStatus;
    /**
     * Key-value store shared with other screens; login keys are read here and cleared on logout.
     */
    public MMKV store;

    /** NavigationActivity hands over the store's id. */
    public void setStoreId(String storeId) {
        // Needs to be set before logout or the status tap, which both send storeId.
        this.storeId = storeId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void bindViews(View view) {
        avatar = view.findViewById(R.id.avatar);
        nameText = view.findViewById(R.id.tv_name);
        statusText = view.findViewById(R.id.tv_status);
        profileRow = view.findViewById(R.id.store_profile_row);
        storeInfoRow = view.findViewById(R.id.store_info_row);
        messageRow = view.findViewById(R.id.message_row);
        settingRow = view.findViewById(R.id.setting_row);
        versionText = view.findViewById(R.id.tv_version);
        logoutButton = view.findViewById(R.id.btn_logout);
    }

    @Override
    public void loadData(boolean isTablet) {
        store = MMKV.mmkvWithID("store", 2);
        store.decodeString("userToken");
        store.decodeString("townIsDisable");
        // Falls back to "" when the key is missing; the status tap reads the store again if it is
        // still empty.
        renewStatus = store.decodeString("renewStatus", "");
        // The version name is shown with a leading v.
        versionText.setText("v" + KeyboardUtils.getVersionName(getActivity()));
        storePresenter = new StoreProfilePresenter(getActivity(), this);
        // The result arrives in onSuccess as type 0.
        storePresenter.loadStores();
    }

    @Override
    public void setupViews() {
        new LoadingDialog(getActivity());
        logoutButton.setOnClickListener(this);
        storeInfoRow.setOnClickListener(this);
        messageRow.setOnClickListener(this);
        statusText.setOnClickListener(this);
        settingRow.setOnClickListener(this);
        avatar.setOnClickListener(this);
        profileRow.setOnClickListener(this);
    }

    /**
     * Runs for any reply of type 2; the result text is not inspected. It removes the push aliases,
     * blanks the login keys in store and App's randKey, then opens the login screen and finishes
     * the host activity; an exception is only printed, leaving the user on this screen.
     */
    public final void handleLogout(String result) {
        try {
            PushAgent.getInstance(getActivity()).deleteAlias("dish_" + storeId, "boat_android", new UPushAliasCallback() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
            JPushInterface.deleteAlias(getActivity(), 2);
            store.encode("userType", "");
            store.encode("userId", "");
            store.encode("userToken", "");
            store.encode("userScanCode", "");
            store.encode("randKey", "");
            App.getInstance().setRandKey("");
            Intent intent = new Intent(getActivity(), NavLoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logo and name change the views only when non-empty, so earlier values stay on screen; a
     * missing data object throws and is only printed. Status 1 shows the open text and any other
     * value shows the resting text.
     */
    public final void handleStoreInfo(String result) {
        try {
            Gson gson = new Gson();
            StoreInfoModel bean = gson.fromJson(result, StoreInfoModel.class);
            if (!TextUtils.isEmpty(bean.getData().getDish_logo())) {
                ImageLoadersKt.loadImage(getActivity(), bean.getData().getDish_logo(), this.avatar);
                this.storeLogo = bean.getData().getDish_logo();
            }
            if (!TextUtils.isEmpty(bean.getData().getDish_name())) {
                this.nameText.setText(bean.getData().getDish_name());
            }
            // Set even when empty, which makes a later profile tap show the toast instead of
            // opening the profile.
            this.storeName = bean.getData().getDish_name();
            if (1 == bean.getData().getIs_yingye_status()) {
                this.statusText.setText("营业中");
            } else {
                this.statusText.setText("休息中");
            }
            if (!TextUtils.isEmpty(bean.getData().getContact_phone())) {
                bean.getData().getContact_phone();
            }
            if (!TextUtils.isEmpty(bean.getData().getDish_con_mobile())) {
                // Only a non-empty mobile number replaces the stored phone.
                storePhone = bean.getData().getDish_con_mobile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() { }

    @Override
    public void hideLoading() { }

    @Override
    public void onSuccess(HttpModel value) {
        // Type 0 is the store info and type 2 the logout; other types are ignored.
        switch (value.getType()) {
            case 0:
                handleStoreInfo(checkResponse(value.getResult()));
                break;
            case 2:
                handleLogout(checkResponse(value.getResult()));
                break;
        }
    }

    /**
     * Returns true and shows a dialog that outside touches don't close when the store holds "1"
     * for townIsDisable, so the caller stops; any other value, null included, returns false.
     */
    public final boolean checkTownDisabled() {
        String townIsDisable = store.decodeString("townIsDisable");
        if ("1".equals(townIsDisable)) {
            OutdatedDialogFragment dialog = new OutdatedDialogFragment();
            dialog.withCanceledOnTouchOutside(false).withExitCallback(new DialogCallback() {
                @Override
                public void onConfirm(Object obj) {
                }

                @Override
                public void onCancel(Object obj) {
                }
            }).show(getChildFragmentManager(), "OutdatedDialog");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The profile row and the avatar share this branch; nothing opens until a store name
            // has arrived.
            case R.id.store_profile_row:
            case R.id.avatar:
                if (TextUtils.isEmpty(storeName)) {
                    ToastUtils.show(getActivity(), "请先完善门店信息");
                    return;
                }
                final Intent intent2 = new Intent(getActivity(), StoreMessageActivity.class);
                intent2.putExtra("storeName", storeName);
                intent2.putExtra("storePhone", storePhone);
                intent2.putExtra("storeHeadUrl", storeLogo);
                // Started with request code 1001 so the profile screen's result can be told apart.
                startActivityForResult(intent2, 1001);
                return;
            // The disabled check comes first; then renewStatus is read from the store again if
            // still empty, and the tap does nothing when there is still no value.
            case R.id.tv_status:
                if (checkTownDisabled()) return;
                if (TextUtils.isEmpty(this.renewStatus)) {
                    this.renewStatus = this.store.decodeString("renewStatus");
                }
                if (TextUtils.isEmpty(this.renewStatus)) {
                    return;
                }
                final Intent intent = new Intent(getActivity(), StoreSettingActivity.class);
                intent.putExtra("dishId", this.storeId);
                intent.putExtra("renewStatus", this.renewStatus);
                startActivity(intent);
                return;
            case R.id.btn_logout:
                // The result comes back as type 2 and goes to handleLogout.
                this.storePresenter.logout(this.storeId);
                break;
            // The other registered views, such as the store info, message and setting rows, end
            // here.
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a call before loadData has made the presenter.
        if (storePresenter != null) storePresenter.loadStores();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view is made, when the presenter is still
        // null.
        if (isVisibleToUser && storePresenter != null) storePresenter.loadStores();
    }

    @Override
    public void onError() {

    }
}
