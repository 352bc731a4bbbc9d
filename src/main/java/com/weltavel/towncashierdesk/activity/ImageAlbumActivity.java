/*
 * Lets the user pick one picture from an online library and return it to the calling screen.
 * PictureSearchPresenter fetches pages of results for a keyword, and each response comes back
 * through onSuccess into parseAlbum. parseAlbum replaces albumList on page 1, appends to it on
 * later pages, and then redraws the four-column grid. Search, clear, pull-to-refresh and load-more
 * all set the shared page and keyword fields before requesting, and item taps maintain a single
 * selectedPosition. The confirm button sends the chosen picture's url and ids back with result
 * code 1001.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import http.HttpRequestCallback;
import app.dialog.LoadingDialog;
import app.presenter.PictureSearchPresenter;
import statusbar.StatusBarUtils;
import toast.ToastUtils;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.ImageAlbumListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.ImageAlbumModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class ImageAlbumActivity extends MvpBaseActivity implements HttpRequestCallback<HttpModel>, OnRefreshListener, OnLoadMoreListener
        , View.OnClickListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher {

    public PictureSearchPresenter presenter;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public EditText searchInput;
    public TextView confirmButton;
    public TextView searchButton;
    public ImageView clearButton;
    public ImageView backButton;
    public ImageView titleIcon;
    public TextView titleText;
    public ConstraintLayout titleBar;

    public LoadingDialog loadingDialog;

    /**
     * Search term sent with every request; an empty string requests results without a filter.
     */
    public String keyword;
    /**
     * 1-based page of the latest request; parseAlbum reads it to decide between replacing and
     * appending.
     */
    public int page;
    /**
     * True after an explicit search and false after clearing; an empty result raises a toast only
     * while it is true.
     */
    public boolean searching;
    public ArrayList<ImageAlbumModel.DataBean> albumList;

    public ImageAlbumListAdapter adapter;

    /**
     * Index of the chosen item in albumList, or -1 when nothing is chosen.
     */
    public int selectedPosition;
    /**
     * The launching intent, which is later reused as the result data.
     */
    public Intent intent;

    @Override
    public int createContentView() {
        return R.layout.activity_picture_library;
    }

    @Override
    public void initData() {

        StatusBarUtils.setColor(this, getResources().getColor(R.color.white_ffff));
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        searchInput = findViewById(R.id.et_search);
        backButton = findViewById(R.id.iv_back);
        titleIcon = findViewById(R.id.center_icon);
        titleText = findViewById(R.id.center_title);
        confirmButton = findViewById(R.id.tv_confirm);
        titleBar = findViewById(R.id.title_bar);
        searchButton = findViewById(R.id.tv_search);
        clearButton = findViewById(R.id.iv_clear);
    }

    @Override
    public void initPresenter(boolean requestResult) {
        presenter = new PictureSearchPresenter(this, this);
        // Sends the first request using whatever page and keyword hold at this point.
        presenter.search(String.valueOf(page), keyword);
    }

    @Override
    public void initViews() {
        intent = getIntent();
        // The first search uses an empty keyword even when dishName prefills the box; the typed
        // text is only read when a search is triggered.
        keyword = "";
        page = 1;
        selectedPosition = -1;
        titleBar.setBackgroundColor(getResources().getColor(R.color.white_ffff));
        titleIcon.setImageResource(R.mipmap.back_icon);
        titleText.setTextColor(getResources().getColor(R.color.black_33));
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setTextColor(getResources().getColor(R.color.white_ffff));
        titleText.setText("在线图库");

        String dishId = intent.getStringExtra("dishId");
        String dishName = intent.getStringExtra("dishName");
        if (!TextUtils.isEmpty(dishName)) {
            searchInput.setText(dishName);
        }

        albumList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        adapter = new ImageAlbumListAdapter(R.layout.picture_library_item_layout, albumList);

        // Four pictures per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onError() {

    }


    public void parseAlbum(String response) {
        // Responses with a code other than 1, and any parse exception, leave the list unchanged
        // and end the refresh or load-more.
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                Gson gson = new Gson();
                ImageAlbumModel albumModel = gson.fromJson(response, ImageAlbumModel.class);
                // Page 1 marks a fresh result set, so the old items and the selection are dropped;
                // for example, refreshing after choosing item 3 leaves nothing selected.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    albumList.clear();
                    selectedPosition = -1;
                } else {
                    refreshLayout.finishLoadMore();
                }
                albumList.addAll(albumModel.getData());
                // The check runs after appending, so an empty later page does not raise the toast
                // while earlier items are still listed.
                if (albumList.size() == 0 && searching) {
                    ToastUtils.show(this, "暂无匹配的内容");
                }
                adapter.notifyDataSetChanged();
            } else {
                // Both refresh indicators are ended because this branch cannot tell whether a
                // refresh or a load-more was pending.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(HttpModel data) {
        String result = data.getResult();
        result = validateJson(result);
        parseAlbum(result);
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
    public void afterTextChanged(Editable s) {
        String trim = searchInput.getText().toString();
        // The clear icon is visible only while the box holds text.
        if (!TextUtils.isEmpty(trim)) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Unmarks the previous choice before marking the new one. For example, with item 2 chosen,
        // tapping item 5 clears and redraws 2, then marks and redraws 5.
        if (selectedPosition != -1 && albumList.size() > selectedPosition) {
            albumList.get(selectedPosition).setChose(false);
            this.adapter.notifyItemChanged(selectedPosition);
        }
        // A position past the end of the list leaves the selection unchanged.
        if (albumList.size() > position) {
            selectedPosition = position;
            albumList.get(position).setChose(true);
        }
        this.adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_confirm:
                 // The url, the ku_img value and the id of the chosen item are returned under
                 // "imageurl", "id" and "pictureId".
                 if (selectedPosition!= -1) {
                     String imageurl = albumList.get(selectedPosition).getUrl();
                     String id = albumList.get(selectedPosition).getKu_img();
                     String pictureId = albumList.get(selectedPosition).getId();

                     intent.putExtra("imageurl",imageurl);
                     intent.putExtra("id",id);
                     intent.putExtra("pictureId",pictureId);
                     // The result carries the launching intent, so its original dishId and
                     // dishName extras go back to the caller as well.
                     setResult(1001,intent);
                     finish();
                 } else {
                     ToastUtils.show(this, "请选择图片");
                 }
                break;

            case R.id.tv_search:
                KeyboardUtils.hideKeyboard(this);
                keyword = searchInput.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "";
                }
                page = 1;
                // Always restarts from page 1, so parseAlbum replaces the list instead of
                // appending to it.
                presenter.search(String.valueOf(1), keyword);
                searching = true;
                break;

            case R.id.iv_clear:
                searchInput.setText("");
                page = 1;
                keyword = "";
                presenter.search(String.valueOf(1), keyword);
                // searching is false here, so an empty unfiltered list raises no toast.
                searching = false;
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only callbacks that carry an enter key-down event trigger a search; IME actions
        // delivered with a null event are ignored.
        if (event != null) {
            if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                KeyboardUtils.hideKeyboard(this);
                keyword = searchInput.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "";
                }
                page = 1;
                presenter.search(String.valueOf(1), keyword);
                searching = true;
            }
        }
        // Returning false leaves the editor's default handling in place.
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.search(String.valueOf(1), keyword);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page advances before the request, so parseAlbum sees a value above 1 and appends; for
        // example, after pages 1 and 2, the next load-more asks for page 3.
        ++page;
        presenter.search(String.valueOf(page), keyword);
    }
}
