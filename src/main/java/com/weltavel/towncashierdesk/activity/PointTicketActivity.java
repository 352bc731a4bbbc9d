/*
 * Shows one store's point-collection coupon activities as a paged list with pull-to-refresh and
 * load-more. The list can be filtered by status, and each row opens the edit screen or a
 * statistics screen. Every load calls presenter.loadRecords with the status code as a string and
 * the current pageNumber. The activity is passed to the presenter as its callback, so replies
 * arrive at onSuccess or onError. handleListResponse replaces the list when pageNumber is 1 and
 * appends to it otherwise. The pageNumber and statusFilter fields are shared by the resume,
 * refresh, load-more and filter paths, so each of them sets pageNumber before it calls the
 * presenter.
 */
package com.weltavel.towncashierdesk.activity;

import popup.PopupBuilder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.PointTicketListAdapter;
import com.weltavel.towncashierdesk.adapter.PointTicketPopupListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PointTicketListModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.dialog.LoadingDialog;

import http.HttpRequestCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.TicketSubmitPresenter;

import toast.ToastUtils;

import app.screenshot.ListDividerDecoration;

/**
 * Acts as its own HTTP callback, click listener, adapter child-click listener and refresh and
 * load-more listener, so every event below arrives in a method of this class.
 */
public class PointTicketActivity extends MvpBaseActivity implements HttpRequestCallback<HttpModel>, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    
    // UI 组件
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    private ImageView backButton;
    private TextView titleText;
    private ImageView emptyImage;
    private TextView emptyText;
    
    // 过滤筛选相关控件
    private ConstraintLayout filterLayout;
    private ConstraintLayout filterAnchor;
    private TextView statusText;
    /**
     * Kept so the item click handler inside createFilterPopup can dismiss the popup it belongs to.
     */
    private PopupBuilder popupWindow;
    private TextView addButton;

    // 筛选状态
    // 0:进行中，1：未开始，2：已结束，3：全部
    private int statusFilter = 3;
    
    // 数据相关
    private ArrayList<PointTicketListModel.DataBean.ListDataBean> dataList;
    private PointTicketListAdapter adapter;
    /**
     * One-based page index sent with every list request. Page 1 makes the reply replace the list
     * and a higher page appends to it. onLoadMore raises it and finishLoadFailed lowers it again.
     */
    private int pageNumber;
    /**
     * Read from the intent extra "id". It is only forwarded to the edit and statistics screens and
     * is not sent with list requests.
     */
    private String storeId;
    
    // 网络请求
    private TicketSubmitPresenter presenter;

    @Override
    public int createContentView() {
        return R.layout.activity_point_ticket;
    }

    @Override
    public void initData() {
        statusbar.StatusBarUtils.setColor(this, getResources().getColor(R.color.toolbar_bg));
        // initView only looks up views. The adapter and the listeners are wired in initViews,
        // which uses the fields set here.
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        titleText = findViewById(R.id.titleText);
        backButton = findViewById(R.id.backImage);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        emptyImage = findViewById(R.id.emptyImage);
        emptyText = findViewById(R.id.emptyText);
        addButton = findViewById(R.id.addButton);
        //过滤筛选
        filterLayout = findViewById(R.id.filterLayout);
        filterAnchor = findViewById(R.id.filterAnchor);
        statusText = findViewById(R.id.statusText);
    }

    @Override
    public void initPresenter(boolean hasNetwork) {
        presenter = new TicketSubmitPresenter(this, this);
        // The filter goes out as a decimal string, e.g. statusFilter 3 is sent as "3".
        presenter.loadRecords(String.valueOf(statusFilter), pageNumber);
    }

    @Override
    public void initViews() {
        titleText.setTextColor(getResources().getColor(R.color.white));
        titleText.setText("集点返券");
        
        // 获取店铺ID
        storeId = getIntent().getStringExtra("id");
        
        // 初始化数据源
        dataList = new ArrayList<>();
        // Every session starts at the first page, so the first successful reply replaces the list.
        pageNumber = 1;
        
        // 初始化加载对话框
        loadingDialog = new LoadingDialog(this);
        
        // 初始化适配器
        adapter = new PointTicketListAdapter(R.layout.item_point_ticket, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        ListDividerDecoration itemDecoration = new ListDividerDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line));
        recyclerView.addItemDecoration(itemDecoration);

        addButton.setOnClickListener(this);
        // 过滤布局点击
        filterLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // 设置监听器
        adapter.setOnItemChildClickListener(this);
        
        // 设置刷新布局
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pulling up calls onLoadMore and pulling down calls onRefresh. Both paths end in
        // handleListResponse or finishLoadFailed, which stop the indicators.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onError() {
        // A failed request gets the same clean-up as a reply whose code is not 1.
        finishLoadFailed();
    }

    /**
     * Ends the refresh and load-more indicators after a failed request and takes back the page
     * that load-more had advanced to.
     */
    private void finishLoadFailed() {
        // Undoes the step onLoadMore made, so the same page is asked for again next time. Example:
        // a failed load of page 3 sets pageNumber back to 2, and the next load-more asks for page
        // 3 again. Page 1 is never lowered to 0.
        if (pageNumber > 1) {
            pageNumber = pageNumber - 1;
        }
        // Both indicators are ended because this method does not know whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The edit button opens the editor with the row's data. A tap on any other child view
        // opens the statistics screen.
        if (view.getId() == R.id.editButton) {
            // 编辑按钮点击
            Intent intent = new Intent(this, PointTicketEditActivity.class);
            intent.putExtra("id", storeId);
            // The row bean is serialized to JSON under "jsonModel", and PointTicketEditActivity
            // parses it back into the same bean type.
            intent.putExtra("jsonModel", new Gson().toJson(dataList.get(position)));
            startActivity(intent);
        } else {
            // 其他子控件点击：查看活动统计
            Intent intent = new Intent(this, ActiveStatisticActivity.class);
            intent.putExtra("storeId", storeId);
            // The statistics screen gets the store id under "storeId" and the activity's own id
            // under "id".
            intent.putExtra("id", dataList.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.addButton) {
            // 添加按钮点击
            Intent intent = new Intent(this, PointTicketEditActivity.class);
            intent.putExtra("id", storeId);
            startActivity(intent);
        }else if (vid == R.id.filterLayout) {
            //过滤筛选
            showFilterPopup();
        }else if (vid == R.id.backImage) {
            // Closes the screen. Nothing else is saved or reset here.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新加载数据
        pageNumber = 1;
        // Each resume reloads the first page with the current filter, so returning from the edit
        // screen shows the list as the server now has it.
        presenter.loadRecords(String.valueOf(statusFilter), pageNumber);
    }

    // ==================== HttpRequestCallback 回调方法 ====================

    @Override
    public void onSuccess(HttpModel model) {
        String response = model.getResult();
        
        validateJson(response);
        
        // Routes every successful HTTP reply into the list handler, because this screen only makes
        // list requests.
        handleListResponse(response);
    }

    // ==================== 刷新与加载更多回调方法 ====================

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // 加载更多
        pageNumber = pageNumber + 1;
        // The page is advanced before the request. If the request fails, finishLoadFailed steps it
        // back.
        presenter.loadRecords(String.valueOf(statusFilter), pageNumber);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 刷新数据
        pageNumber = 1;
        // A refresh always asks for page 1, which makes handleListResponse clear the old rows.
        presenter.loadRecords(String.valueOf(statusFilter), pageNumber);
    }

    // ==================== Loading 回调方法 ====================

    @Override
    public void showLoading() {
        // The checks keep the dialog from being shown twice, and from failing if it has not been
        // built yet.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // ==================== 私有方法 ====================

    /**
     * 处理列表响应数据
     */
    private void handleListResponse(String response) {
        // Only code 1 counts as success, and a missing code reads as -1. Any other code shows the
        // server's "info" text. Parse exceptions are dropped without a message, leaving the list
        // as it was.
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code", -1);
            
            if (code == 1) {

                PointTicketListModel model = new Gson().fromJson(response, PointTicketListModel.class);

                // Page 1 replaces the list and any other page appends. Example: after a load-more
                // to page 2, a reply with 10 items gives 20 rows when 10 rows were already there.
                if (pageNumber == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                }
                // Ends the load-more footer on every successful reply, page 1 included.
                refreshLayout.finishLoadMore();

                // A reply without data adds nothing, so on a later page the existing rows stay.
                if (model.getData() != null) {
                    dataList.addAll(model.getData());
                }
                adapter.setNewData(dataList);

                // 显示空视图
                if (dataList.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                String message = jsonObject.optString("info");
                ToastUtils.show(this, message);
                finishLoadFailed();
            }
        } catch (Exception e) {
            // 数据解析错误，不显示错误信息
            finishLoadFailed();
        }
    }

    /**
     * Changes the transparency of the whole activity window. 0.5 dims it behind the popup and 1.0
     * restores it.
     */
    private void applyWindowAlpha(float alpha) {
        android.view.WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    private void showFilterPopup() {
        // The layout is inflated without a parent, and createFilterPopup fills it with the status
        // rows.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_keyword_document_category_view, null);
        createFilterPopup(contentView);
        // The window is dimmed before the popup shows. The dismiss listener and the item click
        // both set it back to 1.0.
        applyWindowAlpha(0.5f);
        this.popupWindow = new PopupBuilder.Builder(this)
                .setView(contentView)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        applyWindowAlpha(1.0f);
                    }
                })
                .size(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                .create().showAsDropDown(this.filterAnchor, 0, 5);
    }

    /**
     * Builds the status rows in display order: all, in progress, not started, ended. A tapped row
     * index is turned into the server status code before the list is reloaded.
     */
    private void createFilterPopup(View view) {
        ArrayList<String> statuses = new ArrayList<>();
        statuses.add("全部");
        statuses.add("进行中");
        statuses.add("未开始");
        statuses.add("已结束");
        RecyclerView rv = view.findViewById(R.id.recyclerViewCategory);
        LinearLayoutManager lm = new LinearLayoutManager(PointTicketActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        PointTicketPopupListAdapter popupListAdapter = new PointTicketPopupListAdapter(R.layout.item_keyword_document_category_item, statuses);
        popupListAdapter.setSelectedType(this.statusFilter);
        rv.setAdapter(popupListAdapter);
        popupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Dismisses the popup first, and its dismiss listener restores the window alpha.
                PointTicketActivity.this.popupWindow.dismiss();

                int idx = i;
                // Turns the row index into the server code. Example: row 1, in progress, sends 0,
                // and row 0, all, sends 3.
                statusFilter = idx;
                switch (idx) {
                    case 0:
                        // 全部
                        PointTicketActivity.this.statusFilter = 3;
                        break;
                    case 1:
                        // 进行中
                        PointTicketActivity.this.statusFilter = 0;
                        break;
                    case 2:
                        // 未开始
                        PointTicketActivity.this.statusFilter = 1;
                        break;
                    case 3:
                        // 已结束
                        PointTicketActivity.this.statusFilter = 2;
                        break;
                    default:
                        break;
                }
                applyWindowAlpha(1.0f);

                // The filter label takes the text of the tapped row.
                statusText.setText(statuses.get(i));
                // A new filter starts again at page 1, so the reply replaces the rows of the old
                // filter.
                pageNumber = 1;
                presenter.loadRecords(String.valueOf(statusFilter), pageNumber);
            }
        });
    }
}
