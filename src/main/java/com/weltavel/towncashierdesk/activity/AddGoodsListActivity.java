/*
 * Lets the user pick up to five goods from a loaded list, with a search box and a row of removable
 * tags for the current picks. Goods already picked on the previous screen arrive as JSON in the
 * "goodsMessage" extra; when the list text reaches getDataList, matching loaded items are flagged,
 * moved to the front and shown as tags. listAll holds every loaded item, listChoose the picks in
 * tag order, and the counter i feeds the "x/5" label; onItemClick and the tag listener keep these
 * three in step. The add button returns the flagged items as JSON under the same extra with result
 * code 1001.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GoodsChoiceAdapter;
import app.dialog.LoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.AddGoodListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PromoteListModel;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.FlowLayout;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagAdapter;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import app.view.BaseView;
import http.HttpRequestCallback;

import app.presenter.HomePresenter;

/**
 * @Description: 添加商品列表界面，选择商品的界面
 */

public class AddGoodsListActivity extends MvpBaseActivity implements View.OnClickListener, BaseView<HttpModel>, BaseQuickAdapter.OnItemClickListener, TextWatcher {
    public ImageView backBtn;
    public TextView titleTv;
    public RecyclerView recyclerView;
    public GoodsChoiceAdapter mAdapter;
    public TextView button;
    public EditText searchEdit;
    public ImageView deleteEdit;
    public HomePresenter presenter;
    public LoadingDialog loadingDialog;
    public BabushkaText babushkaText;
    public TagFlowLayout tagFlowLayout;

    /**
     * Gives the anonymous tag adapter the layout to inflate each tag view against, without
     * attaching the view to it.
     */
    public static TagFlowLayout getTagFlowLayout(AddGoodsListActivity activity) {
        return activity.tagFlowLayout;
    }

    // 全部商品
    public List<PromoteListModel.DataBean.DataDTO> listAll;
    // 选中的商品
    public List<PromoteListModel.DataBean.DataDTO> listChoose;
    /**
     * Selection counter shown in the "x/5" label. It goes up on select and down on deselect in onItemClick,
     * and is reset to listChoose.size() when a tag is removed.
     */
    public int i = 0;

    // 上个界面传入的已选商品
    public List<PromoteListModel.DataBean.DataDTO> listChooseReceive;


