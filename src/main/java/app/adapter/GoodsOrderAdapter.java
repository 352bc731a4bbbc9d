/*
 * Binds order line items into rows with a name built from colored spans, a count, an amount, an
 * optional attribute line and an optional rounded thumbnail. Refunded lines are drawn red and
 * struck through, while other lines clear the strikethrough and may show how many units were
 * refunded. Every text, color, flag and visibility is set on both paths, because holders are
 * recycled. Tapping a row with an image opens a picture dialog when the adapter's context is a
 * FragmentActivity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.OrderGoodsInfoModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.dialog.GoodsPictureDialogFragment;

import java.util.List;

import app.screenshot.DecimalMath;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.text.StringsKt;

public final class GoodsOrderAdapter extends BaseQuickAdapter<OrderGoodsInfoModel.DataBean, BaseViewHolder> {

    public GoodsOrderAdapter(List<OrderGoodsInfoModel.DataBean> data) {
        super(R.layout.item_goods_order, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderGoodsInfoModel.DataBean item) {
        BabushkaText nameView = helper.getView(R.id.btv_name);
        TextView countView = helper.getView(R.id.tv_count);
        TextView priceView = helper.getView(R.id.price_view_2);
        final TextView attrView = helper.getView(R.id.attr_view_2);

        // The name is rebuilt from spans on every bind: cleared here, spans added in one of the
        // branches below, then rendered by updateText after them.
        nameView.clear();

        // Null counts are read as 0, so a missing discount count puts every unit at full price.
        int number = item.getGoods_number() == null ? 0 : item.getGoods_number();
        int discountCount = item.getDiscount_count() == null ? 0 : item.getDiscount_count();

        // A null price, or a null result from StringsKt.toDoubleOrNull, counts as 0.0.
        double discountAmount = item.getDiscount_price() != null && StringsKt.toDoubleOrNull(item.getDiscount_price()) != null
                ? StringsKt.toDoubleOrNull(item.getDiscount_price()) : 0.0;
        double price = item.getGoods_price() != null && StringsKt.toDoubleOrNull(item.getGoods_price()) != null
                ? StringsKt.toDoubleOrNull(item.getGoods_price()) : 0.0;

          countView.setText("[x" + number + "]");
          // The amount is the full-price units times the price plus the discounted units times the
          // discount price. Example: 3 units, 1 discounted, price 12, discount price 9 gives 2×12
          // + 9 = 33, shown as "¥33.0".
          String finalAmount = String.valueOf(
                  DecimalMath.add(DecimalMath.multiply(DecimalMath.subtract(number, discountCount), price),
                          DecimalMath.multiply(discountCount, discountAmount)));
        // Only an explicit refund flag of 1 counts as refunded; null or any other value takes the
        // normal branch.
        if (item.getIs_refund() != null && item.getIs_refund() == 1) {
            nameView.addSpan(new BabushkaText.Span.Builder(item.getGoods_name() == null ? "" : item.getGoods_name())
                    .setForegroundColor(mContext.getResources().getColor(R.color.accent_red))
                    .build());
            nameView.addSpan(new BabushkaText.Span.Builder("(已退款)")
                    .setForegroundColor(mContext.getResources().getColor(R.color.main_color))
                    .build());

            priceView.setText("¥" + finalAmount);

            // The strikethrough is ORed into the existing paint flags here and masked out in the
            // other branch, so a recycled view never keeps it from a refunded row.
            nameView.getPaint().setFlags((nameView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
            priceView.getPaint().setFlags((priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
            countView.getPaint().setFlags((countView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG));

            priceView.setTextColor(this.mContext.getResources().getColor(R.color.accent_red));
            countView.setTextColor(mContext.getResources().getColor(R.color.accent_red));

        } else {

            nameView.addSpan(new BabushkaText.Span.Builder(item.getGoods_name() == null ? "" : item.getGoods_name())
                    .setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal))
                    .build());
            // A partial refund count is shown after the name only when it is non-zero.
            if ((item.getRefund_num() == null ? 0 : item.getRefund_num()) != 0) {
                nameView.addSpan(new BabushkaText.Span.Builder("(已退" + item.getRefund_num() + "份)")
                        .setForegroundColor(mContext.getResources().getColor(R.color.main_color))
                        .build());
            }

            // A count above one is highlighted in the primary color.
            if (number > 1) {
                countView.setTextColor(mContext.getResources().getColor(R.color.primary));
            } else {
                countView.setTextColor(mContext.getResources().getColor(R.color.app_text_normal));
            }

            nameView.getPaint().setFlags((nameView.getPaint().getFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG)));
            priceView.getPaint().setFlags((priceView.getPaint().getFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG)));
            countView.getPaint().setFlags((countView.getPaint().getFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG)));

            priceView.setTextColor(mContext.getResources().getColor(R.color.app_text_normal));
            priceView.setText("¥" + finalAmount);
        }

        nameView.updateText();

        final String attr = item.getGoods_attr() == null ? "" : item.getGoods_attr();
        if (TextUtils.isEmpty(attr)) {
            attrView.setVisibility(View.GONE);
        } else {
            attrView.setVisibility(View.VISIBLE);
            attrView.setText(attr);
        }

        final ImageView imageView = helper.getView(R.id.iv_preview);
        final String imgUrl = item.getGoods_img();

        // With no image URL, the drawable is cleared as well as hidden, so a recycled holder never
        // shows the previous item's picture.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The image is center-cropped first and then given 6dp rounded corners, converted to
            // pixels for this context.
            Glide.with(mContext)
                    .load(imgUrl)
                    .transform(new CenterCrop(),
                            new RoundedCorners(KeyboardUtils.dp2px(mContext, 6f)))
                    .into(imageView);
        }

        // The listener is replaced on each bind and captures this item's URL. The dialog opens
        // only when a URL exists and the context is a FragmentActivity; otherwise a tap does
        // nothing.
        helper.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(imgUrl)) {
                Context context = this.mContext;
                FragmentManager fragmentManager;
                FragmentActivity fragmentActivity = context instanceof FragmentActivity ? ((FragmentActivity) context) : null;
                fragmentManager = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
                if (fragmentManager != null) {
                    new GoodsPictureDialogFragment(imgUrl).show(fragmentManager, "GoodsPictureDialog");
                }
            }
        });
    }
}
