/*
 * Shows album photos loaded with Glide, each with a check icon that mirrors the item's chose flag.
 * The flag lives in the DataBean and is read only during binding. Code that toggles it must notify
 * the adapter before the icon changes.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.ImageAlbumModel;
import com.weltavel.towncashierdesk.utils.custom_view.RectangleImageView;

import java.util.List;

public class ImageAlbumListAdapter extends BaseQuickAdapter<ImageAlbumModel.DataBean,ImageAlbumListAdapter.ViewHolder> {

    public ImageAlbumListAdapter(int layoutResId, List<ImageAlbumModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, ImageAlbumModel.DataBean item) {
        // Glide's into() cancels any earlier request on the same view, so a recycled row does not
        // end up showing the previous item's photo.
        Glide.with(mContext).load(item.getUrl()).into(holder.photoView);
        // Both branches set an image, so a recycled row never keeps the last item's check state.
        if(item.isChose()){
            holder.checkIcon.setImageResource(R.mipmap.icon_checked);
        }else {
            holder.checkIcon.setImageResource(R.mipmap.icon_no_check);
        }
    }

    /**
     * Finds iv_check and iv_photo once per inflated row.
     */
    public class ViewHolder extends BaseViewHolder{

        public ImageView checkIcon;
        public RectangleImageView photoView;

        public ViewHolder(View view) {
            super(view);
            checkIcon = view.findViewById(R.id.iv_check);
            photoView = view.findViewById(R.id.iv_photo);
        }
    }
}
