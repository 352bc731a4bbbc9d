/*
 * Drives a store's home screen. After setupViews wires the views, loadData creates a
 * ShopDataPresenter; its overview response arrives in onSuccess, and bindStoreInfo parses it into
 * the header, the sales figures and which entries are visible. bindStoreInfo also caches several
 * flags in the "store" MMKV instance and posts the open or resting status to EventDispatcher, so
 * other components can read them. Every click first passes checkTownDisabled, which reads
 * districtState, and then opens the matching screen with the store id; most entries wait until a
 * store model exists. The QR dialog calls back into onShareImage, which sends the image to WeChat.
 */
package com.weltavel.towncashierdesk.fragment;

import com.weltavel.towncashierdesk.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.CloseDialog;
import app.dialog.QrCodeDialog;

import callback.DialogCallback;
import callback.ShareCallback;

import com.weltavel.towncashierdesk.activity.ActiveControllerActivity;
import com.weltavel.towncashierdesk.activity.BankConfigActivity;
import com.weltavel.towncashierdesk.activity.BillDetailActivity;
import com.weltavel.towncashierdesk.activity.EditDishActivity;
import com.weltavel.towncashierdesk.activity.NewRevenueStatisticsActivity;
import com.weltavel.towncashierdesk.activity.NotificationSettingActivity;
import com.weltavel.towncashierdesk.activity.RenewQualificationParentActivity;
import com.weltavel.towncashierdesk.activity.ReviseBankCardParentActivity;
import com.weltavel.towncashierdesk.activity.StoreCommentListActivity;
import com.weltavel.towncashierdesk.activity.StoreControllerActivity;
import com.weltavel.towncashierdesk.activity.StoreOperationActivity;
import com.weltavel.towncashierdesk.activity.StoreSettingActivity;
import com.weltavel.towncashierdesk.activity.VerificationConfirmLogActivity;
import com.weltavel.towncashierdesk.activity.WithdrawControlActivity;
import com.weltavel.towncashierdesk.activity.WithdrawSettingActivity;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreMessageModel;
import com.weltavel.towncashierdesk.utils.dialog.OutdatedDialogFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import suspendwindow.EventDispatcher;

import java.io.ByteArrayOutputStream;

import http.HttpRequestCallback;

import app.presenter.ShopDataPresenter;

import toast.ToastUtils;

import app.screenshot.AppConstants;
import app.screenshot.ImageLoadersKt;

public class StoreFragment extends MvpBaseFragment implements HttpRequestCallback<HttpModel>, View.OnClickListener, OnRefreshListener, ShareCallback {

    public ImageView storeHeadIv;
    public TextView dishNameTv, dishStatusTv, checkCodeTv, dayAmountTv, dayOrderCountTv,
            monthAmountTv, monthOrderCountTv, avgPriceTv;
    public ImageView storeCodeIv, closeShopIv;
    public LinearLayout layoutInfo, layoutActivity, layoutWithdrawLog, layoutWithdrawMgr,
            layoutStoreControl, layoutStoreSetting, layoutComment, wdgtBillDetail, wdgtDataStatistics,
            layoutOperation, wdgtMessageManage, layoutWithdrawSetting, wdgtBankConfig, layoutReviseBank,
            layoutRetry, layoutVerifyDetail, layoutReviseBankWrap, layoutVerifyDetailWrap;
    public ConstraintLayout rlInfo;
    public SmartRefreshLayout refreshLayout;
    /**
     * Empty until setStoreId runs; most entries send it as the "id" or "dishId" extra, so screens
     * opened before then receive an empty string.
     */
    public String shopID = "";
    /**
     * districtState equal to "1" marks the town disabled; it starts from the MMKV cache and is
     * replaced by each parsed response. states1, states2 and states3 hold the order, activity and
     * write-off show flags from group_show.
     */
    public String districtState, states1, states2, states3;
    public MMKV mmkv;
    /**
     * Mirrors the latest setUserVisibleHint value and gates the disabled-town dialog raised from
     * bindStoreInfo.
     */
    public boolean hasLoadData;
    public QrCodeDialog qrCodeDialog;
    public CloseDialog closeShopDialog;
    /**
     * Set as soon as Gson parses a response, even if a later step of bindStoreInfo throws; several
     * click branches return early while it is null.
     */
    public StoreMessageModel storeMessageModel;
    /**
     * qualificationID comes from w_mendian_code and feeds the QR dialog; dishName is kept only
     * when the name is non-empty and is passed to the bank config screen.
     */
    public String qualificationID, dishName;
    /**
     * Created in loadData; the refresh and visibility callbacks skip fetching while it is null.
     */
    public ShopDataPresenter presenter;
    public IWXAPI wxApi;

