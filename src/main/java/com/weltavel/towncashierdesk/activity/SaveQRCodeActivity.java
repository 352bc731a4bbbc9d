/*
 * Displays a store's QR code and lets the user save it to the device. The store id from the
 * launching intent goes to SaveQRCodePresenter, and its reply comes back through showDataInfo. A
 * reply with code 0 fills in the store name and loads the image URL with Glide. The save button
 * downloads that same URL through OkGo and asks the media scanner to index the file. qrCodeUrl is
 * the state shared between the reply handler and the click handler, and each download is tagged
 * with the activity so onDestroy can cancel it.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.presenter.SaveQRCodePresenter;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.leaf.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

import org.json.JSONObject;

public class SaveQRCodeActivity extends MvpBaseActivity implements DataContract.View<HttpModel>, View.OnClickListener {
    private TextView tv_store_name;
    private ImageView iv_qr_code;
    private TextView tv_save_album;

    SaveQRCodePresenter mPresenter;
    private ProcessDialog mProcessDialog;
    private String storeName;
    /**
     * Null until a reply with code 0 arrives, or empty when that reply has no url; onClick ignores
     * the save button in both cases.
     */
    private String qrCodeUrl;
    private String storeId;
    private ImageView iv_back;

    @Override
    protected void getView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bar));
        tv_store_name = findViewById(R.id.tv_store_name);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        tv_save_album = findViewById(R.id.tv_save_album);
        iv_back = findViewById(R.id.iv_back);
    }

    @Override
    protected void setListener() {
        mProcessDialog = new ProcessDialog(this);
        Intent intent = getIntent();
        // Read here so it is ready for setData, which passes it to getQRCode; without an id extra
        // this is null.
        storeId = intent.getStringExtra("id");
        tv_save_album.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void setData(boolean isRefresh) {
        mPresenter = new SaveQRCodePresenter(this, this);
        mPresenter.getQRCode(storeId);
    }


    @Override
    public void showLoading() {
        if (mProcessDialog != null && !mProcessDialog.isShowing()) {
            mProcessDialog.show();
        }

    }

    @Override
    public void dismissLoading() {
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }

    }

    @Override
    public void showDataInfo(HttpModel o) {
        try {
            JSONObject jsonObject = new JSONObject(o.getResult());
            // optInt falls back to -1, so a reply without a code is treated like any non-zero
            // code: nothing is shown and no toast appears.
            if (jsonObject.optInt("code", -1) == 0) {
                JSONObject info = jsonObject.getJSONObject("info");
                storeName = info.optString("dish_name");
                qrCodeUrl = info.optString("url");
                Glide.with(this)
                        .load(qrCodeUrl)
                        .into(iv_qr_code);
                tv_store_name.setText(storeName);

            }
        } catch (Exception e) {
            // Reached when the result is not valid JSON, or when code is 0 but info is missing,
            // since getJSONObject throws then.
            ToastUtils.showToast(this, "获取二维码失败");
        }
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public String loadUserToken() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // For example, tapping save before the reply arrives does nothing, because qrCodeUrl is
        // still null.
        if (v.getId() == R.id.tv_save_album && qrCodeUrl != null && !qrCodeUrl.isEmpty()) {
            downloadPicture(qrCodeUrl);
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 下载图片
     *
     * @param url
     */
    private void downloadPicture(String url) {
        // The tag ties the request to this activity so cancelTag in onDestroy can stop it.
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback("storeWeChatCode.jpg") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        ToastUtils.showToast(SaveQRCodeActivity.this, "下载完成");
                        // Broadcasting a scan request for the saved path lets the gallery list the
                        // new image.
                        SaveQRCodeActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(response.body().getPath()))));


                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtils.showToast(SaveQRCodeActivity.this, "下载失败");
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_save_qrcode;
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
