/*
 * Lets the user search a paged picture album by keyword, pick one picture from a four-column grid,
 * and send its url and ids back to the caller. Every search, pull-to-refresh and load-more goes
 * through the presenter with the current pageNum and keyword. The reply comes back to onSuccess or
 * onError, and parseResult replaces the list on page 1 or appends to it on later pages. pageNum,
 * keyword and selectedPosition are shared between the input handlers and the reply handlers: a new
 * search or refresh sets pageNum to 1 before the request, and a failed load-more steps it back.
 * The presenter is only created in requestActiveInfo, so every handler that searches relies on
 * that having run first.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import http.HttpRequestCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.ImageAlbumListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.ImageAlbumModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import databinding.SearchListBinding;

import app.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.PictureSearchPresenter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import toast.ToastUtils;

public final class DishPictureActivity extends KtMvpBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, OnLoadMoreListener, OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, HttpRequestCallback<HttpModel> {
    /**
     * Builds the launch intent; preInit puts the dish name passed here in the search box and uses
     * it as the first query's keyword.
     */
    public static final class DishPictureStarter {
        /**
         * 创建intent对象
         */
        @NonNull
        public Intent createIntent(@NonNull Context context, @NonNull String dishName) {
            Intent intent = new Intent(context, DishPictureActivity.class);
            intent.putExtra("dishName", dishName);
            return intent;
        }
    }

    public static final DishPictureStarter starter = new DishPictureStarter();

    public SearchListBinding binding;
    public LoadingDialog loadingDialog;
    public ImageAlbumListAdapter adapter;

    public PictureSearchPresenter presenter;

    /**
     * Backing list of the grid adapter; parseResult clears or extends it, and selectedPosition
     * indexes into it.
     */
    public List<ImageAlbumModel.DataBean> dataList = new ArrayList<>();
    public String keyword;
    /**
     * Starts at 1 for the first page; it is raised before a load-more request and lowered again if
     * that request fails.
     */
    public int pageNum; //页码
    public boolean isSearching;
    /**
     * -1 means nothing is chosen; the confirm button checks this before reading from dataList.
     */
    public int selectedPosition; //选中的item位置

    @NonNull
    @Override
    public View createContentView() {
        statusbar.StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        binding = SearchListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void preInit() {
        keyword = "";
        pageNum = 1;
        selectedPosition = -1;

        // A non-empty dishName pre-fills the box and becomes the keyword, so the first request in
        // requestActiveInfo already searches for it; otherwise the keyword stays empty.
        String dishName = getIntent().getStringExtra("dishName");
        if (!TextUtils.isEmpty(dishName)) {
            binding.etSearch.setText(dishName);
            keyword = dishName;
        }
        // The clear icon starts hidden unless the box was pre-filled; the TextWatcher set in
        // initViews keeps it in step afterwards.
        if (!TextUtils.isEmpty(binding.etSearch.getText().toString())) {
            binding.ivClear.setVisibility(View.VISIBLE);
        } else {
            binding.ivClear.setVisibility(View.GONE);
        }

        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_view, null, false);
        TextView tvNoOrder = emptyView.findViewById(R.id.tv_no_order);
        tvNoOrder.setText("暂无数据");

        loadingDialog = new LoadingDialog(this);
        adapter = new ImageAlbumListAdapter(R.layout.list_item_layout3, dataList);
        // Four columns per row in the picture grid.
        binding.list.setLayoutManager(new GridLayoutManager(this, 4));
        binding.list.setAdapter(adapter);
        adapter.setEmptyView(emptyView);

        //为SmartRefreshLayout设置header
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //为SmartRefreshLayout设置footer
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void requestActiveInfo(boolean isManualRefresh) {
        // The presenter reports back through this activity's callback and loading methods; the
        // first request asks for page 1 with the keyword set in preInit.
        presenter = new PictureSearchPresenter(this, this);
        presenter.search(String.valueOf(pageNum), keyword);
    }

    @Override
    public void initViews() {
        binding.text2.setOnClickListener(this);
        binding.imageView1.setOnClickListener(this);
        binding.text1.setOnClickListener(this);

        binding.etSearch.setOnEditorActionListener(this);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(binding.etSearch.getText().toString())) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(this);

        if (adapter != null) {
            adapter.setOnItemClickListener(this);
        }
        binding.ivClear.setOnClickListener(this);
    }

    /**
     * 解析结果
     */
    public final void parseResult(String body) {
        // A body that fails to parse, or a code other than 1, leaves the list and the selection
        // as they were, ends the refresh or load-more and steps a load-more's page back.
        try {
            JSONObject json = new JSONObject(body);
            int code = json.optInt("code");
            if (code == 1) {
                ImageAlbumModel itemModel = new Gson().fromJson(body, ImageAlbumModel.class);
                // Page 1 comes from a search, a clear or a pull-to-refresh, so the list is
                // replaced; any higher page came from load-more and is appended.
                if (pageNum == 1) {
                    binding.refreshLayout.finishRefresh();
                    dataList.clear();
                    // the old selection index no longer points into the new list
                    selectedPosition = -1;
                } else {
                    binding.refreshLayout.finishLoadMore();
                }

                dataList.addAll(itemModel.getData());
                int size = dataList.size();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (pageNum > 1) pageNum--;
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        } catch (Exception E) {
            if (pageNum > 1) pageNum--;
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(@Nullable HttpModel t) {
        // A null model passes null to parseResult, where the JSONObject constructor throws and the
        // catch branch ends the refresh or load-more.
        String res = t != null ? t.getResult() : null;
        parseResult(res);
    }

    @Override
    public void onError() {
        // A failed load-more gives back its page, so the next pull-up asks for the same page
        // again: with pageNum at 3 it drops to 2, and the next onLoadMore requests 3 once more.
        // Page 1 is never lowered.
        if (pageNum > 1) pageNum--;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {
        // The isFinishing check keeps the dialog from being shown or dismissed while the activity
        // is closing.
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
    public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Single selection: the previously chosen item is unmarked and redrawn before the tapped
        // one is marked, so going from item 2 to item 5 redraws both.
        if (selectedPosition != -1 && dataList.size() > selectedPosition) {
            dataList.get(selectedPosition).setChose(false);
            adapter.notifyItemChanged(selectedPosition);
        }

        if (dataList.size() > position) {
            selectedPosition = position;
            dataList.get(selectedPosition).setChose(true);
        }

        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * 事件监听
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_one: { //返回
                finish();
                break;
            }
            case R.id.text_one: { //确定
                // All three fields must be non-null, or requireNonNull throws. The values go back
                // on the intent that started this activity, under result code 1001.
                if (selectedPosition != -1) {
                    String imageurl = Objects.requireNonNull(dataList.get(selectedPosition).getUrl());
                    String id = Objects.requireNonNull(dataList.get(selectedPosition).getKu_img());
                    String pictureId = Objects.requireNonNull(dataList.get(selectedPosition).getId());
                    getIntent().putExtra("imageurl", imageurl);
                    getIntent().putExtra("id", id);
                    getIntent().putExtra("pictureId", pictureId);

                    setResult(1001, getIntent());
                    finish();
                } else {
                    ToastUtils.show(this, "请选择图片");
                }
                break;
            }
            case R.id.text_two: { //搜索
                KeyboardUtils.hideKeyboard(this);
                // A search starts again from page 1 with the box's text; an empty box searches
                // with an empty keyword.
                keyword = binding.etSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "";
                }
                pageNum = 1;
                presenter.search(String.valueOf(pageNum), keyword);
                isSearching = true;
                break;
            }
            case R.id.iv_clear: { //清空
                // Clearing the box also reloads page 1 with no keyword, so the old results do not
                // stay on screen.
                binding.etSearch.setText("");
                pageNum = 1;
                keyword = "";
                presenter.search(String.valueOf(pageNum), keyword);
                isSearching = false;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        //软键盘回车搜索
        if (null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // Only an Enter key-down with a non-null event searches; the steps that follow match
            // the search button's.
            KeyboardUtils.hideKeyboard(this);
            keyword = binding.etSearch.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                keyword = "";
            }
            pageNum = 1;
            presenter.search(String.valueOf(pageNum), keyword);
            isSearching = true;
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh keeps the current keyword and reloads from page 1; parseResult then replaces
        // the list.
        pageNum = 1;
        presenter.search(String.valueOf(pageNum), keyword);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; onError or a failed parse lowers it again.
        pageNum++;
        presenter.search(String.valueOf(pageNum), keyword);
    }
}
