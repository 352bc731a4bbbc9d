/*
 * Lists the dishes of a category for store management. convert loads the image with Glide, sets
 * the listing button and overlay from is_listing, and fills the price and promotion views for one
 * of three discount modes. It shows the edit icon only while edit mode is on. The isShowEdit flag
 * is shared by all rows, and setShowEdit changes it and redraws the list. Clicks on the edit icon,
 * edit text, listing button and whole row all go to BaseQuickAdapter's child-click callback for
 * the owning screen.
 */
package com.weltavel.towncashierdesk.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreTypeModel;
import com.weltavel.towncashierdesk.utils.SystemUtils;

import java.util.List;

public class DishTypeDetailListAdapter extends BaseQuickAdapter<StoreTypeModel.DataBean.FirstCateGoodsBean, DishTypeDetailListAdapter.ViewHolder> {

    /**
     * Whether rows show the edit icon; it stays false until setShowEdit is called.
     */
    private boolean isShowEdit;

    public DishTypeDetailListAdapter(int layoutResId, List<StoreTypeModel.DataBean.FirstCateGoodsBean> data) {
        super(layoutResId, data);
    }

    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
        // A full refresh is needed because convert reads the flag only while binding, so rows
        // already on screen would not change otherwise.
        notifyDataSetChanged();
    }

    public boolean isShowEdit() {
        return isShowEdit;
    }

    @Override
    protected void convert(ViewHolder holder, StoreTypeModel.DataBean.FirstCateGoodsBean item) {
        Glide.with(mContext).load(item.getG_img()).apply(SystemUtils.getRectangleImage()).into(holder.iv_dishes);
        // An is_listing of "1" means listed: the button offers 下架 and the overlay icon is hidden.
        // Any other value offers 上架 and shows the icon.
        if ("1".equals(item.getIs_listing())) {
            //已上架
            holder.tv_turn_down.setText("下架");
            holder.iv_dishes_turn_up.setVisibility(View.GONE);
        } else {
            //未上架
            holder.tv_turn_down.setText("上架");
            holder.iv_dishes_turn_up.setVisibility(View.VISIBLE);
        }
        holder.tv_dishes_name.setText(item.getG_name());
        // Discount modes are "0" for plain price, "1" for a percentage discount with the original
        // price struck through and a purchase limit, and "2" for a second-item price. Any other
        // value runs no branch and leaves these views as they were last bound.
        if (item.getIs_discount().equals("0")) {
            //无优惠
            holder.tv_dishes_now_price.setText(item.getShop_price());
            holder.tv_dishes_price.setVisibility(View.GONE);
            holder.iv_discount.setVisibility(View.GONE);
            holder.tv_discount.setVisibility(View.GONE);
        } else if ("1".equals(item.getIs_discount())) {
            //折扣
            holder.tv_dishes_now_price.setText(item.getDiscount_price());
            holder.tv_dishes_price.setVisibility(View.VISIBLE);
            holder.tv_dishes_price.setText(item.getShop_price());
            holder.iv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setVisibility(View.VISIBLE);
            // For a discount of "8.00" the text contains ".00", so splitting on the dot gives "8"
            // and the label becomes "8折". A discount of "8.50" stays "8.50折". With buy_count 2 the
            // final text is "8折 限2份".
            String discount = item.getDiscount().contains(".00") ? item.getDiscount().split("\\.")[0] + "折" : item.getDiscount() + "折";
            String dis_count = " 限" + item.getBuy_count() + "份";
            holder.tv_discount.setText(discount + dis_count);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing rather than
            // adding to the existing ones.
            holder.tv_dishes_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else if ("2".equals(item.getIs_discount())) {
            //第二份优惠价
            holder.tv_dishes_now_price.setText(item.getShop_price());
            holder.tv_dishes_price.setVisibility(View.GONE);
            holder.iv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText("第二份" + item.getT_price() + "元");
        }
        // The icon's visibility follows the shared edit mode, while its image (next step) follows
        // this dish's own chose flag.
        if (isShowEdit) {
            holder.iv_edit.setVisibility(View.VISIBLE);
        } else {
            holder.iv_edit.setVisibility(View.GONE);
        }
        if (item.isChose()) {
            holder.iv_edit.setImageResource(R.mipmap.icon_dish_edit);
        } else {
            holder.iv_edit.setImageResource(R.mipmap.icon_dish_edit_no_chose);
        }
        // All four ids are registered on every bind, and the owning screen tells the clicks apart
        // by view id.
        holder.addOnClickListener(holder.iv_edit.getId());
        holder.addOnClickListener(holder.tv_edit.getId());
        holder.addOnClickListener(holder.tv_turn_down.getId());
        holder.addOnClickListener(holder.cl_parent.getId());
    }


    class ViewHolder extends BaseViewHolder {

        ImageView iv_dishes, iv_discount, iv_dishes_turn_up;
        ImageView iv_edit;
        TextView tv_dishes_name, tv_edit, tv_turn_down, tv_dishes_price, tv_discount, tv_sell_number, tv_dishes_now_price;
        ConstraintLayout cl_parent;

        public ViewHolder(View view) {
            super(view);
            iv_dishes = view.findViewById(R.id.iv_dishes);
            tv_dishes_name = view.findViewById(R.id.tv_dishes_name);
            tv_dishes_now_price = view.findViewById(R.id.tv_dishes_now_price);
            tv_dishes_price = view.findViewById(R.id.tv_dishes_price);
            iv_discount = view.findViewById(R.id.iv_discount);
            tv_discount = view.findViewById(R.id.tv_discount);
            tv_sell_number = view.findViewById(R.id.tv_sell_number);
            iv_edit = view.findViewById(R.id.iv_edit);
            tv_edit = view.findViewById(R.id.tv_edit);
            tv_turn_down = view.findViewById(R.id.tv_turn_down);
            iv_dishes_turn_up = view.findViewById(R.id.iv_dishes_turn_up);
            cl_parent = view.findViewById(R.id.cl_parent);
        }
    }
}
