/*
 * Fills one read-only row per SkuBean. The spec map becomes a nested list, and price, stock,
 * codes, purchase count and discount values go into text views. Daily and total stock show 不限制
 * when they are empty or exactly "-1"; otherwise the text is shown as given.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.SkuBean;
import com.weltavel.towncashierdesk.model.SkuDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SkuDetailAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {
    public SkuDetailAdapter(int layoutResId, List<? extends SkuBean> data) {
        // Unchecked cast so a list of any SkuBean subtype can be handed to the base constructor.
        super(layoutResId, (List<SkuBean>) data);
    }
    @Override
    public void convert(BaseViewHolder holder, SkuBean item) {
        // 规格
        RecyclerView spec = holder.getView(R.id.rvSpecs); // 规格列表
        // A new layout manager and nested adapter are made on every bind because a recycled holder
        // may now show a different SKU.
        spec.setLayoutManager(new LinearLayoutManager(mContext));
        List<SkuDetailBean> list;
        Map<String, String> specs = item.getSpecs();
        // A null spec map gives an empty list, so the nested list shows no rows; otherwise rows
        // follow the map's own iteration order.
        if (specs != null) {
            list = new ArrayList<>(specs.size());
            for (Map.Entry<String, String> entry : specs.entrySet()) {
                list.add(new SkuDetailBean(entry.getKey(), entry.getValue()));
            }
        } else {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        spec.setAdapter(new SkuDetailSpecAdapter(list));
        // --- 1. 售价 ---
        holder.setText(R.id.tvPriceValue, item.getShop_price());
        // --- 2. 日库存 ---
        holder.setText(R.id.tv_daily_stock,
                TextUtils.isEmpty(item.getDailyStock()) || "-1".equals(item.getDailyStock())
                        ? "不限制"
                        : item.getDailyStock());
        // --- 3. 总库存 ---
        holder.setText(R.id.tv_all_stock,
                TextUtils.isEmpty(item.getAll_stock()) || "-1".equals(item.getAll_stock())
                        ? "不限制"
                        : item.getAll_stock());
        // --- 4. 条形码 ---
        holder.setText(R.id.tv_bar_code, item.getBar_code());
        // --- 5. sku_code ---
        holder.setText(R.id.tv_sku_code, item.getSku_code());
        // --- 6. 购买数量 ---
        holder.setText(R.id.tv_buy_count, item.getBuy_count());
        // --- 7 折扣 ---
        boolean donate = "1".equals(item.getIs_discount());
        // donate is true only for the exact string "1"; any other value, null included, shows 无,
        // and setGone below shows layout_discount only when donate is true.
        holder.setText(R.id.tv_discount, donate ? "折扣" : "无");
        // 控制折扣可见性
        holder.setGone(R.id.layout_discount, donate);
        // --- 8. 折扣价 ---
        if (donate) {
            // Discount price and rate texts are written only while the discount row is shown; when
            // it is hidden, those views keep whatever text they last held.
            holder.setText(R.id.tvDiscountPrice, item.getDiscount_price());
            // --- 9. 折扣 (折扣率) ---
            holder.setText(R.id.tvDiscount_show, item.getDiscount());
        }
    }
}
