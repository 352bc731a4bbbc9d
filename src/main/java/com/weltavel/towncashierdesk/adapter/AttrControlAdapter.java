/*
 * Binds attribute category entries to rows showing the category name, its attribute names joined
 * into one bracketed line, an on/off switch image and a divider. convert reads each DataBean and
 * builds the joined text. It hides the value view when that text is empty and picks the switch
 * image from the enabled flag. The hint and switch views are registered as item child clicks, so
 * taps on them go to whatever item-child listener the base adapter holds. convert reaches every
 * view through the static ViewHolder's getters.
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

public final class AttrControlAdapter extends BaseQuickAdapter<AttrListModel.DataBean, AttrControlAdapter.ViewHolder> {
    public AttrControlAdapter(int layoutResId, List<AttrListModel.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Static holder whose final fields are set once from the inflated row, so a holder always
     * refers to the views of the layout it was built from.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final TextView attrValueView;
        public final TextView catNameView;
        public final ImageView statusImage;
        public final TextView hintView;
        public final View dividerView;

        public ViewHolder(View view) {
            super(view);
            this.attrValueView = view.findViewById(R.id.tv_attr_value);
            this.catNameView = view.findViewById(R.id.tv_cat_name);
            this.statusImage = view.findViewById(R.id.iv_status);
            this.hintView = view.findViewById(R.id.tv_hint);
            this.dividerView = view.findViewById(R.id.divider);
        }

        public final ImageView getStatusImage() {
            return this.statusImage;
        }

        public final TextView getAttrValueView() {
            return this.attrValueView;
        }

        public final TextView getCatNameView() {
            return this.catNameView;
        }

        public final TextView getHintView() {
            return this.hintView;
        }

        public final View getDividerView() {
            return this.dividerView;
        }
    }

    @Override
    public void convert(ViewHolder holder, AttrListModel.DataBean item) {
        // A null item or holder skips the whole bind, leaving the row's views showing whatever
        // they held before.
        if (item != null && holder != null) {
            holder.getCatNameView().setText(item.getCat_name());
            String attrValues = "";
            Iterable<AttrListModel.DataBean.AttrItemBean> attrItems = item.getAttr_item();
            if (attrItems != null) {
                // Each name is wrapped in 【】 and names after the first are joined with 、, so names
                // A and B give 【A】、【B】. A null or empty list leaves the text empty, and the value
                // view is then hidden below.
                for (AttrListModel.DataBean.AttrItemBean it : attrItems) {
                    if (TextUtils.isEmpty(attrValues)) {
                        attrValues = "【" + it.getAttr_name() + "】";
                    } else {
                        attrValues = attrValues + "、【" + it.getAttr_name() + "】";
                    }
                }
            }


            if (!TextUtils.isEmpty(attrValues)) {
                holder.getAttrValueView().setVisibility(View.VISIBLE);
                holder.getAttrValueView().setText(attrValues);
            } else {
                holder.getAttrValueView().setVisibility(View.GONE);
                holder.getAttrValueView().setText("");
            }

            // Only the exact string "1" counts as enabled; null or any other value shows the off
            // image.
            if ("1".equals(item.getEnabled())) {
                holder.getStatusImage().setImageResource(R.mipmap.switch_on);
            } else {
                holder.getStatusImage().setImageResource(R.mipmap.switch_off);
            }

            // The hint and status view ids are passed to holder.addOnClickListener on every bind.
            holder.addOnClickListener(holder.getHintView().getId());
            holder.addOnClickListener(holder.getStatusImage().getId());
            // The divider is hidden only when holder.getAdapterPosition() equals mData.size() - 1. With five entries in
            // mData, that is when getAdapterPosition() is 4.
            boolean isLast = holder.getAdapterPosition() == this.mData.size() - 1;

            // the last item shows no divider
            if (isLast) {
                holder.getDividerView().setVisibility(View.GONE);
            } else {
                holder.getDividerView().setVisibility(View.VISIBLE);
            }

        }
    }

}
