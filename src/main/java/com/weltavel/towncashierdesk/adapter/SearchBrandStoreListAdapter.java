/*
 * Lists brand store names for a search picker, marking chosen entries with a check icon and
 * drawing a divider on every row except the first. The check state comes from each item's
 * clickStatus flag, so a selection shows once that flag is updated and the row is rebound. The
 * holder, each of its views and the item are null-checked before use.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.BrandStoreNameListModel;

import java.util.List;

/**
 * 搜索品牌店列表名称
 */
public final class SearchBrandStoreListAdapter extends BaseQuickAdapter<BrandStoreNameListModel.BrandData, SearchBrandStoreListAdapter.ViewHolder> {

    public SearchBrandStoreListAdapter(int layoutResId, @Nullable List<BrandStoreNameListModel.BrandData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@Nullable SearchBrandStoreListAdapter.ViewHolder holder, @Nullable BrandStoreNameListModel.BrandData item) {

        // A null item returns before any view changes, so a recycled row keeps the text and icon
        // from its previous bind.
        if (item == null) {
            return;
        }

        if (holder != null) {
            TextView nameText = holder.getNameText();
            if (nameText != null) {
                nameText.setText(item.getName());
            }
        }

        // 处理分割线的显示隐藏
        if ((holder != null && holder.getLayoutPosition() == 0)) {
            // Layout position 0 hides the divider, and later rows show it. Both cases are set
            // because recycled rows keep the previous visibility.
            View divider = holder.getDivider();
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        } else if (holder != null) {
            View divider2 = holder.getDivider();
            if (divider2 != null) {
                divider2.setVisibility(View.VISIBLE);
            }
        }

        // The icon is set in both branches, so a row reused from a checked entry is cleared.
        if (item.isClickStatus()) {
            ImageView checkIcon = holder != null ? holder.getCheckIcon() : null;
            if (checkIcon != null) {
                checkIcon.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView checkIcon2 = holder != null ? holder.getCheckIcon() : null;
            if (checkIcon2 != null) {
                checkIcon2.setVisibility(View.GONE);
            }
        }
    }

    public static final class ViewHolder extends BaseViewHolder {
        public ImageView checkIcon;
        public View divider;
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            // A null view leaves all three fields null, and convert skips each missing view.
            this.nameText = view != null ? (TextView) view.findViewById(R.id.tv_name) : null;
            this.divider = view != null ? view.findViewById(R.id.view_divider) : null;
            this.checkIcon = view != null ? (ImageView) view.findViewById(R.id.iv_choose) : null;
        }

        public final ImageView getCheckIcon() {
            return this.checkIcon;
        }

        public final TextView getNameText() {
            return this.nameText;
        }

        public final View getDivider() {
            return this.divider;
        }
    }

}
