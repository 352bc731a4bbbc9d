/*
 * Renders each ordered dish as a refund row and works out the amount shown for it. convert parses
 * the item's numeric strings, takes the still-refundable count as ordered minus already refunded,
 * and uses it and the item's current pick to choose button colors. It then splits that count into
 * full-price and discounted units by the item's discount mode and adds the per-unit packing fee.
 * The check, discount and refund views are registered as child-click targets, so taps are handled
 * by the adapter's child-click listener.
 */
package app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DishDrawbackListModel;

import java.util.List;

import app.screenshot.DecimalMath;

public class DishDrawbackAdapter extends BaseQuickAdapter<DishDrawbackListModel.DataBean, DishDrawbackAdapter.DishDrawbackViewHolder> {

    public DishDrawbackAdapter(int layoutResId, List<DishDrawbackListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(DishDrawbackViewHolder helper, DishDrawbackListModel.DataBean item) {
        // The check box only appears while the item's refund flag is the string "0"; its image
        // still follows the chosen flag either way.
        if ("0".equals(item.getIs_refund())) {
            helper.checkView.setVisibility(View.VISIBLE);
        } else {
            helper.checkView.setVisibility(View.GONE);
        }
        if (item.isChose()) {
            helper.checkView.setImageResource(R.mipmap.ic_check_all_on);
        } else {
            helper.checkView.setImageResource(R.mipmap.ic_check_item_off);
        }
        helper.nameView.setText(item.getGoods_name());
        if (!TextUtils.isEmpty(item.getGoods_attr())) {
            helper.attrView.setVisibility(View.VISIBLE);
            helper.attrView.setText(item.getGoods_attr());
        } else {
            helper.attrView.setVisibility(View.GONE);
        }

        // These fields arrive as strings; a null or non-numeric value makes parseInt or
        // parseDouble throw NumberFormatException and the bind fails.
        int goodsNumber = Integer.parseInt(item.getGoods_number());
        int refundNumber = item.getRefund_num();
        int currentNumber = item.getCurrentNumber();
        double discoutPrice = Double.parseDouble(item.getDiscount_price());
        double goodsPrice = Double.parseDouble(item.getGoods_price());
        double packPrice = Double.parseDouble(item.getPack_fee());
        int disCount = Integer.parseInt(item.getDiscount_count());
        helper.decreaseButton.setBackgroundResource(R.color.main_color);
        helper.increaseButton.setBackgroundResource(R.color.main_color);
        helper.maxCountView.setBackgroundResource(R.color.main_color);
        // maxCount is what can still be refunded, for example 3 ordered minus 1 refunded gives 2.
        // A count of 0 or 1 switches the max button to its active color.
        int maxCount = (int) DecimalMath.subtract(goodsNumber, refundNumber);
        if (maxCount == 1 || maxCount == 0) {
            helper.maxCountView.setBackgroundResource(R.color.drawback_button_active);
        }
        helper.countView.setText(String.valueOf(maxCount));

        // With nothing left to refund, the name is shown through the formatted HTML string, and
        // maxCount is reset to the full ordered count so the price below shows the whole line
        // instead of zero.
        if (maxCount == 0) {
            helper.nameView.setText(Html.fromHtml(String.format(mContext.getString(R.string.format_drawback_goods_name), item.getGoods_name())));
            maxCount = goodsNumber;
        } else
            helper.nameView.setText(item.getGoods_name());

        // A current number of -1 means no count has been picked; then both plus and minus buttons
        // take the active color. Otherwise the picked count replaces the text, and the buttons
        // turn active only when it equals the refundable count.
        if (currentNumber != -1) {
            helper.countView.setText(String.valueOf(currentNumber));
            if (currentNumber == (int) DecimalMath.subtract(goodsNumber, refundNumber)) {
                helper.decreaseButton.setBackgroundResource(R.color.drawback_button_active);
                helper.increaseButton.setBackgroundResource(R.color.drawback_button_active);
            }
            if (item.getCurrentNumber() == 1 || item.getCurrentNumber() == 0) {
                helper.maxCountView.setBackgroundResource(R.color.drawback_button_active);
            }
        } else {
            helper.decreaseButton.setBackgroundResource(R.color.drawback_button_active);
            helper.increaseButton.setBackgroundResource(R.color.drawback_button_active);
        }

        // The price is based on maxCount, not the picked count. disMoney ends as the full-price
        // unit count and disCount as the discounted unit count.
        double disMoney = 0.0;
        double disPackPrice = maxCount;
        // Discount mode 1: the first disCount units are discounted and the rest pay full price; if
        // fewer units remain than the discount covers, all of them are discounted. Any other mode
        // puts every unit at full price but leaves disCount as parsed.
        if (item.getIs_discount() == 1) {
            if (maxCount > disCount) {
                disMoney = DecimalMath.subtract(maxCount, disCount);
            } else {
                disCount = maxCount;
                if (maxCount == 0) {
                    disCount = 0;
                    disMoney = 0.0;
                }
            }
        } else {
            disMoney = maxCount;
        }

        // Mode 2 takes the full-price units as maxCount minus disCount, or drops the discount when
        // it covers more units than remain; every other mode copies disMoney.
        if (item.getIs_discount() == 2) {
            if (maxCount >= disCount) {
                disPackPrice = DecimalMath.subtract(maxCount, disCount);
            } else {
                disCount = 0;
            }
        } else {
            disPackPrice = disMoney;
        }

        // Regular and discounted portions, each also carrying its share of the packing fee
        double money = DecimalMath.multiply(disPackPrice, goodsPrice);
        // Example: 2 refundable units, mode 1, 1 discounted, price 10, discount price 8, packing
        // fee 3 over 3 ordered: 1×10 + 1×8 = 18, plus per-unit fee 1 times 2 units gives 20.
        money = DecimalMath.add(money, DecimalMath.multiply(disCount, discoutPrice));
        if (packPrice != 0) {
            packPrice = DecimalMath.divide(packPrice, goodsNumber);
            money = DecimalMath.add(money, DecimalMath.add(DecimalMath.multiply(packPrice, disPackPrice), DecimalMath.multiply(packPrice, disCount)));
        }
        // Appending the double gives its default string form, so 20 shows as "¥20.0".
        helper.priceView.setText("¥" + money);
        helper.addOnClickListener(helper.checkView.getId());
        helper.addOnClickListener(helper.discountLayout.getId());
        helper.addOnClickListener(helper.refundLayout.getId());
    }

    public class DishDrawbackViewHolder extends BaseViewHolder {
        public ImageView checkView;
        public TextView nameView;
        public TextView priceView;
        public TextView countView;
        public View decreaseButton;
        public View increaseButton;
        public TextView attrView;
        public ConstraintLayout refundLayout;

        public ConstraintLayout discountLayout;
        public View maxCountView;

        public DishDrawbackViewHolder(View view) {
            super(view);
            checkView = view.findViewById(R.id.iv_check);
            nameView = view.findViewById(R.id.tv_name);
            priceView = view.findViewById(R.id.price_view);
            countView = view.findViewById(R.id.tv_quick_num);
            decreaseButton = view.findViewById(R.id.iv_cut_black_num);
            increaseButton = view.findViewById(R.id.iv_add_black_num);
            discountLayout = view.findViewById(R.id.cl_discount);
            refundLayout = view.findViewById(R.id.cl_refund);
            attrView = view.findViewById(R.id.attr_view);
            maxCountView = view.findViewById(R.id.iv_add_max_num);
        }
    }

}
