/*
 * Binds each store-operation entry into a row that shows a cover image loaded through Glide and a
 * title. The base adapter builds a ViewHolder from the layout id given to the constructor, and
 * that holder looks up both views once. convert then fills both views for every position, so a
 * recycled row never keeps the previous entry's cover or title.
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
import com.weltavel.towncashierdesk.model.StoreOperationModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import java.util.List;

public class StoreOperationAdapter extends BaseQuickAdapter<StoreOperationModel.DataBean.ListDataBean, StoreOperationAdapter.ViewHolder> {
    public StoreOperationAdapter(int layoutResId, List<StoreOperationModel.DataBean.ListDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, StoreOperationModel.DataBean.ListDataBean item) {
        // Glide loads the cover with the shared request options from KeyboardUtils. A new into()
        // call on the same ImageView replaces any load still pending from an earlier binding of
        // this row.
        Glide.with(mContext).load(item.getCover()).apply(KeyboardUtils.getRequestOptions()).into(viewHolder.coverImage);
        // A null or empty title clears the text view.
        if (!TextUtils.isEmpty(item.getTitle())){
            viewHolder.titleView.setText(item.getTitle());
        } else {
            viewHolder.titleView.setText("");
        }
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView coverImage;
        public TextView titleView;
        public ViewHolder(View view) {
            super(view);
            coverImage=view.findViewById(R.id.coverImage);
            titleView=view.findViewById(R.id.tvTitle);
        }
    }
}
