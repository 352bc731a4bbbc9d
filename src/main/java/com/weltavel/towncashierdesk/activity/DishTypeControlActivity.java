/*
 * Shows the dish categories in a list and opens the screens that edit them, as well as related
 * control screens. The presenter is created in requestActiveInfo and fetches the data. onSuccess
 * hands the response text to parseResult, which replaces the adapter's contents when the code is
 * 1. Edit screens are started for a result with request code 1001. A result of 1001 from them
 * makes the presenter fetch the list again, so saved edits appear without leaving this screen.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import http.HttpRequestCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.DishTypeControllerAdapter;
import com.weltavel.towncashierdesk.model.DishTypeControllerModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import databinding.ListPanelBinding;

import app.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import listener.DishTypeListener;

import org.json.JSONObject;

import app.presenter.ShowHidePresenter;

/**
 *
 * 菜品类别控制面板
 */
public final class DishTypeControlActivity extends KtMvpBaseActivity implements DishTypeListener, HttpRequestCallback<HttpModel>, View.OnClickListener {
    public static final class DishTypeControlStarter {


        /**
         * 创建intent对象
         */
        @NonNull
        public Intent createIntent(@NonNull Context context) {

            // No extras are needed; the screen loads everything itself through the presenter.
            Intent intent = new Intent(context, DishTypeControlActivity.class);

            return intent;
        }
    }

    public static final DishTypeControlStarter starter = new DishTypeControlStarter();

    public ListPanelBinding binding;  //布局绑定类


    public LoadingDialog loadingDialog;
    public DishTypeControllerAdapter adapter;

    public ShowHidePresenter presenter;

    /**
     * Given to the adapter at construction; onDishTypeClick reads the tapped category from it by
     * position.
     */
    public List<DishTypeControllerModel.DataBean> dataList = new ArrayList<>();

    @NonNull
    @Override
    public View createContentView() {
        binding = ListPanelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void preInit() {
        statusbar.StatusBarUtils.setColor(this, getResources().getColor(R.color.white));

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void requestActiveInfo(boolean isManualRefresh) {
        // updateVisibility is the single fetch call; onActivityResult calls it again to reload
        // after an edit.
        presenter = new ShowHidePresenter(this, this);
        presenter.updateVisibility();

    }

    @Override
    public void initViews() {

        // businessType is read from the multi-process "store" storage and defaults to 1 when
        // absent. Only the value 2 hides the middle panel and leaves it without a click listener.
        MMKV mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        int businessType = mmkv.decodeInt("businessType", 1);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_default_empty, null, false);
        TextView tvNoOrder = emptyView.findViewById(R.id.tv_no_order);
        tvNoOrder.setText("暂无数据");
        if (businessType == 2) {
            binding.listPanelMiddle.setVisibility(View.GONE);
        } else {
            binding.listPanelMiddle.setOnClickListener(this);
        }

        adapter = new DishTypeControllerAdapter(R.layout.list_item_layout7, dataList);
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerList.setAdapter(adapter);
        binding.recyclerList.setNestedScrollingEnabled(false);
        if (adapter != null) {
            adapter.setListener(this);
        }
        binding.imageOne.setOnClickListener(this);
        binding.listPanelRight.setOnClickListener(this);
        binding.listPanelLeft.setOnClickListener(this);
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }

    }

    /**
     * 解析结果
     */
    public final void parseResult(String body) {
        try {
            JSONObject json = new JSONObject(body);
            int code = json.optInt("code");
            if (code == 1) {
                DishTypeControllerModel itemModel = new Gson().fromJson(body, DishTypeControllerModel.class);

                // Each successful reply replaces the whole list rather than appending to it; a
                // code other than 1 leaves it unchanged.
                adapter.getData().clear();
                adapter.getData().addAll(itemModel.getData());
                adapter.notifyDataSetChanged();


            }
        } catch(Exception E) {
            // A body that is not valid JSON or does not fit the model is only logged; the list
            // keeps its old contents.
            Log.e("DishTypeControlActivity", "parseResult failed", E);
        }
    }

    @Override
    public void onSuccess(@Nullable HttpModel t) {
        parseResult(t.getResult());
    }

    /**
     * A failed request changes nothing on screen; the list keeps what it last showed.
     */
    @Override
    public void onError() {

    }

    @Override
    public void showLoading() {
        if(!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an edit screen started with request 1001 that answers 1001 triggers a reload; any
        // other result leaves the list as it is.
        if(requestCode == 1001 && resultCode == 1001) {
            presenter.updateVisibility();
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch; ids are compared with the
        // binding's views rather than resource constants.
        Integer id = view != null ? view.getId() : null;
        if(id != null && id == binding.imageOne.getId()) {
            finish();
        } else if(id != null && id == binding.listPanelRight.getId()) {
            startActivity(StoreControlActivity.launcher.createIntent(DishTypeControlActivity.this));
        } else if(id != null && id == binding.listPanelMiddle.getId()) {
            startActivity(DishAttrControlActivity.companion.createIntent(DishTypeControlActivity.this));
        } else if(id != null && id == binding.listPanelLeft.getId()) {
            // No list item is involved here, so the editor gets -1, an empty json string and -1;
            // its result comes back under request 1001.
            startActivityForResult(EditDishTypeActivity.Companion.createIntent(DishTypeControlActivity.this, -1, "", -1), 1001);
        }
    }

    @Override
    public void onDishTypeClick(@NonNull View view, int position, int parentId) {
        int id = view.getId();
        // Both tap targets send the tapped category serialized by Gson; they differ only in the
        // mode and parent passed to the editor.
        if(id ==  R.id.tag_layout) {
            Gson gson = new Gson();
            String json = gson.toJson(dataList.get(position));
            // A tap on a child's tag passes 3 (edit that child) and its index in child_list.
            startActivityForResult(EditDishTypeActivity.Companion.createIntent(DishTypeControlActivity.this, 3, json, parentId), 1001);
        }
        else if(id == R.id.click_area) {
            Gson gson = new Gson();
            String json = gson.toJson(dataList.get(position));

            // A tap on the item's click area passes mode 1 and parent -1, with the same request
            // code, so a saved change reloads the list.
            startActivityForResult(EditDishTypeActivity.Companion.createIntent(DishTypeControlActivity.this, 1, json, -1), 1001);
        }
    }
}
