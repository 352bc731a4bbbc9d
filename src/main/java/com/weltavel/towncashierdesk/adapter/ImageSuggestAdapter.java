/*
 * Shows the same image grid with a trailing add tile on top of BaseQuickAdapter. It keeps its own
 * reference to the constructor's list, which getItemCount and the add-tile check both read. Delete
 * and image taps are reported as child clicks for the owning screen.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;

import java.util.List;

public class ImageSuggestAdapter extends BaseQuickAdapter<String, ImageSuggestAdapter.ViewHolder> {

    private List<String> list;


    public ImageSuggestAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    public int getItemCount() {
        //最多添加9张图
        if (list.size() < 9) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    protected void convert(ViewHolder holder, String item) {
        // The add tile is recognised by its layout position rather than by the item. With 2
        // images, positions 0 and 1 show images and position 2 shows the add icon.
        if (holder.getLayoutPosition() == list.size()) {
            holder.iv_delete.setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.feedback_tianjia).into(holder.iv_picture);
        } else {
            Glide.with(mContext).load(item).into(holder.iv_picture);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        // Both ids are registered on every row, the add tile included; a GONE delete icon cannot
        // be tapped.
        holder.addOnClickListener(holder.iv_delete.getId());
        holder.addOnClickListener(holder.iv_picture.getId());
    }


    public class ViewHolder extends BaseViewHolder {
        ImageView iv_picture, iv_delete;

        public ViewHolder(View view) {
            super(view);
            iv_delete = view.findViewById(R.id.deleteitem);
            iv_picture = view.findViewById(R.id.imageitem);
        }
    }
}
