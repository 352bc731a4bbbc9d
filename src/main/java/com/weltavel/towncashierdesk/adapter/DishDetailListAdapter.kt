/*
 * Binds each goods record to one row of a management list. Each row shows the image, name, status
 * icon, discount-dependent price block and status tag, plus an edit button and a listing toggle.
 * The taps are not handled here. Instead, convert registers the edit button and the listing label
 * as child click targets, so a listener set on this adapter receives them along with the row
 * position. DishDetailListAdapter.ViewHolder finds all ten views once per row. displayMode, set
 * through setDisplayMode, is read at bind time and changes only discounted goods with spec type
 * "1".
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

class DishDetailListAdapter(layoutResId: Int, data: MutableList<StoreTypeModel.DataBean.FirstCateGoodsBean>?) : BaseQuickAdapter<StoreTypeModel.DataBean.FirstCateGoodsBean, DishDetailListAdapter.ViewHolder?>(layoutResId, data) {
    override fun convert(holder: ViewHolder?, bean: StoreTypeModel.DataBean.FirstCateGoodsBean?) {
        // Rebuilt on every bind: center crop first, then corner rounding of 8 dp converted to
        // pixels.
        val options: RequestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(KeyboardUtils.dp2px(this.mContext, 8f)))
        if (holder == null) {
            return
        }
        // A null bean leaves the reused row showing its previous record.
        bean?.let {
            Glide.with(this.mContext).load(it.getG_img()).apply(options).into(holder.getGoodsImage())
            holder.getNameText().text=bean.g_name
            if(bean.all_stock == "0") {
                holder.getStatusIcon().visibility = View.VISIBLE
                holder.getStatusIcon().setImageResource(R.mipmap.allzore)
            }
            // The toggle label names the action that is available. A listed record ("1") offers 下架
            // to take it down. Any other value offers 上架 and shows the off-shelf icon.
            if("1" == bean.is_listing) {
                holder.getListingText().setText("下架")
                holder.getStatusIcon().visibility = View.GONE
            } else {
                holder.getListingText().setText("上架")
                holder.getStatusIcon().visibility = View.VISIBLE
                holder.getStatusIcon().setImageResource(R.mipmap.off_the_shelf)
            }

            // Reset on every bind so the discount block reappears only in the discount branches
            // below and never carries over from a reused row.
            holder.getDiscountLayout().visibility = View.GONE
            when(bean.is_discount){
                "0"->{
                    holder.getPriceText().text="\u00A5" + bean.shop_price
                    holder.getOriginalPriceText().visibility=View.GONE
                }
                "1"->{
                    // For spec type "1" in display mode 2, the row shows only the shop price, the
                    // same as an undiscounted item.
                    if(bean.spec_type == "1" &&this.displayMode == 2) {
                        holder.getPriceText().text="\u00A5" + bean.shop_price
                        holder.getOriginalPriceText().visibility=View.GONE
                    } else {
                        // The discount price becomes the main price. The shop price is kept as a
                        // struck-through original, and the promo line joins the discount with the
                        // getBuy_count limit.
                        holder.getPriceText().text="\u00A5" + bean.getDiscount_price()

                        holder.getOriginalPriceText().visibility=View.VISIBLE
                        holder.getDiscountLayout().visibility=View.VISIBLE
                        holder.getOriginalPriceText().setText("\u00A5" + bean.getShop_price())
                        // 折扣以 .00 结尾时只显示整数部分
                        val sb: String = if(bean.discount.contains(".00")) {
                            // Example: "9.00" splits at "." into "9", so the promo reads "9折 /
                            // 限N份". A value without ".00", such as "9.50", is used as is.
                            bean.discount.split(".").toTypedArray()[0] + "折"
                        } else {
                            bean.discount + "折"
                        }
                        holder.getPromoText().setText(sb + " / 限" + bean.getBuy_count() + "份")
                        // This replaces every paint flag with strike-through plus anti-aliasing;
                        // it does not add to the existing set.
                        holder.getOriginalPriceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    }
                }
                "2"->{
                    // For the second-portion offer, the full price stays the main price and the
                    // promo line shows getT_price for the second portion.
                    holder.getPriceText().setText("\u00A5" + bean.getShop_price())
                    holder.getOriginalPriceText().setVisibility(View.GONE)
                    holder.getDiscountLayout().setVisibility(View.VISIBLE)
                    holder.getPromoText().setVisibility(View.VISIBLE)
                    holder.getPromoText().setText("第二份" + bean.getT_price() + "元")

                }
            }
            // "1" and "2" each set their own label; only "0" hides the tag.
            if(bean.g_status == "1") {
                holder.getStatusText().setText("必点商品");
                holder.getStatusText().setVisibility(View.VISIBLE);
            }
            if(bean.g_status == "2") {
                holder.getStatusText().setText("单点不送");
                holder.getStatusText().setVisibility(View.VISIBLE);
            }
            if(bean.g_status == "0") {
                holder.getStatusText().setVisibility(View.GONE);
            }
            // These taps go to the adapter's item child click listener. The detail button is the
            // view with id editButton, so the listener must compare against R.id.editButton and
            // R.id.listingText.
            holder.addOnClickListener(holder.getDetailButton().getId())
            holder.addOnClickListener(holder.getListingText().getId())
        }
    }

    /**
     * Finds ten child views once per row. The !! assertions make creation throw if the layout
     * lacks any of these ids.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val goodsImage: ImageView= itemView.findViewById(R.id.goodsImage)!!
        private val nameText: TextView= itemView.findViewById(R.id.nameText)!!
        private val statusIcon: ImageView=itemView.findViewById(R.id.statusIcon)!!
        private val statusText: TextView= itemView.findViewById(R.id.statusText)!!
        private val priceText: TextView= itemView.findViewById(R.id.priceText)!!
        private val originalPriceText: TextView= itemView.findViewById(R.id.originalPriceText)!!
        private val discountLayout: LinearLayout= itemView.findViewById(R.id.discountLayout)!!
        /**
         * Reached through getDetailButton, but found by the id editButton.
         */
        private val detailButton: TextView= itemView.findViewById(R.id.editButton)!!
        private val listingText: TextView= itemView.findViewById(R.id.listingText)!!
        private val promoText: TextView= itemView.findViewById(R.id.promoText)!!

        fun getGoodsImage(): ImageView {
            return this.goodsImage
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

        fun getDetailButton(): TextView {
            return this.detailButton
        }

        fun getListingText(): TextView {
            return this.listingText
        }
    }

    /**
     * Starts at 1. It is read only in the is_discount "1" branch, where mode 2 hides the discount
     * for spec type "1".
     */
    private var displayMode = 1

    fun setDisplayMode(mode: Int) {
        this.displayMode = mode
    }
}
