/*
 * Binds a list of account entries to rows that show an avatar and a nickname, with the ID view
 * wired as a clickable child. The base adapter creates one ViewHolder per row, which looks up its
 * three views once. convert then fills those views from the row's ListDataBean on every bind.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.BindNotificationAccountModel;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class BindNotificationAdapter extends BaseQuickAdapter<BindNotificationAccountModel.ListDataBean, BindNotificationAdapter.ViewHolder> {

    public BindNotificationAdapter(int layoutId, List<BindNotificationAccountModel.ListDataBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, BindNotificationAccountModel.ListDataBean listDataBean) {
        if (viewHolder==null) return;
        // Center-crops the image first and then rounds its corners by 4 pixels, so the rounding
        // applies to the cropped shape. A null bean passes a null model to Glide and sets the
        // nickname to null.
        Glide.with(mContext).load(listDataBean!=null?listDataBean.getHeadimgurl():null)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4))).into(viewHolder.getAvatarView());
        viewHolder.getNicknameView().setText(listDataBean!=null?listDataBean.getNickname():null);
        // Registers the ID view's id as a child click target, so the base adapter's
        // item-child-click listener receives taps on it. The avatar and nickname are not
        // registered.
        viewHolder.addOnClickListener(viewHolder.getIdView().getId());
    }

    public static final class ViewHolder extends BaseViewHolder {

        public final TextView nicknameView;
        public final TextView idView;
        public final ImageView avatarView;

        /**
         * Resolves the views once per holder so that convert can reuse them on every rebind
         * without repeated lookups.
         */
        public ViewHolder(View view) {
            super(view);
            this.nicknameView = view.findViewById(R.id.tv_nickname);
            this.idView = view.findViewById(R.id.tv_id);
            this.avatarView = view.findViewById(R.id.riv_avatar);
        }

        public final ImageView getAvatarView() {
            return avatarView;
        }

        public final TextView getIdView() {
            return idView;
        }

        public final TextView getNicknameView() {
            return nicknameView;
        }
    }
}
