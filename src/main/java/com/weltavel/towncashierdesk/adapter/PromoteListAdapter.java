/*
 * Binds coupon entries into cards that show a name, a status tag, a type, a goods scope, a face
 * value and a validity period. The status text picks one of three background and color pairs.
 * q_type separates vouchers from spend-threshold discounts, and a non-empty goods list marks the
 * coupon as limited to some goods. The face value is built as a two-span BabushkaText. The detail
 * and rules views are registered for child clicks so an adapter listener can handle them.
 */
package com.weltavel.towncashierdesk.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.PromoteListModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

import java.util.List;

public class PromoteListAdapter extends BaseQuickAdapter<PromoteListModel.DataBean, PromoteListAdapter.ViewHolder> {

    public PromoteListAdapter(int layoutResId, @Nullable List<PromoteListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, PromoteListModel.DataBean item) {

        // 优惠券名称
        holder.nameText.setText(item.getQ_name());

        // A switch on a String calls its hashCode, so status_txt must not be null. 已结束 and 已关闭
        // share one grey style. Any text outside the four cases leaves the tag's background and
        // color as the recycled view had them.
        switch (item.getStatus_txt()) {
            case "进行中":
                holder.statusText.setBackgroundResource(R.drawable.bg_23ebbd6e);
                holder.statusText.setTextColor(mContext.getResources().getColor(R.color.color_ebbd6e));
                break;
            case "已结束":
            case "已关闭":
                holder.statusText.setBackgroundResource(R.drawable.bg_23aabbcc);
                holder.statusText.setTextColor(mContext.getResources().getColor(R.color.bsae_text_aabbcc));
                break;
            case "未开始":
                holder.statusText.setBackgroundResource(R.drawable.bg_23ff8051);
                holder.statusText.setTextColor(mContext.getResources().getColor(R.color.color_ff8051));
                break;
        }

        holder.statusText.setText(item.getStatus_txt());

        // = 处理类型 == 代金券、满额减
        if ("1".equals(item.getQ_type())) {
            // q_type "1" is a voucher. The second setText replaces the type name, so in this
            // branch the tag reads 代金券.
            holder.typeText.setText(item.getQ_type_name());
            holder.typeText.setText("代金券");
            // = 券类型 1=普通券 其他=活动券
            if ("1".equals(item.getQp_type())) {
                // qp_type "1" is a normal coupon, and any other value, null included, is an
                // activity coupon.
                holder.typeDetailText.setText("类型：普通券");
            } else {
                holder.typeDetailText.setText("类型：活动券");
            }
        } else {
            // Any q_type other than "1", null included, is a threshold discount. For example,
            // q_xiaofei_jiner 100 gives "满100减".
            holder.typeText.setText("满" + item.getQ_xiaofei_jiner() + "减");
            holder.typeDetailText.setText("类型：满额减");
        }

        // = 判断适用全部商品还是部分商品 ==
        if (item.getGoods_list() != null && item.getGoods_list().size() != 0) {
            // A null or empty goods list takes the else branch and shows that the coupon applies
            // to all goods.
            holder.applyText.setText("适用：部分商品");
        } else {
            holder.applyText.setText("适用：全部商品");
        }

        // reset() comes before the two addSpan calls and display() after them. The price is the
        // amount in 30dp bold plus "元" in 14dp, e.g. "20元".
        holder.priceText.reset();
        // The large span carries q_diyong_jiner. Both spans get their sizes from
        // KeyboardUtils.dp2px, so 30 and 14 are given in dp.
        holder.priceText.addSpan(new BabushkaText.Span.Builder(item.getQ_diyong_jiner())
                .textSize(KeyboardUtils.dp2px(mContext, 30.0F))
                .textColor(mContext.getResources().getColor(R.color.color_ff8051))
                .style(Typeface.BOLD)
                .build());
        holder.priceText.addSpan(new BabushkaText.Span.Builder("元")
                .textColor(mContext.getResources().getColor(R.color.bsae_text_666666))
                .textSize(KeyboardUtils.dp2px(mContext, 14.0F))
                .build());

        holder.priceText.display();

        // = 有效期拼接
        holder.validText.setText("有效期：" + item.getQ_begin_time() + "～" + item.getQ_end_time());

        // Only the detail and rules views become child-click targets. Taps elsewhere on the card
        // are not routed through them.
        holder.addOnClickListener(holder.detailText.getId());
        holder.addOnClickListener(holder.rulesText.getId());
    }

    /**
     * The holder finds each view once when the row is inflated. The ids must exist in the row
     * layout, or convert fails on the null field.
     */
    public class ViewHolder extends BaseViewHolder {

        public TextView statusText;
        public TextView rulesText;
        public TextView nameText;
        public TextView typeText;
        public TextView detailText;
        public TextView typeDetailText;
        public TextView applyText;
        public TextView validText;
        public BabushkaText priceText;


        public ViewHolder(View itemView) {
            super(itemView);

            statusText = itemView.findViewById(R.id.tv_status);
            nameText = itemView.findViewById(R.id.tv_coupon_name);
            rulesText = itemView.findViewById(R.id.tv_rules);
            typeText = itemView.findViewById(R.id.tv_type);
            priceText = itemView.findViewById(R.id.tv_price);
            validText = itemView.findViewById(R.id.tv_valid);

            detailText = itemView.findViewById(R.id.tv_detail);
            typeDetailText = itemView.findViewById(R.id.tv_type_detail);
            applyText = itemView.findViewById(R.id.tv_apply);

        }
    }
}
