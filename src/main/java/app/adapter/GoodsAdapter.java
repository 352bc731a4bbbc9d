/*
 * Binds product rows for a goods list: image, name, listing status, price and discount badge, plus
 * an optional selection checkbox. The price area depends on the bean's is_discount code. The
 * shared editMode flag shows or hides every row's selection box, and setEditMode redraws all rows
 * when it changes. Taps on the select box, edit button, status label and whole row are sent to the
 * adapter's child-click listener, so the hosting screen handles them by view id.
 */
package app.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreTypeModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GoodsAdapter extends BaseQuickAdapter<StoreTypeModel.DataBean.FirstCateGoodsBean, GoodsAdapter.GoodsViewHolder> {
    /**
     * Applies to all rows at once; change it through setEditMode so visible rows are rebound.
     */
    public boolean editMode;

    public GoodsAdapter( int layoutResId,@Nullable List<StoreTypeModel.DataBean.FirstCateGoodsBean> data) {
        super(layoutResId, data);
    }

    public class GoodsViewHolder extends BaseViewHolder {

        public ImageView goodsImage;
        public TextView nameView;
        public TextView subTitleView, priceView, originalPriceView;
        public TextView statusText, discountText;
        public ImageView discountIcon, statusIcon, checkIcon;
        public ConstraintLayout itemLayout;
        public RelativeLayout selectLayout;

        public GoodsViewHolder(View view) {
            super(view);
            goodsImage = view.findViewById(R.id.img_Icon);
            nameView = view.findViewById(R.id.tv_Name);
            subTitleView = view.findViewById(R.id.editButton);
            statusText = view.findViewById(R.id.tv_Status);
            statusIcon = view.findViewById(R.id.iv_Status);
            itemLayout = view.findViewById(R.id.container);
            priceView = view.findViewById(R.id.tv_price);
            originalPriceView = view.findViewById(R.id.tv_original_price);
            discountText = view.findViewById(R.id.tv_discount);
            discountIcon = view.findViewById(R.id.iv_discount);
            checkIcon = view.findViewById(R.id.iv_check);
            selectLayout = view.findViewById(R.id.rl_select);
        }
    }


    @Override
    public void convert(GoodsViewHolder holder, StoreTypeModel.DataBean.FirstCateGoodsBean bean) {
        RequestOptions cropTransOption = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(KeyboardUtils.dp2px(mContext, 8.0F)));

        // The product image uses the options from KeyboardUtils.getImageOptions.
        Glide.with(mContext).load(bean.getG_img())
                .apply(KeyboardUtils.getImageOptions())
                .into(holder.goodsImage);
        // When is_listing is "1" the status label gets one text and the status icon is hidden. Any
        // other value, including null, gets the other text with the icon shown.
        if ("1".equals(bean.getIs_listing())) {
            holder.statusText.setText("下架");
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            holder.statusText.setText("上架");
            holder.statusIcon.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(bean.getG_name());

//不打折		0
//打折		1
//第二份价格 	2
        if("0".equals(bean.getIs_discount())){
            // Is_discount "0" shows the plain shop price and hides the struck-out original price
            // and every discount view.
            holder.priceView.setText(bean.getShop_price());
            holder.originalPriceView.setVisibility(View.GONE);
            holder.discountIcon.setVisibility(View.GONE);
            holder.discountText.setVisibility(View.GONE);
        }else if("1".equals(bean.getIs_discount())){
            // Is_discount "1" shows the discounted price as the main price and the shop price as a
            // struck-out original beside it.
            holder.priceView.setText(bean.getDiscount_price());
            holder.originalPriceView.setVisibility(View.VISIBLE);
            holder.originalPriceView.setText(bean.getShop_price());
            holder.discountIcon.setVisibility(View.VISIBLE);
            holder.discountText.setVisibility(View.VISIBLE);
             String discount="";
            // A whole-number discount loses its ".00", so "8.00" becomes "8折" while "8.50" stays
            // "8.50折".
            if(bean.getDiscount().contains(".00")){
                discount = bean.getDiscount().split("\\.")[0] +"折";
            }else{
               discount= bean.getDiscount()+"折";
            }
            // The purchase limit is appended, so discount "8.00" with buy_count 2 gives "8折 限2份".
            discount=discount+" "+"限"+bean.getBuy_count()+"份";
            holder.discountText.setText(discount);
            // setFlags replaces the paint's existing flags, so anti-aliasing is passed in again
            // together with strike-through.
            holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        }else if("2".equals(bean.getIs_discount())){
            // Is_discount "2" is a second-item price: the shop price stays the main price, and the
            // badge text is built from t_price.
            holder.priceView.setText(bean.getShop_price());
            holder.originalPriceView.setVisibility(View.GONE);
            holder.discountIcon.setVisibility(View.VISIBLE);
            holder.discountText.setVisibility(View.VISIBLE);
            String discount="第二份"+bean.getT_price()+"元";
            holder.discountText.setText(discount);
        }
        // Bound on each row so recycled holders follow the current edit mode.
        if (editMode) {
            holder.selectLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectLayout.setVisibility(View.GONE);
        }
        // The checkbox image follows the bean's chosen flag, so the selection state lives in the
        // data list.
        if (bean.isChose()) {
            holder.checkIcon.setImageResource(R.mipmap.btn_check_sel);

        } else {
            holder.checkIcon.setImageResource(R.mipmap.btn_check_nor);
        }
        // Each id registered here is delivered to the item-child click listener with the adapter
        // position, instead of needing a listener per view.
        holder.addOnClickListener(holder.selectLayout.getId());
        holder.addOnClickListener(holder.subTitleView.getId());
        holder.addOnClickListener(holder.statusText.getId());
        holder.addOnClickListener(holder.itemLayout.getId());
    }

    /**
     * Redraws every row because the flag affects all of them.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
