/*
 * Shows one store-operation article. initViews reads the article id from the "id" extra,
 * initPresenter asks the presenter to load it, and a type-0 reply is parsed into a title and an
 * HTML body rendered with RichText. A reply whose code isn't 1, or that fails to parse, leaves the
 * title and body unset and shows no message. RichText work is bound to this activity and cleared
 * in onDestroy.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreOperationDetailModel;
import com.google.gson.Gson;
import com.zzhoujay.richtext.RichText;

import com.leaf.library.StatusBarUtil;

import org.json.JSONObject;

import http.HttpRequestCallback;

import app.presenter.OrderListPresenter;

public class StoreOperationDetailActivity extends MvpBaseActivity implements View.OnClickListener, HttpRequestCallback<HttpModel> {

    public TextView titleView;
    public ImageView backButton;
    public OrderListPresenter presenter;
    public String articleId;
    public ProgressDialog loadingDialog;
    public TextView articleTitleView;
    public TextView contentView;

    @Override
    public int createContentView() {
        return R.layout.activity_store_operation_detail;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_color3));
        RichText.initCacheDir(this);
        contentView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.back_button);
        ImageView shareView = findViewById(R.id.share_view);
        ConstraintLayout titleLayout = findViewById(R.id.title_layout);
        articleTitleView = findViewById(R.id.tv_article_title);
    }

    @Override
    public void initPresenter(boolean isRestore) {
        presenter = new OrderListPresenter(this, this);
        // loadOrder receives whatever articleId holds when this runs, and the field is assigned in
        // initViews from the intent extra.
        presenter.loadOrder(articleId);
    }

    @Override
    public void initViews() {
        // The ProgressDialog is created here, so showLoading and hideLoading do nothing until
        // initViews has run.
        loadingDialog = new ProgressDialog(this);
        Intent intent = getIntent();
        articleId = intent.getStringExtra("id");
        backButton.setOnClickListener(this);
        titleView.setText("门店运营详情");

    }

    @Override
    public void onSuccess(HttpModel data) {
        switch (data.getType()) {
            case 0:
                handleDetailResult(data.getResult());
                break;
        }
    }

    public final void handleDetailResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // optInt without a default gives 0 when "code" is missing, and that is handled the
            // same as any rejected reply.
            int code = object.optInt("code");
            if (code == 1) {
                // The same response text is parsed twice: with JSONObject for the code check, then
                // with Gson into the model that supplies the title and the HTML description.
                StoreOperationDetailModel model = new Gson().fromJson(result, StoreOperationDetailModel.class);
                String title = model.getData().getTitle();
                articleTitleView.setText(title);
                RichText.initCacheDir(this);
                // bind(this) groups this render under the activity, so RichText.clear(this) in
                // onDestroy can release it.
                RichText.fromHtml(model.getData().getDesc()).bind(this).into(contentView);
            }
        } catch (Exception ignore) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    public void onError() {
    }

    @Override
    protected void onDestroy() {
        RichText.clear(this);
        super.onDestroy();
    }

}
