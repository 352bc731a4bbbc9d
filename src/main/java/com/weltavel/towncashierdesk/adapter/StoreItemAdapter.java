/*
 * Binds store menu tiles, each with a logo resource, a title and an unread badge. The badge shows
 * the count only on the tile titled 评论管理 and only while unreadCount is non-zero. Every other tile,
 * and that tile at zero, gets the badge made invisible. setUnreadCount stores the count and asks
 * the adapter to rebind position 4 only.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.screenshot.StoreItemEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StoreItemAdapter extends BaseQuickAdapter<StoreItemEntity, StoreItemAdapter.ViewHolder> {
    /**
     * Read by convert on every bind. Setting it through setUnreadCount also triggers the rebind of
     * position 4.
     */
    public int unreadCount;

    public StoreItemAdapter(int layoutResId, @Nullable List<StoreItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@Nullable StoreItemAdapter.ViewHolder holder, @Nullable StoreItemEntity item) {

        if (holder != null) {
            ImageView logoView = holder.getLogoView();
            if (logoView != null) {
                // checkNotNull throws for a null item, so a bound row with a logo view needs a
                // non-null item. getLogoPicture goes to setImageResource, so it must be a drawable
                // resource id.
                Intrinsics.checkNotNull(item);
                logoView.setImageResource(item.getLogoPicture());
            }
        }
        if (holder != null) {
            TextView titleTv = holder.getTitleText();
            if (titleTv != null) {
                titleTv.setText(item != null ? item.getTitle() : null);
            }
        }

        // 评论管理有未读数时显示角标
        if (Intrinsics.areEqual(item != null ? item.getTitle() : null, "评论管理") && this.unreadCount != 0) {
            // Any non-zero count is shown, negative values included. For example, 3 shows "3". The
            // return below skips the hiding step.
            TextView unreadCountTv = null;
            if (holder != null) {
                unreadCountTv = holder.getUnreadCountText();
            }
            if (unreadCountTv != null) {
                unreadCountTv.setVisibility(View.VISIBLE);
            }
            TextView unreadCountTv2 = null;
            if (holder != null) {
                unreadCountTv2 = holder.getUnreadCountText();
            }
            if (unreadCountTv2 != null) {
                unreadCountTv2.setText(String.valueOf(this.unreadCount));
            }
            return;
        }
        // Reached for every other title, or for 评论管理 when the count is zero. INVISIBLE keeps the
        // badge's space in the layout.
        TextView unreadCountTv3 = null;
        if (holder != null) {
            unreadCountTv3 = holder.getUnreadCountText();
        }
        if (unreadCountTv3 != null) {
            unreadCountTv3.setVisibility(View.INVISIBLE);
        }
    }

    public final void setUnreadCount(int count) {
        this.unreadCount = count;
        // Only the row at position 4 is rebound. A 评论管理 tile at any other position shows the new
        // count only when it is next bound.
        notifyItemChanged(4);
    }

    public static final class ViewHolder extends BaseViewHolder {
        public final ImageView logoView;
        public final TextView titleText;
        public final TextView unreadCountText;

        /**
         * The views are found once and cast to their widget types. A missing id leaves a field
         * null, and convert checks for that.
         */
        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.iv_large_logo);
            this.logoView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_large_title);
            this.titleText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_unread_count);
            this.unreadCountText = (TextView) findViewById3;
        }

        public final ImageView getLogoView() {
            return this.logoView;
        }

        public final TextView getTitleText() {
            return this.titleText;
        }

        public final TextView getUnreadCountText() {
            return this.unreadCountText;
        }
    }
}
