/*
 * Binds a ranked goods sales list where each row shows a rank, a goods name, a total count and a
 * total amount. The rank comes from the row's layout position, not from the data. The first three
 * rows show medal images, and later rows show a 1-based number as text. Static accessors on
 * ViewHolder return its views, and convert reads every view through them.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.RevenueStatisticsThreeModel;

import java.util.List;

public class RevenueStatisticsGoodsRvAdapter extends BaseQuickAdapter<RevenueStatisticsThreeModel.DataDTO.GoodsListDTO, RevenueStatisticsGoodsRvAdapter.ViewHolder> {

    public RevenueStatisticsGoodsRvAdapter(int layoutResId, @Nullable List<RevenueStatisticsThreeModel.DataDTO.GoodsListDTO> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(@NonNull RevenueStatisticsGoodsRvAdapter.ViewHolder holder, RevenueStatisticsThreeModel.DataDTO.GoodsListDTO item) {

        // getLayoutPosition is the row's current place in the layout, so ranks match the data only
        // if the list arrives in rank order.
        switch (holder.getLayoutPosition()) {
            case 0:
                // 第一名
                ViewHolder.getRankIcon(holder).setVisibility(View.VISIBLE);
                ViewHolder.getRankText(holder).setVisibility(View.GONE);
                // Each case sets both the icon and the text visibility because a recycled row
                // keeps the previous row's state.
                ViewHolder.getRankIcon(holder).setImageResource(R.mipmap.icon_no_1);
                break;
            case 1:
                // 第二名
                ViewHolder.getRankIcon(holder).setVisibility(View.VISIBLE);
                ViewHolder.getRankText(holder).setVisibility(View.GONE);
                ViewHolder.getRankIcon(holder).setImageResource(R.mipmap.icon_no_2);
                break;
            case 2:
                // 第三名
                ViewHolder.getRankIcon(holder).setVisibility(View.VISIBLE);
                ViewHolder.getRankText(holder).setVisibility(View.GONE);
                ViewHolder.getRankIcon(holder).setImageResource(R.mipmap.icon_no_3);
                break;
            default:
                // INVISIBLE still reserves the icon's space in the layout, whereas GONE would not.
                ViewHolder.getRankIcon(holder).setVisibility(View.INVISIBLE);
                ViewHolder.getRankText(holder).setVisibility(View.VISIBLE);
                // Positions are 0-based, so position 3 shows "4", the first row without a medal.
                int pmPosition = holder.getLayoutPosition() + 1;
                // Appending "" turns the int into a String, so setText(CharSequence) is called
                // instead of the setText(int) resource overload.
                ViewHolder.getRankText(holder).setText(pmPosition + "");
                break;
        }

        ViewHolder.getGoodsNameText(holder).setText(item.getGoods_name());
        ViewHolder.getTotalCountText(holder).setText(item.getTotal_count());
        ViewHolder.getTotalAmountText(holder).setText(item.getTotal_amount());

    }

    /**
     * A static nested holder that finds its five views once per inflated row.
     */
    public static class ViewHolder extends BaseViewHolder {
        public TextView rankText;
        public ImageView rankIcon;

        public TextView goodsNameText;
        public TextView totalCountText;
        public TextView totalAmountText;

        public ViewHolder(View itemView) {
            super(itemView);

            rankText = itemView.findViewById(R.id.tv_ranking);
            // 排名图标 1,2,3名
            rankIcon = itemView.findViewById(R.id.iv_rank_icon);

            // 商品名称
            goodsNameText = itemView.findViewById(R.id.tv_goods_name);
            // 销售数量
            totalCountText = itemView.findViewById(R.id.tv_total_count);
            // 销售金额
            totalAmountText = itemView.findViewById(R.id.tv_total_amount);
        }

        /**
         * Takes the holder as an argument instead of being an instance method. The other accessors
         * below work the same way.
         */
        public static ImageView getRankIcon(ViewHolder holder) {
            return holder.rankIcon;
        }

        public static TextView getRankText(ViewHolder holder) {
            return holder.rankText;
        }

        public static TextView getGoodsNameText(ViewHolder holder) {
            return holder.goodsNameText;
        }

        public static TextView getTotalCountText(ViewHolder holder) {
            return holder.totalCountText;
        }

        public static TextView getTotalAmountText(ViewHolder holder) {
            return holder.totalAmountText;
        }
    }
}
