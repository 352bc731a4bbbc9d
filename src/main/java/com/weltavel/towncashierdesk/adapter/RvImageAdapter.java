/*
 * Loads each string, given to Glide as the image source, into the row's ImageView, cropped to fill
 * it and with rounded corners.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import java.util.List;

public class RvImageAdapter extends BaseQuickAdapter<String, RvImageAdapter.ViewHolder> {

    public RvImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, String item) {

        // 圆角处理
        RequestOptions options = new RequestOptions();
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // image. The 8dp radius is converted by KeyboardUtils.dp2px. A new options object is built
        // on every bind.
        options.transform(new CenterCrop(), new RoundedCorners(KeyboardUtils.dp2px(mContext, 8.0F)));

        // Glide ties the request to mContext, and into replaces any earlier request on the same
        // ImageView, so a recycled row does not show a stale image.
        Glide.with(mContext)
                .load(item)
                .apply(options)
                .into(holder.imageView);
    }

    public class ViewHolder extends BaseViewHolder {

        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_img);
        }
    }
}
