/*
 * Binds dish categories for a controller screen. Each row shows a spannable title with optional
 * status labels, plus a flow layout of second-level category tags. Status "1" appends the red 必点分类
 * label and "2" the red 单点不送 label, both on the title and on each child tag. Taps on the title
 * area report (view, row position, -1) to the DishTypeListener. Taps on a tag report (tag layout,
 * row position, tag index).
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import listener.DishTypeListener;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DishTypeControllerModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.FlowLayout;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagAdapter;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;

import java.util.List;

public class DishTypeControllerAdapter extends BaseQuickAdapter<DishTypeControllerModel.DataBean, DishTypeControllerAdapter.ViewHolder> {
    public DishTypeListener listener;

    public DishTypeControllerAdapter(int layoutResId, List<DishTypeControllerModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final ViewHolder viewHolder, final DishTypeControllerModel.DataBean item) {
        //添加标题文字样式
        viewHolder.titleText.clear();
        // The name is wrapped in 【】 at 15dp, converted to pixels through KeyboardUtils.dpToPx.
        viewHolder.titleText.addSpan(new BabushkaText.Span.Builder("【"+item.getName()+"】")
                .setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal))
                .setSize(KeyboardUtils.dpToPx(mContext, 15.0F))
                .build());
        //如果是必点分类
        if("1".equals(item.getStatus())){
            viewHolder.titleText.addSpan(new BabushkaText.Span.Builder("（必点分类）")
                    .setSize(KeyboardUtils.dpToPx(mContext, 15.0F))
                    .setForegroundColor(mContext.getResources().getColor(R.color.price_red))
                    .build());
        }
        //如果是单点不送
        if("2".equals(item.getStatus())){
            viewHolder.titleText.addSpan(new BabushkaText.Span.Builder("（单点不送）")
                    .setSize(KeyboardUtils.dpToPx(mContext, 15.0F))
                    .setForegroundColor(mContext.getResources().getColor(R.color.price_red))
                    .build());
        }
        // updateText renders the spans added since the clear above.
        viewHolder.titleText.updateText();

        if(item.getChild_list()==null||item.getChild_list().size()==0){
            //如果二级分类为空
            viewHolder.tagLayout.setVisibility(View.GONE);
        }else{
            viewHolder.tagLayout.setVisibility(View.VISIBLE);
            //添加流式布局
            viewHolder.tagLayout.removeAllViews();
            viewHolder.tagLayout.setAdapter(new TagAdapter<DishTypeControllerModel.DataBean.ChildListBean>(item.getChild_list()) {
                @Override
                public View getView(FlowLayout parent, int position, DishTypeControllerModel.DataBean.ChildListBean chcildBean) {  //加载子数据布局
                    // Each tag inflates item_dish_type_tag with attachToRoot false and returns the
                    // view to the flow layout.
                    View view = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_dish_type_tag, viewHolder.tagLayout, false);
                    //添加子布局文字样式
                    BabushkaText text = view.findViewById(R.id.text);
                    // Tag views are freshly inflated, so no clear is needed; status labels here
                    // use 14dp against 15dp for the name.
                    text.addSpan(new BabushkaText.Span.Builder(chcildBean.getName())
                            .setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal))
                            .setSize(KeyboardUtils.dpToPx(mContext, 15.0F))
                            .build());
                    //如果是必点分类
                    if("1".equals(chcildBean.getStatus())){
                        text.addSpan(new BabushkaText.Span.Builder("（必点分类）")
                                .setSize(KeyboardUtils.dpToPx(mContext, 14.0F))
                                .setForegroundColor(mContext.getResources().getColor(R.color.price_red))
                                .build());
                    }
                    //如果是单点不送
                    if("2".equals(chcildBean.getStatus())){
                        text.addSpan(new BabushkaText.Span.Builder("（单点不送）")
                                .setSize(KeyboardUtils.dpToPx(mContext, 14.0F))
                                .setForegroundColor(mContext.getResources().getColor(R.color.price_red))
                                .build());
                    }
                    text.updateText();


                    return view;
                }
            });
        }
        // The divider is hidden only for the last row of getData; with four categories, that is
        // position 3.
        if (getData().size()-1==viewHolder.getAdapterPosition()){
            viewHolder.divider.setVisibility(View.GONE);
        }else{
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Each bind sets a fresh listener, which reads the adapter position at click time rather
        // than at bind time.
        viewHolder.clickArea.setOnClickListener(v -> {
            if (listener!=null){
                listener.onDishTypeClick(v, viewHolder.getAdapterPosition(),-1);
            }
        });

        // The reported tag index is an index into item's child list, because the TagAdapter is
        // built on that list.
        viewHolder.tagLayout.setOnTagClickListener((view, position, parent) -> {
            if (listener!=null){
                listener.onDishTypeClick(viewHolder.tagLayout, viewHolder.getAdapterPosition(),position);
            }
            return false;
        });

    }

    /**
     * The holder finds the title, click area, tag layout and divider views once, when it is
     * constructed.
     */
    public class ViewHolder extends BaseViewHolder {
        public BabushkaText titleText;
        public View divider;
        public TagFlowLayout tagLayout;
        public TextView clickArea;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText =  itemView.findViewById(R.id.title_text_2);
            clickArea = itemView.findViewById(R.id.click_area);
            tagLayout = itemView.findViewById(R.id.tag_layout);
            divider = itemView.findViewById(R.id.divider);
        }
    }
    public void setListener(DishTypeListener l) {
        this.listener = l;
    }
}
