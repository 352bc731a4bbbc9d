/*
 * Shows a paged list of statistics for one activity, with pull-to-refresh and load-more. initData
 * finds the views, and initViews reads the activity id from the intent, starts at page 1 and wires
 * the adapter and refresh layout. initPresenter creates the presenter and requests the current
 * page. Replies go through onSuccess to parseStatisticResponse, which replaces the list on page 1,
 * appends on later pages and toggles the empty image and text. pageNumber is the shared state:
 * refresh resets it to 1, load-more advances it, and onError steps it back.
 */
package com.weltavel.towncashierdesk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screenshot.ListDividerDecoration;
import app.dialog.LoadingDialog;
import app.presenter.PagedListPresenter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.ActiveStatisticListAdapter;
import com.weltavel.towncashierdesk.model.ActiveStatisticListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

import toast.ToastUtils;

/**
 * 活动统计
 */
public class ActiveStatisticActivity extends MvpBaseActivity implements HttpRequestCallback<HttpModel>
        , View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Read from the "id" extra in initViews and sent with every page request.
     */
    public String activeId;
    /**
     * The page last requested, counting from 1.
     */
    public int pageNumber;
    public TextView titleView;
    public ImageView backButton;
    public LoadingDialog loadingDialog;
    public ArrayList<ActiveStatisticListModel.DataBean> statisticList;
    public ActiveStatisticListAdapter adapter;
    public ImageView emptyImage;
    public TextView emptyText;


    public PagedListPresenter presenter;

    @Override
    public int createContentView() {
        return R.layout.activity_active_statistic;
    }

    @Override
    public void initData() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorPrimary));
        titleView = findViewById(R.id.title_view);
        backButton = findViewById(R.id.back_button);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyImage = findViewById(R.id.empty_image);
        emptyText = findViewById(R.id.empty_text);
    }

    @Override
    public void initPresenter(boolean refreshNetworkRequest) {
        presenter = new PagedListPresenter(this, this);
        // Sends whatever pageNumber and activeId hold at call time; initViews sets both.
        presenter.loadPage(pageNumber, activeId);
    }

    @Override
    public void initViews() {
        titleView.setTextColor(getResources().getColor(R.color.weixin_secondaryText));
        titleView.setText("统计");

        getIntent().getStringExtra("storeId");

        activeId = getIntent().getStringExtra("id");

        statisticList = new ArrayList<>();

        pageNumber = 1;

        loadingDialog = new LoadingDialog(this);
        // The adapter holds statisticList, which is only cleared and appended, so setNewData gets
        // the same instance back.
        adapter = new ActiveStatisticListAdapter(R.layout.item_active_statistic_detail, statisticList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        //设置分割条
        ListDividerDecoration itemDecoration= new ListDividerDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.base_list_item_divider));
        recyclerView.addItemDecoration(itemDecoration);

        backButton.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
    }


    public final void parseStatisticResponse(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // A missing or non-numeric code reads as -1 and takes the failure branch; only 1
            // counts as success.
            int code = jsonObject.optInt("code", -1);
            if (code == 1) {
                ActiveStatisticListModel model = new Gson().fromJson(message, ActiveStatisticListModel.class);
                // Page 1 means a refresh, so old rows are dropped before new ones are added; later
                // pages append.
                if (pageNumber == 1) {
                    statisticList.clear();
                    refreshLayout.finishRefresh();
                }
                // Called on every success so a load-more spinner stops; on page 1, both spinners
                // are stopped.
                refreshLayout.finishLoadMore();
                statisticList.addAll(model.getData());
                adapter.setNewData(statisticList);
                // The empty state is judged on the whole accumulated list, so an empty later page
                // keeps earlier rows on screen and the empty view hidden.
                if (statisticList.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                // A failure code stops both spinners and shows the server's info text; pageNumber
                // is not stepped back here, only in onError.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(this, jsonObject.optString("info"));
            }
        } catch (Exception e) {
            // Malformed JSON, or a reply whose data is null so that addAll throws, ends here and
            // only stops the spinners.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(HttpModel t) {
        parseStatisticResponse(t.getResult());
    }


    @Override
    public void showLoading() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1, so the reply replaces the list.
        pageNumber = 1;
        presenter.loadPage(1, activeId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number advances before the request is sent; onError steps it back on failure.
        pageNumber++;
        presenter.loadPage(pageNumber, activeId);
    }

    @Override
    public void onError() {
        // Never drops below 1, so a failed refresh stays on page 1. If a request for page 3 fails,
        // the page goes back to 2, and the next load-more asks for 3 again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
