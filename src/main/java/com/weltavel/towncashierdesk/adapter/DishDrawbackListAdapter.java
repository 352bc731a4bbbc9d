/*
 * Lists the dishes of an order so the user can choose which ones to refund. For each row, convert
 * uses is_tuikuan to choose between a choice icon and a refunded label, and uses the item's chose
 * flag to pick the checked or unchecked icon. It also builds a line total from the quantity,
 * discounted count, both prices and the packing fee. Taps on the choice icon are reported through
 * BaseQuickAdapter's child-click callback, so the owning screen flips the chose flag and refreshes
 * the list.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DishDrawbackListModel;
import com.weltavel.towncashierdesk.utils.CountUtil;

import java.util.List;

/**
 * @Description: 此adapter类为需要退款的商品列表
 */
public class DishDrawbackListAdapter extends BaseQuickAdapter<DishDrawbackListModel.DataBean, DishDrawbackListAdapter.ViewHolder> {


    public DishDrawbackListAdapter(int layoutResId, List<DishDrawbackListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, DishDrawbackListModel.DataBean item) {

        // Only the exact string "0" counts as refundable; any other value, including null, takes
        // the refunded branch.
        if ("0".equals(item.getIs_tuikuan())) {
            //可退款
            holder.iv_chose.setVisibility(View.VISIBLE);
            holder.tv_dish_status.setVisibility(View.GONE);
        } else {
            //不可退款原因
            holder.iv_chose.setVisibility(View.GONE);
            holder.tv_dish_status.setVisibility(View.VISIBLE);
            holder.tv_dish_status.setText("已退款");
        }
        // The icon image follows the chose flag even when the icon is hidden, so the flag is the
        // only selection state and lives in the model bean.
        if (item.isChose()) {
            holder.iv_chose.setImageResource(R.mipmap.icon_attr_click);
        } else {
            holder.iv_chose.setImageResource(R.mipmap.icon_attr_default_click);
        }
        holder.tv_dish_name.setText(item.getGoods_name());
        holder.tv_dish_number.setText("X" + item.getGoods_number());
        if (!TextUtils.isEmpty(item.getGoods_attr())) {
            holder.tv_dish_sku.setText(item.getGoods_attr());
            holder.tv_dish_sku.setVisibility(View.VISIBLE);
        } else {
            holder.tv_dish_sku.setVisibility(View.GONE);
        }
        // The total is formed by CountUtil calls in this order: goods_number sub discount_count,
        // times goods_price, add discount_count times discount_price, then add dabao_fee. Each
        // field goes through Double.parseDouble, which throws on null or non-numeric text.
        double sub = CountUtil.sub(Double.parseDouble(item.getGoods_number()), Double.parseDouble(item.getDiscount_count()));
        double multiply = CountUtil.getMultiply(sub, Double.parseDouble(item.getGoods_price()));
        double multiply1 = CountUtil.getMultiply(Double.parseDouble(item.getDiscount_count()), Double.parseDouble(item.getDiscount_price()));
        double add = CountUtil.add(multiply, multiply1);
        double add1 = CountUtil.add(add, Double.parseDouble(item.getDabao_fee()));
        // String.valueOf on a double always prints a decimal part, so a whole total of 30 shows as
        // "¥30.0".
        String dishes_price = "¥" + String.valueOf(add1);
        holder.tv_dish_money.setText(dishes_price);
        // Registers the choice icon for the child-click callback, which receives the row position
        // to update.
        holder.addOnClickListener(holder.iv_chose.getId());
    }


    class ViewHolder extends BaseViewHolder {

        ImageView iv_chose;
        TextView tv_dish_status, tv_dish_name, tv_dish_money, tv_dish_number, tv_dish_sku;

        public ViewHolder(View view) {
            super(view);
            iv_chose = view.findViewById(R.id.iv_chose);
            tv_dish_status = view.findViewById(R.id.tv_dish_status);
            tv_dish_name = view.findViewById(R.id.tv_dish_name);
            tv_dish_money = view.findViewById(R.id.tv_dish_money);
            tv_dish_number = view.findViewById(R.id.tv_dish_number);
            tv_dish_sku = view.findViewById(R.id.tv_dish_sku);
        }
    }
}
