/*
 * Binds one refund packet per row: a label built from the packet's pocket value, plus a nested
 * vertical list of the packet's goods drawn by a DishDrawbackAdapter. A new inner adapter is made
 * on each bind over the list from getGoodsInfoList(). The inner click handler edits the goods
 * beans it reads from item.getGoodsInfoList(), then refreshes only the tapped inner row. Those
 * edits step a per-good current count within a limit of bought minus refunded quantity, or toggle
 * the good's checked flag.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DishDrawbackAdapter;
import app.screenshot.DecimalMath;
import toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DishDrawbackListModel;
import com.weltavel.towncashierdesk.model.DishDrawbackPacketModel;

import java.util.List;
import java.util.Objects;

public final class DrawbackPacketInfoAdapter extends BaseQuickAdapter<DishDrawbackPacketModel,DrawbackPacketInfoAdapter.ViewHolder> {

    public DrawbackPacketInfoAdapter(int layoutResId, List<DishDrawbackPacketModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, DishDrawbackPacketModel item) {
        TextView pocketText = null;
        if(holder!=null) {
            pocketText=holder.getPocketText();
        }
        if(pocketText!=null){
            // StringBuilder.append turns a null argument into the text "null". A null item
            // therefore shows the prefix followed by "null" instead of failing here.
            StringBuilder builder=new StringBuilder();
            builder.append("口袋");
            builder.append(((item==null)?null:item.getPocket()));
            pocketText.setText(builder.toString());
        }

        RecyclerView goodsRecyclerView = null;
        if(holder!=null){
            goodsRecyclerView = holder.getGoodsRecyclerView();
        }

        // A new LinearLayoutManager is set on every bind. It replaces whatever manager the inner
        // list had from the row this holder showed before.
        if(goodsRecyclerView!=null){
            //设置布局管理器
            goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }

        RecyclerView nestedRecyclerView = null;
        if(holder!=null){
            nestedRecyclerView = holder.getGoodsRecyclerView();
        }

        // Nested scrolling is switched off on the inner list, so it does not take part in nested
        // scroll with the outer list.
        if(nestedRecyclerView!=null){
            nestedRecyclerView.setNestedScrollingEnabled(false);
        }

        // Everything below dereferences item. A null item throws NullPointerException here, after
        // the label and layout manager have already been applied.
        Objects.requireNonNull(item);
        List<DishDrawbackListModel.DataBean> goodsList = item.getGoodsInfoList();
        DishDrawbackAdapter goodsAdapter = new DishDrawbackAdapter(R.layout.item_dish_drawback,goodsList);

        RecyclerView recyclerView = null;
        if(holder!=null){
            recyclerView = holder.getGoodsRecyclerView();
        }
        if(recyclerView!=null){
            recyclerView.setAdapter(goodsAdapter);
        }

        // The lambda captures this row's item, so position indexes into this packet's goods list.
        // Only the three ids in the switch react; taps on any other child id do nothing.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // remaining quantity: bought count minus already refunded count (null when unknown)
            String goodsNumber = item.getGoodsInfoList().get(position).getGoods_number();
            // Residue example: goods_number "5" with refund_num 2 gives 3. With refund_num 0 the
            // subtraction is skipped and residue stays 5. parseInt throws NumberFormatException on
            // non-numeric text.
            Integer residue = null;
            if (goodsNumber != null) {
                residue = Integer.parseInt(goodsNumber);
            }
            if(item.getGoodsInfoList().get(position).getRefund_num() != 0){
                residue = (int)DecimalMath.subtract2(residue,item.getGoodsInfoList().get(position).getRefund_num());
            }
            switch (view.getId()) {
                // Plus button example with residue 3: count 2 becomes 3, while count 3 or -1 shows
                // the toast. When residue is null only -1 blocks the increment.
                case R.id.cl_refund:
                    // -1 means the full remaining quantity is already selected
                    if(item.getGoodsInfoList().get(position).getCurrentNumber() != -1 && (residue == null || item.getGoodsInfoList().get(position).getCurrentNumber() != residue)){
                        item.getGoodsInfoList().get(position).setCurrentNumber(item.getGoodsInfoList().get(position).getCurrentNumber()+1);
                        adapter.notifyItemChanged(position);
                    }else {
                        ToastUtils.showToast(mContext,"退款数量不能大于购买数量");
                    }
                    break;
                // Minus button example with residue 3: count -1 becomes 2, and count 2 becomes 1.
                // Count 1 or 0 shows the toast instead.
                case R.id.cl_discount:
                    // && binds tighter than ||, so this blocks (-1 with residue unknown or 1), or a
                    // current count of 1, or a current count of 0. The count never goes below 1.
                    if(item.getGoodsInfoList().get(position).getCurrentNumber() == -1 && (residue == null || residue ==1) || item.getGoodsInfoList().get(position).getCurrentNumber() ==1 || item.getGoodsInfoList().get(position).getCurrentNumber() ==0){
                        ToastUtils.showToast(mContext,"退款数量不能小于等于0");
                    }else {
                        // Leaving the -1 "all remaining" state drops to one below the real
                        // remaining quantity, not to -2.
                        if (item.getGoodsInfoList().get(position).getCurrentNumber() == -1) {
                            item.getGoodsInfoList().get(position).setCurrentNumber(residue - 1);
                        } else {
                            item.getGoodsInfoList().get(position).setCurrentNumber(item.getGoodsInfoList().get(position).getCurrentNumber() - 1);
                        }
                        adapter.notifyItemChanged(position);
                    }
                    break;
                // Checking a good flips its chose flag on its own, without looking at the current
                // count.
                case R.id.iv_check:
                    item.getGoodsInfoList().get(position).setChose(!item.getGoodsInfoList().get(position).isChose());
                    adapter.notifyItemChanged(position);
                    break;
            }
        });

    }

    /**
     * Looks up tv_pocket and rv_goods_info once per inflated row, so convert reuses them instead
     * of searching the view tree on every bind.
     */
    public static final class ViewHolder extends BaseViewHolder{

        public final TextView pocketText;
        public final RecyclerView goodsRecyclerView;

        public ViewHolder(View view) {
            super(view);
            this.pocketText = view.findViewById(R.id.tv_pocket);
            View findViewById = view.findViewById(R.id.rv_goods_info);
            this.goodsRecyclerView = (RecyclerView) findViewById;
        }

        public final RecyclerView getGoodsRecyclerView() {
            return this.goodsRecyclerView;
        }

        public final TextView getPocketText() {
            return this.pocketText;
        }
    }
}
