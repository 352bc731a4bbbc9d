/*
 * Shows the store's attribute list under a bottom bar and lets each row be edited or toggled. The
 * presenter loads the list at start; onSuccess sorts answers by type, 0 for the list and 1 for a
 * status change, and a successful change reloads the list. Edits open EditDishAttrActivity with
 * request code 1001, and a 1001 result reloads as well. The bar's other tabs open the type and
 * business-management screens, each given the same id in the "dishId" extra.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import app.screenshot.SpacingDividerDecoration;

import listener.BottomBarListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.AttrControllerAdapter;
import com.weltavel.towncashierdesk.model.AttrListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.custom_view.BottomBarViewLayout;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

import app.presenter.CategoryStatusPresenter;

/**
 * @Description: 商品属性控制界面
 */
public class AttrControllerActivity extends MvpBaseActivity implements View.OnClickListener, HttpRequestCallback<HttpModel>, BottomBarListener, BaseQuickAdapter.OnItemChildClickListener {
    public RecyclerView recyclerView;
    public TextView titleTv;
    public ImageView backBtn;
    public BottomBarViewLayout bottomBar;
    public AttrControllerAdapter mAdapter;
    public ArrayList<AttrListModel.DataBean> listData;
    public LoadingDialog loadingDialog;
    public CategoryStatusPresenter presenter;
    /**
     * Read from "userId" in the "store" MMKV, defaulting to "", and passed as "dishId" to each
     * screen this one opens.
     */
    public String dishID;

    @Override
    public void initData() {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white));
        recyclerView = findViewById(R.id.rv_goods_list);
        backBtn = findViewById(R.id.iv_back);
        titleTv = findViewById(R.id.tv_title);
        bottomBar = findViewById(R.id.bottom_bar);
    }

    @Override
    public void initPresenter(boolean b) {
        presenter = new CategoryStatusPresenter(this,this);
        presenter.loadCategories();
    }

    @Override
    public void initViews() {
        titleTv.setText("属性管理");
        dishID = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("userId", "");
        listData = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);

        bottomBar.setListener(this);
        bottomBar.showMenu(3);

        mAdapter = new AttrControllerAdapter(R.layout.item_edit_attr_list, listData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds spacing between the rows.
        recyclerView.addItemDecoration(new SpacingDividerDecoration(this));
        recyclerView.setAdapter(mAdapter);
        backBtn.setOnClickListener(this);
        // Row child clicks on the edit hint and the status icon arrive in onItemChildClick.
        mAdapter.setListener(this);
    }

    /**
     * @Description: 处理属性列表接口返回的数据
     */
    public final void getDataList(String result) {
        // A parse failure or a code other than 1 leaves the list as it was, with no message.
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when "code" is missing, which counts as a failure here.
            if (jsonObject.optInt("code") == 1) {
                Gson gson = new Gson();
                AttrListModel logsResult = gson.fromJson(result, AttrListModel.class);
                // Cleared before refilling, so each reload replaces the rows instead of appending.
                listData.clear();
                listData.addAll(logsResult.getData());
                mAdapter.setNewData(listData);
            }
        } catch (Exception e) {
        }
    }

    /**
     * @Description: 处理操作接口返回的数据，成功后重新加载属性列表
     */
    public final void getStatusResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Any other code shows the server's "info" text; an answer that is not JSON is
            // ignored.
            if (jsonObject.optInt("code") == 1) {
                presenter.loadCategories();
            } else {
                ToastUtils.show(this, jsonObject.optString("info"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int createContentView() {
        return R.layout.activity_attr_controller;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(HttpModel data) {
        // Types other than 0 and 1 are ignored.
        switch (data.getType()) {
            case 0:
                // 获取属性列表
                getDataList(validateJson(data.getResult()));
                break;
            case 1:
                // 操作结果
                getStatusResult(validateJson(data.getResult()));
                break;
        }
    }

    @Override
    public void showLoading() {
        if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001: the request code from the add tab's launch and a 1001 result from
        // the edit screen. Any other result leaves the list as is.
        if (requestCode == 1001 && resultCode == 1001) {
            presenter.loadCategories();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // the bar's first tab closes this screen, the same as the back button.
            case R.id.tabContainer1:
                finish();
                break;
            case R.id.tabContainer3:
                intent = new Intent(this, TypeControllerActivity.class);
                intent.putExtra("dishId", dishID);
                startActivity(intent);
                break;
            case R.id.tabContainer2:
                intent = new Intent(this, StoreControllerActivity.class); // 跳转到经营管理界面
                intent.putExtra("dishId", dishID);
                startActivity(intent);
                break;
            case R.id.tabContainer4:
                // 跳转添加属性界面 (the bar's fourth tab, 添加属性)
                intent = new Intent(this, EditDishAttrActivity.class);
                intent.putExtra("dishId", dishID);
                startActivityForResult(intent, 1001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes listData, the same list given to the adapter in getDataList.
        AttrListModel.DataBean item = listData.get(position);
        if (view.getId() == R.id.tv_hint) {
            // the attribute editor with this row; its 1001 result reloads the list
            startActivityForResult(EditDishAttrActivity.Companion.createIntent(this, "", "", new Gson().toJson(item)), 1001);
        } else if (view.getId() == R.id.iv_status) {
            // "1" sends "0", anything else "1"; the answer (type 1) reloads the list
            String newEnabled = "1".equals(item.getEnabled()) ? "0" : "1";
            presenter.updateCategoryStatus(item.getCat_id(), newEnabled);
        }
    }

};
