/*
 * Shows an operation update's title and HTML content for the message id passed in the "id" intent
 * extra. initData sets the status bar color and looks up the views. initViews creates the progress
 * dialog, reads the id and wires the back button. initPresenter asks VotePresenter to update that
 * message's status with "2", and onSuccess passes type 0 results to showDetail, which renders
 * them.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.NotificationDetailModel;
import com.google.gson.Gson;
import com.zzhoujay.richtext.RichText;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import app.view.BaseView;

import app.presenter.VotePresenter;

public class UpdateOperationActivity extends MvpBaseActivity implements View.OnClickListener, BaseView<HttpModel> {
    /**
     * Bound to R.id.countText in initData; it receives the rendered HTML content.
     */
    public TextView contentView;
    public ImageView backButton;
    public TextView titleView;
    public ProgressDialog progressDialog;
    public VotePresenter presenter;
    /**
     * Read in initViews and sent by initPresenter, so initPresenter needs initViews to have run
     * first or it sends null.
     */
    public String messageId;


    @Override
    public int createContentView() {
        return R.layout.activity_update_operation;
    }


    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.main_color));

        // Sets RichText's cache directory before showDetail renders any content.
        RichText.initCacheDir(this);
        contentView = ((TextView) this.findViewById(R.id.countText));
        TextView titleText = this.findViewById(R.id.titleText);
        backButton = ((ImageView) this.findViewById(R.id.icon_left));
        ImageView headerIcon = this.findViewById(R.id.icon_right);
        ConstraintLayout headerLayout = this.findViewById(R.id.headerLayout);
        titleView = ((TextView) this.findViewById(R.id.article_category));

    }


    @Override
    public void initPresenter(boolean fresh) {
        presenter = new VotePresenter(this, this);
        presenter.updateMessageStatus(messageId, "2");
    }

    @Override
    public void initViews() {
        this.progressDialog = new ProgressDialog(this);
        this.messageId = getIntent().getStringExtra("id");
        backButton.setOnClickListener(this);
    }

    /**
     * Renders only when the JSON code is 1, and any exception is discarded.
     */
    public final void showDetail(String result) {
        try {
            JSONObject root = new JSONObject(result);
            if (root.optInt("code") == 1) {
                NotificationDetailModel detailModel = new Gson().fromJson(result,
                        NotificationDetailModel.class);
                titleView.setText(detailModel.getData().getTitle());
                RichText.fromHtml(detailModel.getData().getContent()).bind(this).into(contentView);

            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onSuccess(HttpModel t) {
        // Only type 0 results are handled; all other types are ignored.
        if (t.getType() == 0) {
            showDetail(t.getResult());
        }

    }

    @Override
    public void showLoading() {
        // Skips showing while the activity is finishing, before initViews creates the dialog, or
        // when the dialog is already visible.
        if (!isFinishing() && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onError() {

    }

    @Override
    protected void onDestroy() {
        // Releases the RichText render bound to this activity in showDetail.
        RichText.clear(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_left) {
            finish();
        }
    }
}