    @Override
    public void initData() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        titleTv = findViewById(R.id.tv_title);
        backBtn = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.rv_goods_list);
        button = findViewById(R.id.tv_add);
        babushkaText = findViewById(R.id.tv_check_num);
        searchEdit = findViewById(R.id.et_search);
        deleteEdit = findViewById(R.id.iv_delete);
        tagFlowLayout = findViewById(R.id.id_flowlayout);
    }

    @Override
    public void initPresenter(boolean visible) {
        // The presenter gets this activity as both context and view; onSuccess hands the returned
        // text to getDataList.
        presenter = new HomePresenter(this, this);
        presenter.loadHomeData();
    }

    @Override
    public void initViews() {
        titleTv.setText("选择商品");
        listAll = new ArrayList<>();
        listChoose = new ArrayList<>();
        listChooseReceive = new ArrayList<>();

        // Without the extra, listChooseReceive stays the empty list made above, so nothing starts
        // selected.
        if (getIntent().getStringExtra("goodsMessage")!=null){
            Gson gson = new Gson();
            List<PromoteListModel.DataBean.DataDTO> logs = gson.fromJson(getIntent().getStringExtra("goodsMessage"), new TypeToken<List<PromoteListModel.DataBean.DataDTO>>() {
            }.getType());
            listChooseReceive = logs;
        }


        // 商品列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsChoiceAdapter(R.layout.item_promote_list_check, listAll);
        recyclerView.setAdapter(mAdapter);
        button.setVisibility(View.VISIBLE);
        // A resource id of 0 removes the button's background.
        button.setBackgroundResource(0);
        mAdapter.setOnItemClickListener(this);
        searchEdit.addTextChangedListener(this);
        deleteEdit.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);
        backBtn.setOnClickListener(this);
        button.setOnClickListener(this);

        // Tapping a tag removes that pick; see onTagClickListener.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> onTagClickListener(view, position, parent));
    }

    /**
     * @Description: 处理商品列表数据
     */
    public final void getDataList(String result) {
        try {
            Gson gson = new Gson();
            AddGoodListModel logsResult = gson.fromJson(result, AddGoodListModel.class);
            // A null data field adds nothing, but the received picks are still copied into
            // listChoose and drawn as tags below.
            if (logsResult.getData() != null) {
                listAll.addAll(logsResult.getData());
            }
            // Flags each loaded item whose id equals a received pick's id and counts it, so the
            // label starts at the number of matches; for example, received ids 7 and 9 that are
            // both loaded give two flagged items and a count of 2.
            for (int i = 0; i < listChooseReceive.size(); i++) {
                for (int j = 0; j < listAll.size(); j++) {
                    if (listChooseReceive.get(i).getId().equals(listAll.get(j).getId())) {
                        listAll.get(j).setChose(true);
                        this.i++;
                    }
                }
            }
            // The received objects, not the loaded ones, become the tag entries.
            listChoose.addAll(listChooseReceive);
            infoLableFlowLayout();

            // Moves picked items ahead of unpicked ones: whenever an unpicked item at i sits
            // before a picked one at j, their id, name and flag are exchanged in place, with the
            // first item's id and name held in goodItem meanwhile. Only these three fields move.
            // Example: flags [false, true, false, true] become [true, false, false, true] at i =
            // 0, j = 1, then [true, true, false, false] at i = 1, j = 3.
            for (int i = 0; i < listAll.size(); i++) {
                for (int j = 0; j < listAll.size(); j++) {
                    if (!listAll.get(i).isChose()&&listAll.get(j).isChose()&&i<j) {
                        PromoteListModel.DataBean.DataDTO goodItem = new PromoteListModel.DataBean.DataDTO();

                        goodItem.setG_name(listAll.get(i).getG_name());
                        goodItem.setId(listAll.get(i).getId());

                        listAll.get(i).setId(listAll.get(j).getId());
                        listAll.get(i).setChose(listAll.get(j).isChose());
                        listAll.get(i).setG_name(listAll.get(j).getG_name());

                        listAll.get(j).setChose(goodItem.isChose());
                        listAll.get(j).setId(goodItem.getId());
                        listAll.get(j).setG_name(goodItem.getG_name());
                    }
                }
            }

            // One full redraw after marking and reordering.
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.notifyDataSetChanged();
            ToastUtils.show(this, "商品数据加载失败");
        }
    }

    /**
     * @Description: 处理LabelFlowLayout
     */
    public void infoLableFlowLayout() {
        // 1.移除所有子视图，
        tagFlowLayout.removeAllViews();
        // A new adapter over listChoose is set on each call, so the tags follow the list's current
        // order; each tag shows the name of the pick at its position.
        tagFlowLayout.setAdapter(new TagAdapter<PromoteListModel.DataBean.DataDTO>(listChoose) {
            @Override
            public View getView(FlowLayout parent, int i, PromoteListModel.DataBean.DataDTO dataDTO) {
                View viewA = LayoutInflater.from(AddGoodsListActivity.this).inflate(R.layout.tagview, getTagFlowLayout(AddGoodsListActivity.this), false);
                TextView tagTxt = viewA.findViewById(R.id.tv_context);
                ImageView delete = viewA.findViewById(R.id.iv_tag_delete);
                tagTxt.setText(listChoose.get(i).getG_name());
                return viewA;
            }
        });

        // Rebuilds the label from three spans with only the count in white; with i = 3 it ends in
        // "(3/5)" after the gray prompt.
        babushkaText.clear();
        babushkaText.addSpan(
                new BabushkaText.Span.Builder("以下商品最多只能选择五个(")
                        .setForegroundColor(getResources().getColor(R.color.gray))
                        .build());
        babushkaText.addSpan(
                new BabushkaText.Span.Builder(i + "")
                        .setForegroundColor(getResources().getColor(R.color.white))
                        .build());
        babushkaText.addSpan(
                new BabushkaText.Span.Builder("/5)")
                        .setForegroundColor(getResources().getColor(R.color.gray))
                        .build());
        babushkaText.updateText();
    }


    @Override
    public int createContentView() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(HttpModel data) {
        getDataList(data.getResult());
    }

    @Override
    public void showLoading() {
        // Skipped while finishing or when the dialog is already showing, so repeated calls do not
        // show it twice.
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 已选满5个时，点击未选中的商品不做处理
        if (mAdapter.getData().get(position).isChose() || listChoose.size() < 5) {
            mAdapter.getData().get(position).setChose(!mAdapter.getData().get(position).isChose());
            if (mAdapter.getData().get(position).isChose()) {
                // The counter moves by one each way, and the tapped object itself is added to or
                // removed from listChoose.
                i++;
                listChoose.add(mAdapter.getData().get(position));
            } else {
                i--;
                listChoose.remove(mAdapter.getData().get(position));
            }
            // 刷新标签列表和选择数量
            infoLableFlowLayout();
            // Only the tapped row is redrawn; tags and label were rebuilt just above.
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon shows only while there is text.
        if (!TextUtils.isEmpty(s.toString())) {
            deleteEdit.setVisibility(View.VISIBLE);
        } else {
            deleteEdit.setVisibility(View.GONE);
        }
        // Each edit filters again from the full listAll, not from the last result.
        filterData(s.toString());
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_back) {
            finish();
        } else if (vid == R.id.iv_delete) {
            searchEdit.setText("");
        } else if (vid == R.id.tv_add) {
            // Collects flagged items from listAll in list order rather than from listChoose, so
            // received picks with no loaded match are not returned.
            List<PromoteListModel.DataBean.DataDTO> datas = new ArrayList<>();

            for (int i = 0; i < listAll.size(); i++) {
                if (listAll.get(i).isChose()) {
                    datas.add(listAll.get(i));
                }
            }

            // No pick only shows a toast and more than five shows a dialog; otherwise the JSON
            // goes back on the launch intent with result code 1001 and the screen closes.
            if (datas.size() == 0) {
                ToastUtils.show(this, "请选择商品");
            } else if (datas.size() > 5) {
                showMessageDialog("所选商品不能超过5个");
            } else {
                Gson gson = new Gson();
                String msg = gson.toJson(datas);
                Intent intent = getIntent();
                intent.putExtra("goodsMessage", msg);
                setResult(1001, intent);
                finish();
            }
        }
    }

    /**
     * @Description: 标签栏删除按钮监听器
     */
    private boolean onTagClickListener(View view, int i, FlowLayout flowLayout) {
        // The flag is cleared on the removed item and on any loaded item with the same id.
        PromoteListModel.DataBean.DataDTO removed = listChoose.get(i);
        // The tag position indexes listChoose directly, and the removed object's flag is cleared
        // even when it is a received copy that is not in listAll.
        removed.setChose(false);
        listChoose.remove(i);
        for (int j = 0; j < listAll.size(); j++) {
            if (listAll.get(j) == removed || (removed.getId() != null && removed.getId().equals(listAll.get(j).getId()))) {
                listAll.get(j).setChose(false);
            }
        }

        mAdapter.notifyDataSetChanged();
        // The counter is reset to the number of tags left rather than decremented, so the label
        // matches the tags shown.
        this.i = listChoose.size();
        infoLableFlowLayout();
        return false;
    }

    public final void filterData(String state) {
        List<PromoteListModel.DataBean.DataDTO> list = new ArrayList<>();
        // Case-sensitive substring match; contains("") is true for every name, so an empty search
        // shows all loaded items again.
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i).getG_name().contains(state))
                list.add(listAll.get(i));
        }
        // The adapter gets the filtered list, so positions in onItemClick refer to it through
        // getData.
        mAdapter.setNewData(list);
    }

    /**
     * @Description: 显示提示对话框
     */
    public final void showMessageDialog(String message) {
        // The dialog cannot be closed by a touch outside, and both callbacks do nothing, so it
        // only informs.
        new ConfirmMessageDialogFragment(message).setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object o) {

            }

            @Override
            public void onCancel(Object o) {

            }
        }).show(getSupportFragmentManager(), "confirmMessageDialog");
    }

};
