/*
 * Shows avatars and nicknames for choosing the picture used in a withdrawal application. Each
 * item's current type switches between two looks: a plain circular avatar with dark text, or an
 * orange-bordered avatar with main-colour text. Avatar URLs that lack "http" get a scheme prefix
 * before they are loaded.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.WithdrawPictureListModel;

import java.util.List;

import app.screenshot.ImageLoadersKt;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 选择申请提现图片
 */
public class WithdrawPictureAdapter extends BaseQuickAdapter<WithdrawPictureListModel.DataDTO, WithdrawPictureAdapter.ViewHolder> {
    public WithdrawPictureAdapter(int contentLayoutId, List<WithdrawPictureListModel.DataDTO> data) {
        super(contentLayoutId, data);
    }

    @Override
    public void convert(ViewHolder helper, WithdrawPictureListModel.DataDTO item) {
        String headerImg = item.getHeadimgurl();
        if (!TextUtils.isEmpty(headerImg) && !headerImg.contains("http")) {
            headerImg = "http:" + headerImg;
        }
        // Only type 0 gets the unselected look; every other value gets the bordered avatar and
        // main-colour text.
        if (item.getCurrentType() == 0) {    //未选择
            Glide.with(mContext).load(headerImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(helper.avatarView);
            helper.nicknameView.setTextColor(mContext.getResources().getColor(R.color.appTextDarkColor));
        } else {
            helper.nicknameView.setTextColor(mContext.getResources().getColor(R.color.appMainColor));
            ImageLoadersKt.loadOrangeBorderImage(mContext, headerImg, helper.avatarView);
        }
        helper.nicknameView.setText(item.getNickname());


    }

    public class ViewHolder extends BaseViewHolder {
        public TextView nicknameView;

        public ImageView avatarView;

        public ViewHolder(View view) {
            super(view);
            ConstraintLayout typeLayout = view.findViewById(R.id.cl_type);
            nicknameView = view.findViewById(R.id.tv_name);
            avatarView = view.findViewById(R.id.iv_header);
        }
    }

}
