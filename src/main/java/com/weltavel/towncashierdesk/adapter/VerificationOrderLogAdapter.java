/*
 * Binds write-off log rows: order number, package name, count, update time, operator and an
 * optional proof image. Text fields are set directly from the model. A non-empty image string is
 * loaded through Glide with rounded corners and a placeholder. An empty or null string cancels any
 * pending load and blanks the view, so a recycled row never shows the previous entry's image.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.VerificationOrderLogModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class VerificationOrderLogAdapter extends BaseQuickAdapter<VerificationOrderLogModel.DataBean, VerificationOrderLogAdapter.ViewHolder> {
    public VerificationOrderLogAdapter(int layoutResId, List<VerificationOrderLogModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, VerificationOrderLogModel.DataBean item) {
        viewHolder.orderSnView.setText(item.getOrder_sn());
        viewHolder.packageNameView.setText(item.getPackage_name());
        viewHolder.numView.setText(item.getNum());
        viewHolder.updatedAtView.setText(item.getUpdated_at());
        viewHolder.writeOffUserView.setText(item.getWrite_off_user());
        if (!TextUtils.isEmpty(item.getWrite_off_img())) {
            // The image gets a transformation built from 4 dp converted by KeyboardUtils.dp2px,
            // with ic_img_default set through placeholder().
            Glide.with(mContext).load(item.getWrite_off_img())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(KeyboardUtils.dp2px(mContext, 4.0F))))
                    .placeholder(R.mipmap.ic_img_default)
                    .into(viewHolder.writeOffImageView);
        } else {
            // Clearing the Glide target cancels a request still running for this row's previous
            // item, which could otherwise finish after the row is reused. The null drawable then
            // blanks the view.
            Glide.with(mContext).clear(viewHolder.writeOffImageView);
            viewHolder.writeOffImageView.setImageDrawable(null);
        }
    }

    /**
     * Looks up all six views once per row view so that convert only assigns values.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView orderSnView;
        public TextView packageNameView;
        public TextView numView;
        public TextView updatedAtView;
        public TextView writeOffUserView;
        public ImageView writeOffImageView;

        public ViewHolder(View view) {
            super(view);
            orderSnView=view.findViewById(R.id.tvOrderSn);
            packageNameView=view.findViewById(R.id.tvPackageName);
            numView=view.findViewById(R.id.tvNum);
            updatedAtView=view.findViewById(R.id.tvUpdatedAt);
            writeOffUserView=view.findViewById(R.id.tvWriteOffUser);
            writeOffImageView=view.findViewById(R.id.ivWriteOffImage);
        }
    }
}
