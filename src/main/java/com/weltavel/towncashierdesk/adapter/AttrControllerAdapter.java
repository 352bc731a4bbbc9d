/*
 * Binds attribute category entries to rows with the category name, the attribute names joined by
 * spaces and an on/off switch image taken from the enabled flag. convert registers the hint and
 * switch views as item child clicks. setListener hands a listener to the base adapter so that it
 * receives those clicks.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.AttrListModel;

import java.util.List;

/**
 * 属性控制适配器
 */
public class AttrControllerAdapter extends BaseQuickAdapter<AttrListModel.DataBean, AttrControllerAdapter.ViewHolder> {

    public AttrControllerAdapter(int layoutResId, List<AttrListModel.DataBean> data) {
        super(layoutResId, data);
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView catName;
        public TextView attrValue;
        public ImageView statusImage;
        public TextView hintView;

        public ViewHolder(View inflate) {
            super(inflate);
            attrValue = inflate.findViewById(R.id.tv_attr_value);
            catName = inflate.findViewById(R.id.tv_cat_name);
            statusImage = inflate.findViewById(R.id.iv_status);
            hintView = inflate.findViewById(R.id.tv_hint);
            inflate.findViewById(R.id.view_line);
        }
    }

    @Override
    public void convert(ViewHolder holder, AttrListModel.DataBean item) {
        holder.catName.setText(item.getCat_name());
        String attrValues = "";
        if (item.getAttr_item() != null) {
            // Names are joined by single spaces, so A, B, C gives "A B C". The join starts only
            // once the text is non-empty, and a null list leaves it empty.
            for (int i = 0; i < item.getAttr_item().size(); i++) {
                if (TextUtils.isEmpty(attrValues)) {
                    attrValues = item.getAttr_item().get(i).getAttr_name();
                } else {
                    attrValues = attrValues + " " + item.getAttr_item().get(i).getAttr_name();
                }
            }
        }
        if (!TextUtils.isEmpty(attrValues)) {
            holder.attrValue.setText(attrValues);
        } else {
            holder.attrValue.setText("");
        }
        // Only "1" shows the on image; null or any other value shows the off image.
        if ("1".equals(item.getEnabled())) {
            holder.statusImage.setImageResource(R.mipmap.switch_on);
        } else {
            holder.statusImage.setImageResource(R.mipmap.switch_off);
        }
        holder.addOnClickListener(holder.hintView.getId());
        holder.addOnClickListener(holder.statusImage.getId());
    }

    /**
     * The listener passed here receives the hint and switch clicks registered in convert.
     */
    public void setListener(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }
}
