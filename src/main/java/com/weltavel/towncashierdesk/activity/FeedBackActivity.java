/*
 * Collects a feedback message, a set of toggled category tags and picked photos, then sends them
 * through an ImagePresenter. Tapping submit runs submitFeedback, which uploads the photos one per
 * request. Each upload reply comes back through onSuccess with type 0, records the returned
 * picture id, removes the head path and calls submitFeedback again. When no paths remain, the
 * gathered ids are serialized to a JSON array and sent with the type string and the text. The
 * reply to that save shows a confirm dialog that closes the screen. selectedPaths is handed to the
 * photo grid adapter and is emptied by the upload chain.
 */
package com.weltavel.towncashierdesk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PhotoGridAdapter;

import http.HttpRequestCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;

import app.dialog.LoadingDialog;

import java.util.ArrayList;

import callback.ActivityCallback;
import callback.DialogCallback;

import org.json.JSONObject;

import app.presenter.ImagePresenter;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends MvpBaseActivity implements View.OnClickListener, TextWatcher, ActivityCallback, HttpRequestCallback<HttpModel> {
    public TextView titleView;
    public ImageView backButton;
    public RecyclerView imageRecyclerView;
    public EditText contentEditText;
    public TextView submitView;
    public ArrayList<String> selectedPaths;  //存放选择照片路径集合
    public PhotoGridAdapter imageAdapter;
    /**
     * Server picture ids from successful uploads, in upload order; serialized as a JSON array when
     * the feedback is finally sent.
     */
    public ArrayList<String> uploadedPicIds;
    public LoadingDialog loadingDialog;
    public ImagePresenter feedBackPresenter;
    public TextView orderNoResponseView, deliveryIssueView, featureSuggestionView, otherIssueView;
    /**
     * Selection flags for the four category tags drive the tag styles in onClick, the hint in
     * updateHint and the type string in submitFeedback; only this first one starts selected.
     */
    public boolean orderNoResponseSelected = true;
    public boolean deliveryIssueSelected = false;
    public boolean featureSuggestionSelected = false;
    public boolean otherIssueSelected = false;
    /**
     * afterTextChanged updates the count only when this view is set.
     */
    public TextView wordCountView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Binds the view references that initData wires up, so it has to run before initData.
     */
    @Override
    public void getView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_white_ff));
        backButton = findViewById(R.id.ll_back);
        titleView = findViewById(R.id.tv_title);
        orderNoResponseView = findViewById(R.id.tv_feedback_order_no_response);
        deliveryIssueView = findViewById(R.id.tv_feedback_delivery_issue);
        featureSuggestionView = findViewById(R.id.tv_feedback_feature_suggestion);
        otherIssueView = findViewById(R.id.tv_feedback_other_issue);
        imageRecyclerView = findViewById(R.id.rcv_feedback_images);
        contentEditText = findViewById(R.id.et_feedback_content);
        submitView = findViewById(R.id.tv_submit);
        ScrollView scrollView = findViewById(R.id.sv_feedback);
    }

    @Override
    public void initPresenter(boolean isFromPagerAdapter) {
        // The activity is passed twice, as it is both the context and the HttpRequestCallback
        // whose onSuccess receives the presenter's replies.
        feedBackPresenter = new ImagePresenter(this, this);
    }

    @Override
    public void initData() {
        titleView.setText("\u610f\u89c1\u53cd\u9988");
        // Both lists are created before the adapter is built over selectedPaths, so the grid and
        // the upload chain work on the same list object.
        selectedPaths = new ArrayList<>();
        uploadedPicIds = new ArrayList<>();
        getIntent().getStringExtra("id");
        getIntent().getStringExtra("token");
        loadingDialog = new LoadingDialog(this);
        // This activity is the click listener for the four tags, submit and back, and the text
        // watcher for the message field.
        orderNoResponseView.setOnClickListener(this);
        deliveryIssueView.setOnClickListener(this);
        featureSuggestionView.setOnClickListener(this);
        otherIssueView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        contentEditText.addTextChangedListener(this);

        imageAdapter = new PhotoGridAdapter(selectedPaths, this);
        // Photos are laid out three per row.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageRecyclerView.setAdapter(imageAdapter);
        // Nested scrolling is off so the grid moves with the enclosing scroll view instead of
        // scrolling on its own.
        imageRecyclerView.setNestedScrollingEnabled(false);
        // Item clicks from the grid come back to onItemClick, which does nothing.
        imageAdapter.setListener(this);
    }

    @Override
    public void onSuccess(HttpModel t) {
        // Type 0 marks an upload reply; every other type is treated as the reply to the final
        // save.
        if (t.getType() == 0) {
            handleUploadResult(parseResult(t.getResult()));
        } else {
            handleSubmitResult(parseResult(t.getResult()));
        }
    }

    /**
     * Only code 1 counts as success; a missing code defaults to -1 and falls to the toast with the
     * server's info text, and malformed JSON is ignored with no message.
     */
    public final void handleSubmitResult(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            int code = jsonResult.optInt("code", -1);
            if (code == 1) {
                showSuccessDialog("\u63d0\u4ea4\u53cd\u9988\u6210\u529f");
            } else {
                ToastUtils.show(this, jsonResult.optString("info"));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * On code 1 the uploaded path is dequeued and submitFeedback runs again, which either uploads
     * the next image or sends the feedback. Any other code stops the chain, hides the loading and
     * shows a toast, and a parse failure stops it silently.
     */
    public final void handleUploadResult(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            int code = jsonResult.optInt("code", -1);
            if (code == 1) {
                // A success reply without a data object throws here and ends the chain silently in
                // the catch.
                JSONObject jsonObject = jsonResult.getJSONObject("data");
                String picId = jsonObject.optString("pic_id");
                // The id is recorded before the head path is removed, so uploadedPicIds keeps the
                // same order as the picked photos.
                uploadedPicIds.add(picId);
                selectedPaths.remove(0);
                submitFeedback();
            } else {
                hideLoading();
                ToastUtils.show(this, jsonResult.optString("info"));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Outside taps can't dismiss the dialog; confirming closes the activity, while cancelling
     * leaves the screen open.
     */
    public final void showSuccessDialog(String message) {
        new ConfirmMessageDialogFragment(message)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object result) {
                        finish();
                    }

                    @Override
                    public void onCancel(Object result) {

                    }
                })
                .show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    /**
     * Counts the selected tags while setting each one's own hint, so exactly one selection keeps
     * its specific hint, and none or several fall back to the general hint also used by the
     * delivery and other tags. For example, with order and feature both selected cnt is 2, and the
     * feature hint is replaced by the general one.
     */
    public final void updateHint() {
        int cnt = 0;
        if (orderNoResponseSelected) {
            cnt++;
            contentEditText.setHint("\u5982\u53ef\u4ee5\u63d0\u4f9b\u624b\u673a\u578b\u53f7\uff0c\u6211\u7684\u8bbe\u5907\uff0c\u8ba2\u5355\u53f7\u7b49\uff0c\u6709\u52a9\u4e8e\u6211\u4eec\u5feb\u901f\u7684\u5e2e\u52a9\u60a8\u89e3\u51b3\u95ee\u9898");
        }
        if (deliveryIssueSelected) {
            cnt++;
            contentEditText.setHint("\u8bf7\u63cf\u8ff0\u5177\u4f53\u95ee\u9898");
        }
        if (featureSuggestionSelected) {
            cnt++;
            contentEditText.setHint("\u60a8\u7684\u5efa\u8bae\u5bf9\u6211\u4eec\u975e\u5e38\u91cd\u8981\uff0c\u611f\u8c22\u60a8\u7684\u5efa\u8bae");
        }
        if (otherIssueSelected) {
            cnt++;
            contentEditText.setHint("\u8bf7\u63cf\u8ff0\u5177\u4f53\u95ee\u9898");
        }
        if (cnt == 0) contentEditText.setHint("\u8bf7\u63cf\u8ff0\u5177\u4f53\u95ee\u9898");
        if (cnt > 1) contentEditText.setHint("\u8bf7\u63cf\u8ff0\u5177\u4f53\u95ee\u9898");
    }

    /**
     * Builds the type by appending each selected tag's label, every one after the first position
     * prefixed with a slash; with only delivery and other picked it reads "/label/label". Both
     * type and text must be non-empty, or a toast is shown and nothing is sent. Because the upload
     * chain re-enters here, the check and the text are re-run before every upload and before the
     * save.
     */
    public final void submitFeedback() {
        String content = "";
        String type = "";
        if (!TextUtils.isEmpty(contentEditText.getText().toString())) {
            content = contentEditText.getText().toString();
        }
        if (orderNoResponseSelected) type += "\u6765\u5355\u4e0d\u54cd";
        if (deliveryIssueSelected) type += "/\u914d\u9001\u95ee\u9898";
        if (featureSuggestionSelected) type += "/\u529f\u80fd\u5efa\u8bae";
        if (otherIssueSelected) type += "/\u5176\u4ed6\u95ee\u9898";
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "\u8bf7\u9009\u62e9\u7c7b\u578b\u6216\u8f93\u5165\u5185\u5bb9");
            return;
        }
        // Images are uploaded one at a time; the feedback is sent once none are left
        if (selectedPaths.size() > 0) {
            feedBackPresenter.uploadImage(selectedPaths.get(0));
        } else {
            // With no photos picked this sends an empty JSON array.
            String jsonString = new Gson().toJson(uploadedPicIds);
            feedBackPresenter.saveImage(jsonString, type, content);
        }
    }

    @Override
    public void showLoading() {
        // The isShowing guard makes repeated show calls harmless; hideLoading mirrors it for
        // dismiss.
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
    public void onError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                submitFeedback();
                break;
            case R.id.tv_feedback_delivery_issue:
                // Each tag case toggles its flag, swaps text colour and background between the
                // selected and unselected styles, then refreshes the hint.
                if (deliveryIssueSelected) {
                    deliveryIssueSelected = false;
                    deliveryIssueView.setTextColor(getResources().getColor(R.color.color_2f));
                    deliveryIssueView.setBackground(getResources().getDrawable(R.drawable.tags_feedback_unselected));
                } else {
                    deliveryIssueSelected = true;
                    deliveryIssueView.setTextColor(getResources().getColor(R.color.color_white_ff));
                    deliveryIssueView.setBackground(getResources().getDrawable(R.drawable.tags_feedback_selected));
                }
                updateHint();
                break;
            case R.id.tv_feedback_feature_suggestion:
                if (featureSuggestionSelected) {
                    featureSuggestionSelected = false;
                    featureSuggestionView.setTextColor(getResources().getColor(R.color.color_2f));
                    featureSuggestionView.setBackground(getResources().getDrawable(R.drawable.tags_feedback_unselected));
                } else {
                    featureSuggestionSelected = true;
                    featureSuggestionView.setTextColor(getResources().getColor(R.color.color_white_ff));
                    featureSuggestionView.setBackground(getResources().getDrawable(R.drawable.tags_feedback_selected));
                }
                updateHint();
                break;
            case R.id.tv_feedback_other_issue:
                if (otherIssueSelected) {
                    otherIssueSelected = false;
                    otherIssueView.setTextColor(getResources().getColor(R.color.color_2f));
                    otherIssueView.setBackground(getResources().getDrawable(R.drawable.tags_feedback_unselected));
                } else {
                    otherIssueSelected = true;
                    otherIssueView.setTextColor(getResources().getColor(R.color.color_white_ff));
                    otherIssueView.setBackground(getResources().getDrawable(R.drawable.tags_feedback_selected));
                }
                updateHint();
                break;
            case R.id.tv_feedback_order_no_response:
                if (orderNoResponseSelected) {
                    orderNoResponseSelected = false;
                    orderNoResponseView.setTextColor(getResources().getColor(R.color.color_2f));
                    orderNoResponseView.setBackground(getResources().getDrawable(R.drawable.tags_feedback_unselected));
                } else {
                    orderNoResponseSelected = true;
                    orderNoResponseView.setTextColor(getResources().getColor(R.color.color_white_ff));
                    orderNoResponseView.setBackground(getResources().getDrawable(R.drawable.tags_feedback_selected));
                }
                updateHint();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (wordCountView != null) {
            // Counts the whole field text rather than s, written as "n/200", so 37 characters
            // shows "37/200".
            wordCountView.setText(contentEditText.getText().toString().length() + "/200");
        }
    }
}
