/*
 * Handles a partial refund for one order, whose id, serial number and status come in as Intent
 * extras. RefundPresenter replies arrive in onSuccess and are sent on by type: 0 goods list, 1
 * refund detail, 2 refund result. The goods are grouped by their pocket value into packets for the
 * adapter. submitRefund checks the chosen goods and quantities, builds a gid/num JSON list, stores
 * it in refundJson and calls applyRefund. When the detail dialog is confirmed, that stored JSON is
 * sent with updateRefundStatus. A success dialog closes the screen on confirm, and an error dialog
 * only shows the server's text.
 */
package com.weltavel.towncashierdesk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import app.presenter.RefundPresenter;
import app.view.BaseView;

import app.screenshot.DecimalMath;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.DrawbackPacketInfoAdapter;
import com.weltavel.towncashierdesk.model.DishDrawbackListModel;
import com.weltavel.towncashierdesk.model.DishDrawbackPacketModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.RefundOrderDetailModel;
import com.weltavel.towncashierdesk.model.RefundOrderNumberModel;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.dialog.RefundOrderDetailDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.RefundOrderErrorHintDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.RefundOrderSuccessHintDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

public class DishDrawbackListActivity extends MvpBaseActivity implements View.OnClickListener, BaseView<HttpModel> {

    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView titleView;
    public TextView submitButton;
    /**
     * refundJson stays null until submitRefund runs, and the detail dialog's confirm reuses the
     * last value stored.
     */
    public String orderId, orderStatus, orderSN, refundJson;
    /**
     * Holds one entry per distinct pocket value; the adapter receives this same instance and it is
     * refilled in place.
     */
    public ArrayList<DishDrawbackPacketModel> packetList;
    public RefundPresenter refundPresenter;
    public LoadingDialog loadingDialog;
    public DrawbackPacketInfoAdapter adapter;
    public BabushkaText tipText;

    @Override
    public int createContentView() {
        return R.layout.activity_dish_drawback_list;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        titleView = findViewById(R.id.txt_top_title);
        backButton = findViewById(R.id.txt_top_return);
        recyclerView = findViewById(R.id.recyclerView);
        submitButton = findViewById(R.id.txt_submit);
        tipText = findViewById(R.id.bab_text);
        // The extras are read before initPresenter, which asks for this order's goods.
        orderId = getIntent().getStringExtra("id");
        orderSN = getIntent().getStringExtra("orderSN");
        orderStatus = getIntent().getStringExtra("orderStatus");
    }

    @Override
    public void initPresenter(boolean z) {
        refundPresenter = new RefundPresenter(this, this);
        refundPresenter.loadRefundDetail(orderId);
    }

