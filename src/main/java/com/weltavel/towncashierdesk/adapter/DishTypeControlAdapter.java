/*
 * Binds first-level dish categories, each with a header and a nested list of its second-level
 * categories. A category whose chose flag is set is expanded and drawn bold in primary text on
 * white, with dividers shown when it has children; the others are collapsed. Header taps report
 * (view id, row position, -1) to the DishTypeChosenListener. A child tap first makes the tapped
 * child the only chosen one in the data, then reports (view id, row position, child index). Within
 * this code only child flags are written; which first-level category is chosen is left to the
 * listener's owner.
 */
package com.weltavel.towncashierdesk.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreTypeModel;

import java.util.List;

import listener.DishTypeChosenListener;

public final class DishTypeControlAdapter extends BaseQuickAdapter<StoreTypeModel.DataBean.DishCateBean, DishTypeControlAdapter.ViewHolder> {
    public DishTypeChosenListener listener;

    public DishTypeControlAdapter(int layoutResId, List<StoreTypeModel.DataBean.DishCateBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, StoreTypeModel.DataBean.DishCateBean item) {
        if (holder != null) {
            // A null item leaves the recycled row exactly as its previous bind drew it.
            if (item == null) return ;
            holder.getTitleView().setText(item.getName());
            // Both dividers start hidden on each bind, so a recycled row that was expanded does
            // not keep them.
            holder.getTopDivider().setVisibility(View.INVISIBLE);
            holder.getBottomDivider().setVisibility(View.INVISIBLE);
            if (item.isChose()) {
                holder.getChildList().setVisibility(View.VISIBLE);
                holder.getChildContainer().setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.getTitleView().setTextColor(mContext.getResources().getColor(R.color.primary));
                // Style 1 is bold and 0 is normal, with no typeface family given.
                holder.getTitleView().setTypeface((Typeface)null, 1);
                if (item.getChild_list() != null && item.getChild_list().size() != 0) {
                    holder.getTopDivider().setVisibility(View.VISIBLE);
                    holder.getBottomDivider().setVisibility(View.VISIBLE);
                }
            } else {
                holder.getChildList().setVisibility(View.GONE);
                holder.getChildContainer().setBackgroundColor(mContext.getResources().getColor(R.color.dish_type_selected_bg));
                holder.getTitleView().setTextColor(mContext.getResources().getColor(R.color.dish_type_selected_text));
                holder.getTitleView().setTypeface((Typeface)null, 0);
            }

            holder.getHeaderLayout().setOnClickListener((v) -> {
                DishTypeChosenListener current = this.listener;
                if (current != null) {
                    // The -1 child index marks a tap on the category header rather than on a
                    // child.
                    current.onTypeClick(v.getId(),  holder.getLayoutPosition() , -1);
                }
            });
            if (item.getChild_list() != null && item.getChild_list().size() != 0) {
                // A new child adapter is built on every bind from item.getChild_list(), and the
                // click handler below edits the chose flags on that same list reached through
                // item.
                DishSecondTypeControlAdapter adapter = new DishSecondTypeControlAdapter(R.layout.item_dish_second_type_control, item.getChild_list());
                holder.getChildList().setLayoutManager( new LinearLayoutManager(mContext));
                holder.getChildList().setAdapter(adapter);
                // With nested scrolling off, the outer list scrolls with the child rows as one
                // piece.
                holder.getChildList().setNestedScrollingEnabled(false);
                // Child rows get a white background only while this category is the chosen one.
                adapter.setSelected(item.isChose());
                adapter.setOnItemClickListener((baseAdapter, view, position) -> {
                    // 只保留被点击的二级分类为选中状态
                    StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean child;
                    // Example: with children [a, b, c] and a tap on index 1, all three are cleared
                    // and then b is set, so exactly one child stays chosen.
                    int size = item.getChild_list().size();
                    for(int i = 0; i < size; ++i) {
                        child = (StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean)item.getChild_list().get(i);
                        child.setChose(false);
                    }

                    child = (StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean)item.getChild_list().get(position);

                    child.setChose(true);
                    // Only the child list is refreshed to repaint text colors; the outer row is
                    // not rebound here.
                    baseAdapter.notifyDataSetChanged();
                    this.listener.onTypeClick(view.getId(), holder.getLayoutPosition(), position);
                });
            } else {
                // A category with no children hides the nested list even when chosen, overriding
                // the VISIBLE set above.
                holder.getChildList().setVisibility(View.GONE);
            }
        }

    }

    public final void setListener(DishTypeChosenListener listener) {
        this.listener = listener;
    }

    public static final class ViewHolder extends BaseViewHolder {
        public final ConstraintLayout headerLayout;
        public final LinearLayout childContainer;
        public final RecyclerView childList;
        public final TextView titleView;
        public final View topDivider;
        public final View bottomDivider;

        public final ConstraintLayout getHeaderLayout() {
            return this.headerLayout;
        }

        public final LinearLayout getChildContainer() {
            return this.childContainer;
        }

        public final RecyclerView getChildList() {
            return this.childList;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final View getTopDivider() {
            return this.topDivider;
        }

        public final View getBottomDivider() {
            return this.bottomDivider;
        }

        public ViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.name_view_2);

            this.childList = view.findViewById(R.id.rv_child);

            this.childContainer = view.findViewById(R.id.container_child);

            this.topDivider = view.findViewById(R.id.top_divider);

            this.bottomDivider = view.findViewById(R.id.bottom_divider);

            this.headerLayout = view.findViewById(R.id.header_layout);
        }
    }
}
