/*
 * Renders category entries as rows whose colors follow each entry's chosen flag. BaseQuickAdapter
 * inflates the layout given to the constructor, builds a CateGoodsViewHolder for it and calls
 * convert for each position. Selected rows share one background across the container and the name
 * text, with gray text; unselected rows use a separate text and background pair.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreTypeModel;

import java.util.List;

public class CateGoodsAdapter extends BaseQuickAdapter<StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean, CateGoodsAdapter.CateGoodsViewHolder> {

    public CateGoodsAdapter(int layoutResId, List<StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(CateGoodsViewHolder helper, StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean item) {
        // Both branches below set every color on the container and the text, so a recycled holder
        // keeps nothing from the item it showed before.
        helper.nameView.setText(item.getName());
        if (item.isChose()) {
            helper.container.setBackgroundColor(mContext.getResources().getColor(R.color.cate_selected_bg));
            helper.nameView.setTextColor(mContext.getResources().getColor(R.color.app_text_gray));
            helper.nameView.setBackgroundColor(mContext.getResources().getColor(R.color.cate_selected_bg));
        } else {
            helper.nameView.setTextColor(mContext.getResources().getColor(R.color.cate_unselected_text));
            helper.nameView.setBackgroundColor(mContext.getResources().getColor(R.color.cate_unselected_bg));
            helper.container.setBackgroundColor(mContext.getResources().getColor(R.color.cate_unselected_bg));
        }
    }

    /**
     * Looks up the container and name views once, when the holder is created, so convert reads
     * fields instead of searching the view tree on every bind.
     */
    public class CateGoodsViewHolder extends BaseViewHolder {
        public ConstraintLayout container;
        public TextView nameView;

        public CateGoodsViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.c_cate_child_container);
            nameView = view.findViewById(R.id.tv_name);
        }
    }
}
