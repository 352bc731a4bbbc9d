/*
 * Shows the first-level dish categories as an accordion. A row whose chose flag is set shows a
 * nested list of its child_list through DishTypeChildListAdapter, while other rows hide it.
 * Tapping a category name reports the row position with -1 as the child index. Tapping a child
 * makes it the only chosen child of that category, refreshes the nested list, then reports the row
 * position and child index. setListener must be called before the user can tap, since both
 * handlers call the listener directly.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreTypeModel;
import com.weltavel.towncashierdesk.utils.interfaces.ItemClickChildClickListener;

import java.util.List;

public class DishTypeListAdapter extends BaseQuickAdapter<StoreTypeModel.DataBean.DishCateBean, DishTypeListAdapter.ViewHolder> {


    /**
     * Receives view id, category position and child position for every tap in this list.
     */
    private ItemClickChildClickListener mListener;

    public DishTypeListAdapter(int layoutResId, List<StoreTypeModel.DataBean.DishCateBean> data) {
        super(layoutResId, data);
    }

    public void setListener(ItemClickChildClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, StoreTypeModel.DataBean.DishCateBean item) {
        helper.tv_type_name.setText(item.getName());
        if (item.isChose()) {
            helper.rv_child.setVisibility(View.VISIBLE);
            helper.tv_type_name.setTextColor(mContext.getResources().getColor(R.color.black));
            helper.tv_type_name.setBackgroundColor(mContext.getResources().getColor(R.color.dishes_type_chose_gray));
        } else {
            helper.rv_child.setVisibility(View.GONE);
            helper.tv_type_name.setTextColor(mContext.getResources().getColor(R.color.dishes_type_gray));
            helper.tv_type_name.setBackgroundColor(mContext.getResources().getColor(R.color.dishes_type_no_chose_gray));
        }
        helper.tv_type_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The -1 child index marks a tap on the category itself rather than on one of its
                // children.
                mListener.itemClickChildClick(view.getId(), helper.getPosition(), -1);
            }
        });
        // A category with no children returns early, so no nested adapter is built and the list
        // stays hidden even when the category is chosen.
        if (item.getChild_list() == null || item.getChild_list().size() == 0) {
            //无子分类
            helper.rv_child.setVisibility(View.GONE);
            return;
        }
        // A new child adapter and layout manager are made on every bind, so child selection must
        // live in the model beans, which survive rebinding.
        DishTypeChildListAdapter adapter = new DishTypeChildListAdapter(R.layout.item_dishes_type_child, item.getChild_list());
        helper.rv_child.setLayoutManager(new LinearLayoutManager(mContext));
        helper.rv_child.setAdapter(adapter);
        helper.rv_child.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every child before setting the tapped one keeps at most one chosen
                // child in this category; children of other categories are left unchanged.
                for (int i = 0; i < item.getChild_list().size(); i++) {
                    item.getChild_list().get(i).setChose(false);
                }
                item.getChild_list().get(position).setChose(true);
                adapter.notifyDataSetChanged();
                mListener.itemClickChildClick(view.getId(), helper.getPosition(), position);
            }
        });
    }


    class ViewHolder extends BaseViewHolder {

        TextView tv_type_name;
        RecyclerView rv_child;

        public ViewHolder(View view) {
            super(view);
            // The category name is looked up under the layout id tv_dishes_name.
            tv_type_name = view.findViewById(R.id.tv_dishes_name);
            rv_child = view.findViewById(R.id.rv_child);
        }
    }
}