    /** NavigationActivity hands over the store's id (the token goes with every request already). */
    public void setStoreId(String storeId, String token) {
        // The token argument is not stored; only the id is kept.
        shopID = storeId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void bindViews(View view) {
        dayAmountTv = view.findViewById(R.id.day_amount_tv);
        dayOrderCountTv = view.findViewById(R.id.day_order_count_tv);
        storeHeadIv = view.findViewById(R.id.store_head_iv);
        dishNameTv = view.findViewById(R.id.label_five);
        dishStatusTv = view.findViewById(R.id.dish_status_tv);
        checkCodeTv = view.findViewById(R.id.check_code_tv);
        storeCodeIv = view.findViewById(R.id.store_code_iv);
        monthAmountTv = view.findViewById(R.id.month_amount_tv);
        monthOrderCountTv = view.findViewById(R.id.month_order_count_tv);
        avgPriceTv = view.findViewById(R.id.avg_price_tv);
        closeShopIv = view.findViewById(R.id.close_shop_iv);
        layoutInfo = view.findViewById(R.id.layout_info);
        layoutActivity = view.findViewById(R.id.layout_activity);
        layoutWithdrawLog = view.findViewById(R.id.layout_withdraw_log);
        layoutWithdrawMgr = view.findViewById(R.id.layout_withdraw_mgr);
        layoutStoreControl = view.findViewById(R.id.label_right);
        layoutStoreSetting = view.findViewById(R.id.layout_store_setting);
        layoutComment = view.findViewById(R.id.layout_comment);
        wdgtBillDetail = view.findViewById(R.id.wdgt_bill_detail);
        wdgtDataStatistics = view.findViewById(R.id.wdgt_data_statistics);
        layoutOperation = view.findViewById(R.id.layout_operation);
        wdgtMessageManage = view.findViewById(R.id.wdgt_message_manage);
        layoutWithdrawSetting = view.findViewById(R.id.layout_withdraw_setting);
        wdgtBankConfig = view.findViewById(R.id.wdgt_bank_config);
        layoutReviseBank = view.findViewById(R.id.layout_revise_bank);
        layoutVerifyDetail = view.findViewById(R.id.layout_verify_detail);
        layoutReviseBankWrap = view.findViewById(R.id.layout_revise_bank_wrap);
        layoutVerifyDetailWrap = view.findViewById(R.id.layout_verify_detail_wrap);
        layoutRetry = view.findViewById(R.id.layout_retry);
        rlInfo = view.findViewById(R.id.rl_info);
        refreshLayout = view.findViewById(R.id.refresh_layout);
    }

    @Override
    public void setupViews() {
        // Reading townIsDisable here lets checkTownDisabled act on the cached value before any
        // response arrives.
        mmkv = MMKV.mmkvWithID("store", 2);
        districtState = mmkv.decodeString("townIsDisable");
        wxApi = WXAPIFactory.createWXAPI(getActivity(), AppConstants.wxAppId, true);
        // The dialog receives this fragment as its ShareCallback, which routes its share requests
        // to onShareImage.
        qrCodeDialog = new QrCodeDialog(getActivity(), this);
        closeShopDialog = new CloseDialog(getActivity());

        // All clickable entries share onClick, which dispatches on the view id.
        layoutInfo.setOnClickListener(this);
        layoutActivity.setOnClickListener(this);
        layoutWithdrawLog.setOnClickListener(this);
        layoutWithdrawMgr.setOnClickListener(this);
        layoutStoreControl.setOnClickListener(this);
        layoutStoreSetting.setOnClickListener(this);
        layoutComment.setOnClickListener(this);
        wdgtBillDetail.setOnClickListener(this);
        wdgtDataStatistics.setOnClickListener(this);
        layoutWithdrawSetting.setOnClickListener(this);
        layoutOperation.setOnClickListener(this);
        wdgtMessageManage.setOnClickListener(this);
        wdgtBankConfig.setOnClickListener(this);
        layoutReviseBank.setOnClickListener(this);
        layoutVerifyDetail.setOnClickListener(this);
        layoutRetry.setOnClickListener(this);
        checkCodeTv.setOnClickListener(this);
        storeCodeIv.setOnClickListener(this);
        dishStatusTv.setOnClickListener(this);
        closeShopIv.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used; the refresh is ended in bindStoreInfo when the next
        // overview is bound.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void loadData(boolean visible) {
        // A new presenter is built on each call, replacing the one that onRefresh and
        // setUserVisibleHint use.
        presenter = new ShopDataPresenter(getActivity(), this);
        presenter.fetchOverview();
    }

    /**
     * Any exception, such as a missing data object or a non-numeric audio type, is printed and
     * stops the remaining steps, leaving the views and cache writes made before it in place.
     */
    public final void bindStoreInfo(String result) {
        try {
            // 结束下拉刷新
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            }
            storeMessageModel = new Gson().fromJson(result, StoreMessageModel.class);
            // Cached for other screens; the setting entries also pass the same status as the
            // renewStatus extra.
            mmkv.encode("renewStatus", storeMessageModel.getData().getStatus());
            if (!TextUtils.isEmpty(storeMessageModel.getData().getDish_logo())) {
                ImageLoadersKt.loadOrangeBorderImage(getActivity(), storeMessageModel.getData().getDish_logo(), storeHeadIv);
            }
            if (!TextUtils.isEmpty(storeMessageModel.getData().getDish_name())) {
                dishNameTv.setText(storeMessageModel.getData().getDish_name());
                dishName = storeMessageModel.getData().getDish_name();
            }
            // 营业 / 休息
            if ("1".equals(storeMessageModel.getData().getIs_yingye_status())) {
                dishStatusTv.setText("营业中");
                mmkv.encode("workStatus", "营业中");
                dishStatusTv.setTextColor(getResources().getColor(R.color.main_color));
                EventDispatcher.Companion.getInstance().postStatus("营业中");
            } else {
                dishStatusTv.setText("休息中");
                mmkv.encode("workStatus", "休息中");
                dishStatusTv.setTextColor(getResources().getColor(R.color.hint_text_gray));
                EventDispatcher.Companion.getInstance().postStatus("休息中");
            }

            // The figures are shown as the strings the server sent, without formatting.
            dayAmountTv.setText(storeMessageModel.getData().getOrder_day_amount());
            avgPriceTv.setText(storeMessageModel.getData().getAverage_price());
            monthAmountTv.setText(storeMessageModel.getData().getOrder_month_amount());
            dayOrderCountTv.setText(storeMessageModel.getData().getOrder_day_count());
            monthOrderCountTv.setText(storeMessageModel.getData().getOrder_month_count());

            qualificationID = storeMessageModel.getData().getW_mendian_code();

            // The QR dialog is refreshed on every bind, so its content follows the latest store
            // code and name.
            qrCodeDialog.setContent(qualificationID, storeMessageModel.getData().getDish_name());
            districtState = storeMessageModel.getData().getTown_is_disable();
            states1 = storeMessageModel.getData().getGroup_show().getOrder_show();
            states2 = storeMessageModel.getData().getGroup_show().getActivity_show();
            states3 = storeMessageModel.getData().getGroup_show().getWrite_off_show();
            // The three show flags are cached under the openVerification keys, alongside their
            // copies in states1 to states3.
            mmkv.encode("openVerificationOrder", storeMessageModel.getData().getGroup_show().getOrder_show());
            mmkv.encode("openVerificationActivity", storeMessageModel.getData().getGroup_show().getActivity_show());
            mmkv.encode("openVerificationWrite", storeMessageModel.getData().getGroup_show().getWrite_off_show());
            // Writing townIsDisable back keeps the value read in setupViews in step with the
            // latest response.
            mmkv.encode("townIsDisable", districtState);
            // Passing 0 matches no exempt button, so the dialog appears whenever the town is
            // disabled, but only while the fragment is visible.
            if (hasLoadData) {
                checkTownDisabled(0);
            }

            // When is_showup_bank is "0", the entry is removed and its wrapper is made INVISIBLE
            // so it still takes up space; any other value, including null, swaps the two. The
            // write-off flag below drives the verify entry the same way.
            if ("0".equals(storeMessageModel.getData().getIs_showup_bank())) {
                layoutReviseBank.setVisibility(View.GONE);
                layoutReviseBankWrap.setVisibility(View.INVISIBLE);
            } else {
                layoutReviseBankWrap.setVisibility(View.GONE);
                layoutReviseBank.setVisibility(View.VISIBLE);
            }

            if ("0".equals(states3)) {
                layoutVerifyDetail.setVisibility(View.GONE);
                layoutVerifyDetailWrap.setVisibility(View.INVISIBLE);
            } else {
                layoutVerifyDetailWrap.setVisibility(View.GONE);
                layoutVerifyDetail.setVisibility(View.VISIBLE);
            }
            // The notice area is hidden only for "0"; any other value shows it.
            if ("0".equals(storeMessageModel.getData().getIs_notice())) {
                rlInfo.setVisibility(View.GONE);
            } else {
                rlInfo.setVisibility(View.VISIBLE);
            }
            // Integer.valueOf throws on a null or non-numeric audio type; the catch below absorbs
            // it, and since this is the last step nothing else is skipped.
            mmkv.encode("voiceType", Integer.valueOf(storeMessageModel.getData().getAudio_type()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(HttpModel m) {
        // Only responses of type 0 are bound; other types are ignored here.
        if (m.getType() == 0) {
            bindStoreInfo(m.getResult());
        }
    }

    // Shows the outdated dialog when the town is disabled; the bank and withdraw entries stay usable
    public final boolean checkTownDisabled(int btnCode) {
        // Returns true when the dialog was shown, which tells onClick to stop. Example: with
        // districtState "1", a tap on the comment entry returns true, while a tap on the withdraw
        // log returns false because the exempt ids force disable to false.
        boolean disable = "1".equals(districtState);
        if (btnCode == R.id.wdgt_bank_config ||
                btnCode == R.id.layout_withdraw_log ||
                btnCode == R.id.layout_withdraw_mgr ||
                btnCode == R.id.layout_withdraw_setting) {
            disable = false;
        }
        if (disable) {
            // Both callbacks are empty, so closing the dialog leaves the screen unchanged.
            new OutdatedDialogFragment().withCanceledOnTouchOutside(false).withExitCallback(new DialogCallback() {
                @Override
                public void onConfirm(Object obj) {

                }

                @Override
                public void onCancel(Object obj) {

                }
            }).show(getChildFragmentManager(), "OutdatedDialog");
        }
        return disable;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into a byte array; when needRecycle is true the
     * bitmap is recycled after encoding, so the caller must not use it afterwards.
     */
    public static byte[] compressBitmap(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds a transaction tag from an optional prefix and the current time in milliseconds. For
     * example, with prefix "img" and a clock reading of 12345 it returns "img12345"; with null it
     * returns just "12345".
     */
    public static String createTransactionId(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();
    }

    /**
     * Sends the bitmap to WeChat as an image with a 150 by 150 JPEG thumbnail; scene 1 targets the
     * timeline and any other value a chat session.
     */
    public final void shareBitmapToWeChat(int scene, Bitmap bitmap) {
        WXImageObject object = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = object;
        // The thumbnail copy must be made before the source bitmap is recycled; compressBitmap
        // then recycles the copy itself.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        message.thumbData = StoreFragment.compressBitmap(scaled, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = StoreFragment.createTransactionId("img");
        req.message = message;
        if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        wxApi.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        // The town check runs before the switch for every view, so the exempt bank and withdraw
        // entries open even when the town is disabled.
        if (checkTownDisabled(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.close_shop_iv:
                if (closeShopDialog != null && !closeShopDialog.isShowing()) {
                    closeShopDialog.show();
                }
                break;
            case R.id.store_code_iv:
                // Entries that read store data return silently until a model has been parsed.
                if (storeMessageModel == null) {
                    return;
                }
                if (qrCodeDialog != null && !qrCodeDialog.isShowing()) {
                    qrCodeDialog.show();
                }
                break;
            case R.id.layout_activity:
                Intent activity = new Intent(getActivity(), ActiveControllerActivity.class);
                activity.putExtra("id", shopID);
                // The activity entry gets the activity show flag and the comment entry gets the
                // order show flag, both taken from the last bind.
                activity.putExtra("verificationShow", states2);
                startActivity(activity);
                break;
            case R.id.layout_info:
                // Opened through the activity's own factory with an empty string and 1, without
                // the store id.
                startActivity(EditDishActivity.Companion.createIntent(getActivity(), "", 1));
                break;
            case R.id.layout_withdraw_mgr:
                // Withdraw management and the withdraw log share WithdrawControlActivity and are
                // told apart by type "1" here and "0" plus ctype below.
                Intent withdraw = new Intent(getActivity(), WithdrawControlActivity.class);
                withdraw.putExtra("id", shopID);
                withdraw.putExtra("type", "1");
                startActivity(withdraw);
                break;
            case R.id.layout_revise_bank:
                if (storeMessageModel == null) {
                    return;
                }
                // Covers the case where bank details are not yet set, showing a toast instead of
                // opening the screen.
                if ("0".equals(storeMessageModel.getData().getIs_showup_bank())) {
                    ToastUtils.show(getActivity(), "请先完善支付进件");
                    return;
                }
                Intent reviseBank = new Intent(getActivity(), ReviseBankCardParentActivity.class);
                reviseBank.putExtra("storeId", shopID);
                startActivity(reviseBank);
                break;
            case R.id.label_right:
                // This entry and message management pass the id under dishId rather than id; the
                // key must match what the receiving screen reads.
                Intent curIntent = new Intent(getActivity(), StoreControllerActivity.class);
                curIntent.putExtra("dishId", shopID);
                startActivity(curIntent);
                break;
            case R.id.wdgt_message_manage:
                Intent controller = new Intent(getActivity(), NotificationSettingActivity.class);
                controller.putExtra("dishId", shopID);
                startActivity(controller);
                break;
            case R.id.layout_retry:
                // 跳转到续费页面
                if (storeMessageModel == null) {
                    return;
                }
                // The renew screen is opened without extras; the model check only delays it until
                // the first bind.
                startActivity(RenewQualificationParentActivity.companion.createIntent(getActivity()));
                break;
            case R.id.layout_verify_detail:
                if (storeMessageModel == null) {
                    return;
                }
                startActivity(VerificationConfirmLogActivity.Companion.createIntent(getActivity()));
                break;
            case R.id.layout_store_setting:
                if (storeMessageModel == null) {
                    return;
                }
                Intent set = new Intent(getActivity(), StoreSettingActivity.class);
                set.putExtra("dishId", shopID);
                // The renew status is read from the parsed model, not from its MMKV copy.
                set.putExtra("renewStatus", storeMessageModel.getData().getStatus());
                startActivity(set);
                break;
            case R.id.wdgt_bill_detail:
                Intent bill = new Intent(getActivity(), BillDetailActivity.class);
                bill.putExtra("id", shopID);
                startActivity(bill);
                break;
            case R.id.wdgt_data_statistics:
                Intent statistics = new Intent(getActivity(), NewRevenueStatisticsActivity.class);
                statistics.putExtra("id", shopID);
                startActivity(statistics);
                break;
            case R.id.layout_operation:
                Intent operation = new Intent(getActivity(), StoreOperationActivity.class);
                operation.putExtra("id", shopID);
                startActivity(operation);
                break;
            case R.id.layout_comment:
                Intent comment = new Intent(getActivity(), StoreCommentListActivity.class);
                comment.putExtra("id", shopID);
                comment.putExtra("verificationStatus", states1);
                startActivity(comment);
                break;
            case R.id.wdgt_bank_config:
                if (storeMessageModel == null) {
                    return;
                }
                // dishName stays null if no bind has yet supplied a non-empty name.
                startActivity(BankConfigActivity.Companion.createIntent(getActivity(), shopID, dishName));
                break;
            case R.id.layout_withdraw_log:
                if (storeMessageModel == null) {
                    return;
                }
                Intent withdrawControl = new Intent(getActivity(), WithdrawControlActivity.class);
                withdrawControl.putExtra("id", shopID);
                withdrawControl.putExtra("type", "0");
                withdrawControl.putExtra("ctype", storeMessageModel.getData().getCtype());
                startActivity(withdrawControl);
                break;
            case R.id.layout_withdraw_setting:
                if (storeMessageModel == null) {
                    return;
                }
                Intent withdrawSetting = new Intent(getActivity(), WithdrawSettingActivity.class);
                withdrawSetting.putExtra("id", shopID);
                startActivity(withdrawSetting);
                break;
            case R.id.check_code_tv:
                if (storeMessageModel == null) {
                    return;
                }
                // The check-code text and the store code image open the same QR dialog, and only
                // when it is not already showing.
                if (qrCodeDialog != null && !qrCodeDialog.isShowing()) {
                    qrCodeDialog.show();
                }
                break;
            case R.id.dish_status_tv:
                if (storeMessageModel == null) {
                    return;
                }
                // Tapping the status opens the store settings like the setting entry does, adding
                // authPhone only when the server sent one.
                Intent setting = new Intent(getActivity(), StoreSettingActivity.class);
                setting.putExtra("dishId", shopID);
                setting.putExtra("renewStatus", storeMessageModel.getData().getStatus());
                if (!TextUtils.isEmpty(storeMessageModel.getData().getAuth_phone())) {
                    setting.putExtra("authPhone", storeMessageModel.getData().getAuth_phone());
                }
                startActivity(setting);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareImage(int scene, Bitmap bitmap) {
        // The bitmap passed in is recycled while sharing, so the dialog must not reuse it.
        shareBitmapToWeChat(scene, bitmap);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down before loadData has created the presenter does not trigger a fetch.
        if (presenter != null) {
            presenter.fetchOverview();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Visibility is recorded even before the presenter exists; in that case the first fetch
        // comes from loadData.
        hasLoadData = visible;
        if (visible && presenter != null) {
            presenter.fetchOverview();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError() {
    }
}
