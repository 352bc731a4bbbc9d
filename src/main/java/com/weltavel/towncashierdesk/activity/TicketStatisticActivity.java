/*
 * Shows a paged list of statistics for one ticket id, passed in the "ticketId" extra that
 * Companion.createIntent builds. createContentView inflates the binding. preInit reads the id and
 * wires the adapter and empty view, initViews hooks up the back button and the refresh layout, and
 * requestActiveInfo creates the presenter and loads the current page. Pull-to-refresh resets
 * pageNo to 1 and load-more advances it, and each request goes through the presenter, which calls
 * back onSuccess or onError. Replies are applied in parseStatistics, and every failure goes
 * through rollBackFailedPage, which steps the page back and stops the indicators.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.RefreshCardBinding;

import app.dialog.LoadingDialog;

import app.presenter.PagedListPresenter;

import com.weltavel.towncashierdesk.adapter.ActiveStatisticListAdapter;
import com.weltavel.towncashierdesk.model.ActiveStatisticListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.HttpRequestCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TicketStatisticActivity extends KtMvpBaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, HttpRequestCallback<HttpModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * Set only in createContentView; every later access checks it and throws if it is still null,
     * so createContentView must run before preInit, initViews and the reply handlers.
     */
    public RefreshCardBinding binding;
    public String ticketId;
    /**
     * Holds every page loaded so far. The same list instance is given to the adapter in preInit
     * and again on each successful reply.
     */
    public List<ActiveStatisticListModel.DataBean> dataList = new ArrayList<>();
    public ActiveStatisticListAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * One-based page that was last requested; when it is 1, a successful reply rebuilds the list
     * from scratch.
     */
    public int pageNo = 1;
    /**
     * Created in requestActiveInfo. onRefresh and onLoadMore assert it is non-null, so they throw
     * if requestActiveInfo has not run first.
     */
    public PagedListPresenter presenter;

    @Override
    public View createContentView() {
        RefreshCardBinding binding = RefreshCardBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onClick(View view) {
        // Throws on a null view; only the left icon id finishes the screen and any other id is
        // ignored.
        Intrinsics.checkNotNull(view);
        if (view.getId() == R.id.icon_left) {
            finish();
        }
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        // Read with no default, so a missing extra leaves ticketId null and every later request
        // throws at its non-null check.
        String string = getIntent().getStringExtra("ticketId");
        ticketId = string;
        loadingDialog = new LoadingDialog(this);
        adapter = new ActiveStatisticListAdapter(R.layout.item_active_statistic_list, dataList);
        RefreshCardBinding refreshCardBinding = binding;
        if (refreshCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refreshCardBinding = null;
        }
        refreshCardBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RefreshCardBinding refreshCardBinding3 = binding;
        if (refreshCardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refreshCardBinding3 = null;
        }
        refreshCardBinding3.recyclerView.setAdapter(adapter);
        RefreshCardBinding refreshCardBinding4 = binding;
        if (refreshCardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refreshCardBinding4 = null;
        }
        refreshCardBinding4.recyclerView.setNestedScrollingEnabled(false);
        // Empty-state view shown when the list has no items
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_list_footer_tips, null, false);
        ((TextView) inflate.findViewById(R.id.empty_text)).setText("暂无数据");
        // The empty view is attached to the adapter created just above.
        ActiveStatisticListAdapter activeStatisticListAdapter = adapter;
        if (activeStatisticListAdapter != null) {
            activeStatisticListAdapter.setEmptyView(inflate);
        }
    }

    @Override
    public void requestActiveInfo(boolean z) {
        // A new presenter replaces any earlier one on each call, and pageNo is not reset, so the
        // request is for whatever page was last set.
        PagedListPresenter pagedListPresenter = new PagedListPresenter(this, this);
        presenter = pagedListPresenter;
        Intrinsics.checkNotNull(pagedListPresenter);
        int i = pageNo;
        String str = ticketId;
        Intrinsics.checkNotNull(str);
        pagedListPresenter.loadPage(i, str);
    }

    @Override
    public void initViews() {
        RefreshCardBinding refreshCardBinding = binding;
        RefreshCardBinding refreshCardBinding2 = null;
        if (refreshCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refreshCardBinding = null;
        }
        refreshCardBinding.imageView.setOnClickListener(this);
        RefreshCardBinding refreshCardBinding3 = binding;
        if (refreshCardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refreshCardBinding3 = null;
        }
        // The header appears during pull-to-refresh and the footer during load-more; both report
        // back to this activity through the listeners set below.
        refreshCardBinding3.refreshLayout.setRefreshHeader(new MaterialHeader(this));
        RefreshCardBinding refreshCardBinding4 = binding;
        if (refreshCardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refreshCardBinding4 = null;
        }
        refreshCardBinding4.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        RefreshCardBinding refreshCardBinding5 = binding;
        if (refreshCardBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refreshCardBinding5 = null;
        }
        refreshCardBinding5.refreshLayout.setOnLoadMoreListener(this);
        RefreshCardBinding refreshCardBinding6 = binding;
        if (refreshCardBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refreshCardBinding6 = null;
        }
        refreshCardBinding6.refreshLayout.setOnRefreshListener(this);
        RefreshCardBinding refreshCardBinding7 = binding;
        if (refreshCardBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            refreshCardBinding2 = refreshCardBinding7;
        }
        // Pull-to-refresh is switched on here, while load-more is left to the layout's own
        // setting.
        refreshCardBinding2.refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // Setting the page to 1 makes parseStatistics clear the list before appending, so a
        // refresh replaces the list instead of extending it.
        pageNo = 1;
        PagedListPresenter pagedListPresenter = presenter;
        Intrinsics.checkNotNull(pagedListPresenter);
        int page = pageNo;
        String str = ticketId;
        Intrinsics.checkNotNull(str);
        pagedListPresenter.loadPage(page, str);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // The page number advances before the request is sent, and a reply that is not a success
        // steps it back.
        pageNo++;
        // For example, with pages 1 and 2 shown, pageNo becomes 3 and page 3 is requested; if that
        // fails, rollBackFailedPage returns it to 2, so the next load-more asks for page 3 again.
        PagedListPresenter pagedListPresenter = presenter;
        Intrinsics.checkNotNull(pagedListPresenter);
        int i = pageNo;
        String str = ticketId;
        Intrinsics.checkNotNull(str);
        pagedListPresenter.loadPage(i, str);
    }

    /**
     * Applies a reply only when its "code" is 1; a missing code counts as -1. Any other code shows
     * the "info" text as a toast. Any other code or exception, bad JSON included, steps a
     * load-more page back and finishes the refresh and load-more indicators.
     */
    public final void parseStatistics(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code", -1) == 1) {
                // Gson maps the whole reply, including its "data" array, onto the model; the
                // JSONObject above only supplies code and info.
                ActiveStatisticListModel activeStatisticListModel = (ActiveStatisticListModel) new Gson().fromJson(str, ActiveStatisticListModel.class);
                // The first page replaces the current list
                if (pageNo == 1) {
                    dataList.clear();
                    RefreshCardBinding refreshCardBinding = binding;
                    if (refreshCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        refreshCardBinding = null;
                    }
                    refreshCardBinding.refreshLayout.finishRefresh();
                }
                RefreshCardBinding refreshCardBinding2 = binding;
                if (refreshCardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    refreshCardBinding2 = null;
                }
                // finishLoadMore runs for every page, but finishRefresh runs only on page 1, where
                // the reply may be the answer to a refresh.
                refreshCardBinding2.refreshLayout.finishLoadMore();
                List<ActiveStatisticListModel.DataBean> list = dataList;
                List<ActiveStatisticListModel.DataBean> list2 = activeStatisticListModel.getData();
                // If "data" is null this check throws into the catch below. On page 1 the list has
                // already been cleared by then, and the catch below tells the adapter.
                Intrinsics.checkNotNullExpressionValue(list2, "model.data");
                list.addAll(list2);
                ActiveStatisticListAdapter activeStatisticListAdapter = adapter;
                Intrinsics.checkNotNull(activeStatisticListAdapter);
                // The adapter gets the accumulated list, so it shows pages 1 through pageNo
                // together.
                activeStatisticListAdapter.setNewData(dataList);
                return;
            }
            ToastUtils.show(this, jSONObject.optString("info"));
            rollBackFailedPage();
        } catch (Exception unused) {
            rollBackFailedPage();
        }
    }

    /**
     * Steps pageNo back but never below 1, so pageNo 3 becomes 2 while pageNo 1 stays 1. It ends
     * both indicators whichever request was running and redraws the adapter, so a list cleared on
     * page 1 shows as empty. The null checks let it run before setup has finished.
     */
    private void rollBackFailedPage() {
        if (pageNo > 1) {
            pageNo--;
        }
        if (binding != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        // A null model or null result throws here, outside the catch in parseStatistics, so in
        // that case the page is not rolled back.
        Intrinsics.checkNotNull(httpModel);
        String result = httpModel.getResult();
        Intrinsics.checkNotNullExpressionValue(result, "t!!.getResult()");
        parseStatistics(result);
    }

    @Override
    public void onError() {
        // Transport errors take the same path as a rejected reply and undo a load-more page step.
        rollBackFailedPage();
    }

    @Override
    public void showLoading() {
        // Does nothing until preInit has created the dialog, and does not show it a second time.
        if (loadingDialog != null) {
            Intrinsics.checkNotNull(loadingDialog);
            if (loadingDialog.isShowing()) {
                return;
            }
            LoadingDialog loadingDialog2 = loadingDialog;
            Intrinsics.checkNotNull(loadingDialog2);
            loadingDialog2.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            Intrinsics.checkNotNull(loadingDialog);
            if (loadingDialog.isShowing()) {
                LoadingDialog loadingDialog2 = loadingDialog;
                Intrinsics.checkNotNull(loadingDialog2);
                loadingDialog2.dismiss();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The id is stored under "ticketId", the key preInit reads back, and both arguments must
         * be non-null or the checks throw.
         */
        public final Intent createIntent(Context context, String ticketId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(ticketId, "ticketId");
            Intent intent = new Intent(context, (Class<?>) TicketStatisticActivity.class);
            intent.putExtra("ticketId", ticketId);
            return intent;
        }
    }
}
