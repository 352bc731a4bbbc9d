/*
 * Binds each goods record to one row of a selectable batch list. Each row shows a rounded product
 * image, the name, a status icon for sold-out or unlisted goods, a price block chosen by the
 * discount code, a goods-status tag, and a checked or unchecked box taken from the record's chosen
 * flag. Each row gets a DishBatchListAdapter.ViewHolder that finds its child views once, and
 * convert reads them through its getters on every bind. displayMode, changed through
 * setDisplayMode, is read inside convert, so a new mode shows only on rows bound after the change.
 */
package com.weltavel.towncashierdesk.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.StoreTypeModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class DishBatchListAdapter(
    layoutResId: Int,
    data: MutableList<StoreTypeModel.DataBean.FirstCateGoodsBean>?
) : BaseQuickAdapter<StoreTypeModel.DataBean.FirstCateGoodsBean, DishBatchListAdapter.ViewHolder?>(
    layoutResId, data
) {
    override fun convert(holder: ViewHolder?, bean: StoreTypeModel.DataBean.FirstCateGoodsBean?) {
        // The options are built again on each bind. Center crop runs first and corner rounding
        // second, so the image fills its view before the 8 dp corners, converted to pixels for the
        // screen density, are clipped.
        val options: RequestOptions = RequestOptions().transform(CenterCrop(),
                RoundedCorners(KeyboardUtils.dp2px(this.mContext, 8f)))
        // With a null holder nothing can be bound. With a null bean, every view update below is
        // skipped and the reused row keeps its earlier content.
        if (holder == null) {
            return
        }
        bean?.let {
            // Loading into this row's image view lets Glide replace any request still pending from
            // the record that used this reused view before.
            Glide.with(mContext).load(it.getG_img()).apply(options).into(holder.getGoodsImage())
            holder.getNameText().text=bean.g_name
            if (bean.getAll_stock() == "0") {
                holder.getStatusIcon().visibility = View.VISIBLE
                holder.getStatusIcon().setImageResource(R.mipmap.allzore)
            }
            // Only the exact string "1" counts as listed. Any other value, null included, shows
            // the off-shelf icon.
            if("1" == bean.is_listing) {
                holder.getStatusIcon().visibility = View.GONE
            } else {
                holder.getStatusIcon().visibility = View.VISIBLE
                holder.getStatusIcon().setImageResource(R.mipmap.off_the_shelf)
            }
            // This is hidden first so that on a reused row only the "1" branch (outside the
            // spec-type case) and the "2" branch show it again.
            holder.getDiscountLayout().visibility = View.GONE
            when(bean.is_discount){
                "0"->{
                    holder.getPriceText().text="\u00A5"+bean.shop_price
                    holder.getOriginalPriceText().visibility=View.GONE
                }
                "1"->{
                    // For spec type "1" in display mode 2, the discount is not shown and the row
                    // falls back to the plain shop price, just as in the "0" case.
                    if(bean.getSpec_type() == "1" && this.displayMode == 2) {
                        holder.getPriceText().setText("\u00A5" + bean.getShop_price())
                        holder.getOriginalPriceText().setVisibility(View.GONE)
                    } else {
                        // Otherwise the discount price becomes the main price, the shop price
                        // appears beside it struck through, and the promo line joins the discount
                        // with the limit from getBuy_count.
                        holder.getPriceText().setText("\u00A5" + bean.getDiscount_price())
                        holder.getOriginalPriceText().setVisibility(View.VISIBLE)
                        holder.getDiscountLayout().setVisibility(View.VISIBLE)
                        holder.getOriginalPriceText().setText("\u00A5" + bean.getShop_price())
                        // 折扣以 .00 结尾时只显示整数部分
                        val sb: String = if(bean.getDiscount().contains(".00")) {
                            // Example: "8.00" contains ".00", and splitting on "." gives "8", so
                            // the text is "8折". "8.50" does not match and stays "8.50折", so the
                            // line reads, for example, "8.50折 / 限2份".
                            bean.getDiscount().split(".").toTypedArray()[0] + "折"
                        } else {
                            bean.getDiscount() + "折"
                        }
                        holder.getPromoText().setText(sb + " / 限" + bean.getBuy_count() + "份")
                        // setFlags replaces the paint's whole flag set with strike-through plus
                        // anti-aliasing; it does not add to the existing flags.
                        holder.getOriginalPriceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    }
                }
                "2"->{
                    // For the second-portion offer, the full shop price stays the main price and
                    // the promo line shows getT_price as the price of the second portion.
                    holder.getPriceText().setText("\u00A5" + bean.getShop_price())
                    holder.getOriginalPriceText().setVisibility(View.GONE)
                    holder.getDiscountLayout().setVisibility(View.VISIBLE)
                    holder.getPromoText().setVisibility(View.VISIBLE)
                    holder.getPromoText().setText("第二份" + bean.getT_price() + "元")

                }
            }
            // Statuses "1" and "2" each show their own label and only "0" hides it. The three
            // checks cannot both match, so their order does not matter.
            if(bean.getG_status() == "1") {
                holder.getStatusText().setText("必点商品");
                holder.getStatusText().setVisibility(View.VISIBLE);
            }
            if(bean.getG_status() == "2") {
                holder.getStatusText().setText("单点不送");
                holder.getStatusText().setVisibility(View.VISIBLE);
            }
            if(bean.getG_status() == "0") {
                holder.getStatusText().setVisibility(View.GONE);
            }
            // The chosen flag is stored on the record, not the view, so the checkbox image follows
            // the record when rows are reused.
            if(bean.isChose()) {
                holder.getCheckIcon().setImageResource(R.mipmap.dish_cb_ck);
            } else {
                holder.getCheckIcon().setImageResource(R.mipmap.dish_cb_un);
            }
        }
    }

    /**
     * The default is 1. In this adapter only mode 2 changes what is drawn, and only for discounted
     * goods with spec type "1".
     */
    private var displayMode = 1

    fun setDisplayMode(mode: Int) {
        this.displayMode = mode
    }

    /**
     * Finds all nine child views once per row. The !! assertions make holder creation throw if the
     * item layout lacks any of these ids.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val goodsImage: ImageView = itemView.findViewById(R.id.goodsImage)!!
        private val checkIcon: ImageView = itemView.findViewById(R.id.checkIcon)!!
        private val statusIcon: ImageView = itemView.findViewById(R.id.statusIcon)!!
        private val nameText: TextView = itemView.findViewById(R.id.nameText)!!
        private val discountLayout: LinearLayout = itemView.findViewById(R.id.discountLayout)!!
        private val promoText: TextView = itemView.findViewById(R.id.promoText)!!
        private val statusText: TextView = itemView.findViewById(R.id.statusText)!!
        private val priceText: TextView = itemView.findViewById(R.id.priceText)!!
        private val originalPriceText: TextView = itemView.findViewById(R.id.originalPriceText)!!

        fun getGoodsImage(): ImageView {
            return this.goodsImage
        }

        fun getCheckIcon(): ImageView {
            return this.checkIcon
        }

        fun getStatusIcon(): ImageView {
            return this.statusIcon
        }

        fun getDiscountLayout(): LinearLayout {
            return this.discountLayout
        }

        fun getPromoText(): TextView {
            return this.promoText
        }

        fun getStatusText(): TextView {
            return this.statusText
        }

        fun getNameText(): TextView {
            return this.nameText
        }

        fun getPriceText(): TextView {
            return this.priceText
        }

        fun getOriginalPriceText(): TextView {
            return this.originalPriceText
        }
    }
}
