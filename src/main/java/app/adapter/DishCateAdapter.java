/*
 * Renders each dish category as a row: a name label and, when the category is marked chosen, a
 * nested list of its child items. Tapping a name reports the row position with -1 as the child
 * index. Tapping a child first makes it the only chosen child in that category, redraws the nested
 * list, then reports both the row position and the child index. Both kinds of tap go to the same
 * DishTypeChosenListener.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreTypeModel;

import java.util.List;

import listener.DishTypeChosenListener;

public class DishCateAdapter extends BaseQuickAdapter<StoreTypeModel.DataBean.DishCateBean, DishCateAdapter.CategoryViewHolder> {
    /**
     * Receives both name taps and child taps. Neither click path checks it for null, so set it
     * through setListener before rows can be tapped.
     */
    public DishTypeChosenListener listener;

    public DishCateAdapter(int layoutResId,@Nullable List<StoreTypeModel.DataBean.DishCateBean> data) {
        super(layoutResId, data);
    }

    public void setListener(DishTypeChosenListener listener) {
        this.listener = listener;
    }

    public class CategoryViewHolder extends BaseViewHolder {

        public TextView nameView;
        public RecyclerView childRecycler;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.goods_category_tv);
            childRecycler = itemView.findViewById(R.id.category_child_recycler);
        }
    }

    @Override
    public void convert(CategoryViewHolder holder, StoreTypeModel.DataBean.DishCateBean bean) {
        holder.nameView.setText(bean.getName());
        // The chosen flag on the category bean decides both whether the child list is shown and
        // which text and background colours mark the row as selected.
        if (bean.isChose()) {
            holder.childRecycler.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.nameView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.childRecycler.setVisibility(View.GONE);
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.text_content));
            holder.nameView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_common));
        }
        // The position is read when the tap happens, not captured at bind time, so it still
        // matches the row if items moved since binding; -1 tells the listener no child was picked.
        holder.nameView.setOnClickListener(view -> listener.onItemClick(view.getId(), holder.getLayoutPosition(), -1));
        // A null or empty child list skips building a nested adapter and hides the child area,
        // even for a chosen category.
        if (null != bean.getChild_list() && bean.getChild_list().size() != 0) {
            // A fresh child adapter is built on every bind, so child selection state lives in the
            // beans themselves, not in the adapter.
            BaseQuickAdapter<StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean, CateGoodsAdapter.CateGoodsViewHolder> childAdapter = new CateGoodsAdapter(R.layout.item_category_child, bean.getChild_list());
            holder.childRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            holder.childRecycler.setAdapter(childAdapter);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            holder.childRecycler.setNestedScrollingEnabled(false);
            // Selection is single-choice: all children are cleared, then index i is set. For
            // example, clicking child 2 of 4 leaves only child 2 chosen before the refresh and the
            // callback.
            childAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                for (int j = 0; j < bean.getChild_list().size(); j++) {
                    bean.getChild_list().get(j).setChose(false);
                }
                bean.getChild_list().get(i).setChose(true);
                baseQuickAdapter.notifyDataSetChanged();
                listener.onItemClick(view.getId(), holder.getLayoutPosition(), i);
            });
        } else {
            // Also covers recycled holders that showed children for an earlier category.
            holder.childRecycler.setVisibility(View.GONE);
        }
    }
}
