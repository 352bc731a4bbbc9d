/*
 * Binds each promotion goods entry to a row that shows its name and a check icon, which is visible
 * only while the entry's isChose flag is true.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.PromoteListModel;

import java.util.List;

public class GoodsChoiceAdapter extends BaseQuickAdapter<PromoteListModel.DataBean.DataDTO, GoodsChoiceAdapter.PromoteViewHolder> {

    public GoodsChoiceAdapter(int layoutResId, List<PromoteListModel.DataBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(PromoteViewHolder helper, PromoteListModel.DataBean.DataDTO item) {
        helper.nameView.setText(item.getG_name());
        // Both branches set visibility because a recycled holder may still show the icon from
        // another entry.
        if (item.isChose()) {
            helper.checkIcon.setVisibility(View.VISIBLE);
        } else {
            helper.checkIcon.setVisibility(View.GONE);
        }
    }

    public class PromoteViewHolder extends BaseViewHolder {

        public TextView nameView;
        public ImageView checkIcon;

        /**
         * The name and check views are looked up once per holder, so convert can use the fields
         * directly.
         */
        public PromoteViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            checkIcon = view.findViewById(R.id.iv_check);
        }
    }
}