    @Override
    public void initViews() {
        titleView.setText("部分退款");
        loadingDialog = new LoadingDialog(this);
        // Cleared first so that display shows only the five spans added below: black and red runs
        // alternate to highlight the two rules.
        tipText.clear();
        tipText.addSpan(new BabushkaText.Span.Builder("1.如需单独退商品的某几份，")
                .setForegroundColor(getResources().getColor(R.color.theme_font_black)).build());
        tipText.addSpan(new BabushkaText.Span.Builder("请修改对应的商品数量")
                .setForegroundColor(getResources().getColor(R.color.theme_font_red_color)).build());
        tipText.addSpan(new BabushkaText.Span.Builder("，例如：3瓶可乐需退一个，将数量3修改为1即可；\n2.部分退款")
                .setForegroundColor(getResources().getColor(R.color.theme_font_black)).build());
        tipText.addSpan(new BabushkaText.Span.Builder("至少保留一份商品")
                .setForegroundColor(getResources().getColor(R.color.theme_font_red_color)).build());
        tipText.addSpan(new BabushkaText.Span.Builder("，不能全部退完，如需全额退款, 请在列表选择【全额退款】。")
                .setForegroundColor(getResources().getColor(R.color.theme_font_black)).build());
        tipText.display();
        packetList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DrawbackPacketInfoAdapter(R.layout.item_dish_drawback_packet_list, packetList);
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    public final void parseGoodsList(String str) {
        try {
            if (new JSONObject(str).optInt("code") == 1) {
                DishDrawbackListModel dishDrawbackListModel = new Gson().fromJson(str, DishDrawbackListModel.class);
                // 按照pocket分类商品，相同pocket的商品放在同一个DrawbackPacketModel中
                ArrayList<DishDrawbackPacketModel> tempList = new ArrayList<>();
                // 遍历商品列表，根据pocket分类
                for (DishDrawbackListModel.DataBean goods : dishDrawbackListModel.getData()) {
                    // -1 means "no packet yet"; a match stores position+1 and is decremented
                    // below. Trace: pockets A, B, A create packets 0 and 1, then the third item
                    // finds packet 0 (curIndex 1, then 0) and is appended there.
                    int curIndex = -1;
                    for (DishDrawbackPacketModel model : tempList) {
                        if (goods.getPocket().equals(model.getPocket())) {
                            curIndex = tempList.indexOf(model) + 1;
                        }
                    }
                    // 如果没有该pocket，则新建一个DrawbackPacketModel，将商品添加到该pocket中
                    if (curIndex == -1) {
                        DishDrawbackPacketModel model = new DishDrawbackPacketModel();
                        model.setPocket(goods.getPocket());
                        ArrayList<DishDrawbackListModel.DataBean> goodsList = new ArrayList<>();
                        goodsList.add(goods);
                        model.setGoodsInfoList(goodsList);
                        tempList.add(model);
                    } else {
                        // 如果已有该pocket，则将商品添加到该pocket中
                        curIndex -= 1;
                        tempList.get(curIndex).getGoodsInfoList().add(goods);
                    }
                }
                // The shared list is replaced only after grouping finishes, so a reply that fails
                // partway keeps the previous packets.
                packetList.clear();
                packetList.addAll(tempList);
                adapter.setNewData(packetList);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Code 1 shows the success dialog and any other code the error dialog, both with the server's
     * info text; a body that is not JSON shows nothing.
     */
    public final void handleRefundResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code") == 1) {
                showRefundSuccessDialog(jSONObject.optString("info"));
            } else {
                showRefundErrorDialog(jSONObject.optString("info"));
            }
        } catch (Exception ignored) {}
    }

    /**
     * Unlike the other parsers, the code is read from the Gson model, not from a raw JSONObject;
     * success shows the detail rows for confirmation.
     */
    public final void parseRefundDetail(String str) {
        try {
            RefundOrderDetailModel refundOrderDetailModel = new Gson().fromJson(str, RefundOrderDetailModel.class);
            if (refundOrderDetailModel.getCode() == 1) {
                showRefundDetailDialog(refundOrderDetailModel.getData());
            } else {
                showRefundErrorDialog(refundOrderDetailModel.getInfo());
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onSuccess(HttpModel t) {
        validateJson(t.getResult());
        // Types other than 0, 1 and 2 are ignored.
        switch (t.getType()) {
            case 0:
                parseGoodsList(t.getResult());
                break;
            case 1:
                parseRefundDetail(t.getResult());
                break;
            case 2:
                handleRefundResponse(t.getResult());
                break;
        }
    }

    public final void showRefundDetailDialog(List<RefundOrderDetailModel.DataBean> dataBeans) {
        RefundOrderDetailDialogFragment refundOrderDetailDialogFragment = new RefundOrderDetailDialogFragment(dataBeans);
        refundOrderDetailDialogFragment.setCanceledOnTouchOutside(true).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object data) {
                // Sends the order status and serial number from the Intent together with the
                // refundJson built by the last submitRefund.
                refundPresenter.updateRefundStatus(orderStatus, orderSN, refundJson);
            }

            @Override
            public void onCancel(Object data) {

            }
        }).show(getSupportFragmentManager(), "showRefundOrderDetailDialog");
    }

    public final void showRefundErrorDialog(String errorMsg) {
        new RefundOrderErrorHintDialogFragment(errorMsg)
                .setCanceledOnTouchOutside(true)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object data) {

                    }

                    @Override
                    public void onCancel(Object data) {

                    }
                }).show(getSupportFragmentManager(), "showRefundOrderErrorDialog");
    }

    public final void showRefundSuccessDialog(String successMsg) {
        new RefundOrderSuccessHintDialogFragment(successMsg)
                .setCanceledOnTouchOutside(true)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object data) {
                        // Confirming success closes the refund screen; cancelling leaves it open.
                        finish();
                    }

                    @Override
                    public void onCancel(Object data) {

                    }
                }).show(getSupportFragmentManager(), "showRefundOrderSuccessDialog");
    }

    public final void submitRefund() {
        // 所有列表中勾选的item
        int flag = 0;
        ArrayList<DishDrawbackListModel.DataBean> choseDataList = new ArrayList<>();
        for (DishDrawbackPacketModel packetModel : packetList) {
            for (DishDrawbackListModel.DataBean goods : packetModel.getGoodsInfoList()) {
                if (goods.isChose()) {
                    // 原始数量 - 已退数量 = 可退数量
                    int number = (int) DecimalMath.subtract2(Integer.parseInt(goods.getGoods_number()), goods.getRefund_num());
                    if (goods.getCurrentNumber() != -1) {
                        number = goods.getCurrentNumber();
                    }
                    if (number == 0) {
                        flag = 1;
                        // Zero-quantity items are skipped, and because the flag is checked first,
                        // the zero-quantity toast wins over the "nothing selected" toast.
                        continue;
                    }
                    choseDataList.add(goods);
                }
            }
        }
        // 有退款数量为0的商品时提示并停止提交
        if (flag == 1) {
            ToastUtils.show(this, "退款数量不能为0");
            return;
        }
        if (choseDataList.size() == 0) {
            ToastUtils.show(this, "请选择要退款的商品");
            return;
        }
        // 生成新的json
        ArrayList<RefundOrderNumberModel> refundOrderNumberModels = new ArrayList<>();
        for (DishDrawbackListModel.DataBean goods : choseDataList) {
            // Same quantity rule as the loop above: currentNumber -1 sends the computed remainder,
            // otherwise the edited number, e.g. an edited 1 sends num 1.
            int number = (int) DecimalMath.subtract2(Integer.parseInt(goods.getGoods_number()), goods.getRefund_num());
            RefundOrderNumberModel model = new RefundOrderNumberModel();
            model.setGid(goods.getId());
            if (goods.getCurrentNumber() == -1) {
                model.setNum(number);
            } else {
                model.setNum(goods.getCurrentNumber());
            }
            refundOrderNumberModels.add(model);
        }
        // Kept in the field because the detail dialog's confirm needs the same list later.
        refundJson = new Gson().toJson(refundOrderNumberModels);
        refundPresenter.applyRefund(orderId, refundJson);
    }

    @Override
    public void showLoading() {
        // Nothing is shown once the screen is finishing, which avoids showing a dialog on a
        // closing activity.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back and submit views are handled; any other id falls through.
        switch (v.getId()) {
            case R.id.txt_top_return:
                finish();
                break;
            case R.id.txt_submit:
                submitRefund();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError() {
    }
}
