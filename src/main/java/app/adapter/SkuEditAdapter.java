/*
 * Binds one editable row per SkuBean in which text fields write back into their bean as the user
 * types, and keeps the discount rate and discount price in step with the selling price.
 * bindEditText is the one entry point for each field: it sets input filters, detaches the watcher
 * left by the previous bind, writes the bean's value, and only then attaches a new watcher that
 * calls a per-field Function1. Price edits recompute the discount price when the discount is on,
 * rate edits recompute the discount price, and discount-price edits recompute the rate. Those two
 * discount listeners act only while their own field has focus, and the calc methods never write
 * into a focused field, so a computed value does not feed back into the other computation.
 * Increase and decrease taps go out through OnSkuActionListener.
 */
package app.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screenshot.PriceUtils;

import filter.DecimalInputFilter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.SkuBean;
import com.weltavel.towncashierdesk.model.SkuDetailBean;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SkuEditAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {

    /**
     * plus is true for the increase icon and false for the decrease icon. position is read from
     * helper.getAdapterPosition() at click time, not at bind time.
     */
    public interface OnSkuActionListener {
        void onSkuAction(SkuBean bean, int position, boolean plus);
    }

    // 根据售价和折扣率计算折扣价
    public final void calcDiscountPrice(SkuBean bean, EditText etPrice, EditText etDiscountPrice) {
        // Price comes from the price field's current text and the rate from the bean, so callers
        // must store the rate first. Both must be non-empty. A value that Double.parseDouble
        // rejects, such as "." typed alone, throws, and the exception is swallowed, leaving bean
        // and field unchanged.
        String priceStr = etPrice.getText().toString();
        String discountRateStr = bean.getDiscount();
        if (!TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(discountRateStr)) {
            try {
                double price = Double.parseDouble(priceStr);
                double rate = Double.parseDouble(discountRateStr);
                String formatRate = PriceUtils.INSTANCE.formatRate(price, rate);
                bean.setDiscount_price(formatRate);
                // The bean always gets the result, but a focused discount price field is left
                // alone so the computed value never replaces what the user is typing there.
                if (!etDiscountPrice.hasFocus()) etDiscountPrice.setText(formatRate);
            } catch (Exception ignore) { }
        }
    }

    // 根据售价和折扣价计算折扣率
    public final void calcDiscountRate(SkuBean bean, EditText etPrice, EditText etDiscountRate) {
        // Works like calcDiscountPrice in the other direction: price from the field and discount
        // price from the bean, with the rate from formatRatioCapped stored in the bean and shown
        // only in an unfocused rate field. Empty inputs do nothing, and parse or format exceptions
        // are swallowed.
        String priceStr = etPrice.getText().toString();
        String discountPriceStr = bean.getDiscount_price();
        if (!TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(discountPriceStr)) {
            try {
                double price = Double.parseDouble(priceStr);
                double discountPrice = Double.parseDouble(discountPriceStr);
                String formatRate = PriceUtils.INSTANCE.formatRatioCapped(price, discountPrice);
                bean.setDiscount(formatRate);
                if (!etDiscountRate.hasFocus()) etDiscountRate.setText(formatRate);
            } catch (Exception ignore) { }
        }
    }

    public SkuEditAdapter(int layoutResId, List<? extends SkuBean> data) {
        // Unchecked cast lets lists of any SkuBean subtype be passed; convert treats every element
        // as a SkuBean.
        super(layoutResId, (List<SkuBean>) data);
    }

    /**
     * Null means increase and decrease taps do nothing.
     */
    public OnSkuActionListener listener;

    public final void setOnSkuActionListener(OnSkuActionListener l) {
        this.listener = l;
    }

    @Override
    public void convert(BaseViewHolder helper, SkuBean item) {
        // ================= 规格信息 =================
        RecyclerView rvSpecs = helper.getView(R.id.rvSpecs);
        // Recreated on every bind because a recycled holder may now show a different SKU; a null
        // spec map gives an empty nested list.
        rvSpecs.setLayoutManager(new LinearLayoutManager(mContext));
        List<SkuDetailBean> list;
        Map<String, String> specs = item.getSpecs();
        if (specs != null) {
            list = new ArrayList<>(specs.size());
            for (Map.Entry<String, String> entry : specs.entrySet()) {
                list.add(new SkuDetailBean(entry.getKey(), entry.getValue()));
            }
        } else {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        rvSpecs.setAdapter(new SpecNameAdapter(list));
        // ================= 售价 =================
        bindEditText(helper, R.id.et_price,
                item.getShop_price(),
                new ShopPriceListener(item, this, helper),
                null, true, false);

        // ================= 总库存 =================
        bindEditText(helper, R.id.et_all_stock,
                item.getAll_stock(), new AllStockListener(item), null, false, false);

        // ================= 条形码 =================
        bindEditText(helper, R.id.et_bar_code,
                item.getBar_code(), new BarCodeListener(item), null, false, false);

        // Like the stock and bar code fields above, the SKU code field gets no input filter, and
        // its listener only copies text into the bean.
        bindEditText(helper, R.id.et_sku_code,
                item.getSku_code(), new SkuCodeListener(item), null, false, false);
        // Position is read at tap time, so it reflects moves since the last bind; RecyclerView can
        // return NO_POSITION (-1) for a row being removed, and that value is passed on unchanged.
        helper.setOnClickListener(R.id.iv_increase, v -> {
            if (listener != null) {
                listener.onSkuAction(item, helper.getAdapterPosition(), true);
            }
        });
        helper.setOnClickListener(R.id.iv_decrease, v -> {
            if (listener != null) {
                listener.onSkuAction(item, helper.getAdapterPosition(), false);
            }
        });
        // ================= 折扣开关 =================
        View discountLayout = helper.getView(R.id.layout_discount);
        // Initial visibility follows the bean, with only the exact string "1" counting as on.
        discountLayout.setVisibility("1".equals(item.getIs_discount()) ? View.VISIBLE : View.GONE);
        // 更新折扣开关图标
        updateDiscountLabels(helper, item);

        // The toggles change only the flag, the visibility and the icons; neither recalculates the
        // discount values, which stay in the bean as they were.
        helper.setOnClickListener(R.id.cb_disable, v -> {
            item.setIs_discount("0");
            discountLayout.setVisibility(View.GONE);
            updateDiscountLabels(helper, item);
        });

        helper.setOnClickListener(R.id.cb_enable, v -> {
            item.setIs_discount("1");
            discountLayout.setVisibility(View.VISIBLE);
            updateDiscountLabels(helper, item);
        });
        // The discount listeners keep direct references to these three fields of this holder, so
        // they are fetched here before those listeners are built.
        EditText etDiscountRate = helper.getView(R.id.et_discount_rate);
        EditText etDiscountPrice = helper.getView(R.id.et_discount_price);
        EditText etPrice = helper.getView(R.id.et_price);

        // 折扣率
        bindEditText(helper, R.id.et_discount_rate, item.getDiscount(),
                new DiscountRateListener(etDiscountRate, item, this, etPrice, etDiscountPrice),
                R.id.et_discount_rate, true, false);

        // 折扣价
        bindEditText(helper, R.id.et_discount_price, item.getDiscount_price(),
                new DiscountPriceListener(etDiscountPrice, etPrice, item, this, etDiscountRate),
                R.id.et_discount_price, true, false);
        // ================= 购买数量（输入 0 时清空）=================
        bindEditText(helper, R.id.et_buy_count, item.getBuy_count(),
                new BuyCountListener(item), null, false, true);

    }

    /**
     * Order matters. The old watcher is removed before setText, so writing into a recycled view
     * never fires a listener that still holds the previous row's bean. The new watcher is added
     * only afterwards, so binding itself never writes back into the bean. A null value shows as an
     * empty field.
     */
    public final void bindEditText(BaseViewHolder helper,
                              int textViewId,
                              String value,
                              kotlin.jvm.functions.Function1<String, Unit> valueListener,
                              Integer tagKey,
                              boolean enableDecimalFilter,
                              boolean numberOnly) {

        EditText et = helper.getView(textViewId);

        // View.setTag(int, Object) needs a resource id as key; both the view id and the explicit
        // R.id keys passed in convert are such ids.
        int key = tagKey != null ? tagKey : textViewId;

        // With the flag set, a DecimalInputFilter allowing two decimal digits becomes the only
        // filter. Without it, the empty array removes every filter, including any from the layout
        // such as a maximum length.
        if (enableDecimalFilter) {
            DecimalInputFilter filter = new DecimalInputFilter();
            filter.setDecimalDigits(2);
            et.setFilters(new DecimalInputFilter[]{filter});
        } else {
            et.setFilters(new InputFilter[]{});
        }

        // Only a TextWatcher stored under this key is detached; a view bound for the first time
        // has no tag and skips this.
        Object oldTag = et.getTag(key);
        if (oldTag instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) oldTag);
        }

        et.setText(value != null ? value : "");

        // A new watcher per bind carries the listener for the current bean; storing it in the tag
        // lets the next bind detach it.
        TextChangeWatcher watcher = new TextChangeWatcher(numberOnly, et, valueListener);
        et.addTextChangedListener(watcher);
        et.setTag(key, watcher);
    }

    /**
     * Sends every finished edit to the field's listener as a String. With numberOnly, a lone "0"
     * is turned into an empty field and the listener gets "" instead; any other text, "05"
     * included, passes through as typed.
     */
    private static class TextChangeWatcher implements TextWatcher {
        private final boolean numberOnly;
        private final EditText et;
        private final kotlin.jvm.functions.Function1<String, Unit> valueListener;

        TextChangeWatcher(boolean numberOnly,
                          EditText et,
                          kotlin.jvm.functions.Function1<String, Unit> valueListener) {
            this.numberOnly = numberOnly;
            this.et = et;
            this.valueListener = valueListener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            String value = String.valueOf(s);
            if (numberOnly && "0".equals(value)) {
                // Detaching around setText keeps the clear from re-entering this method; otherwise
                // the nested call would also deliver "" and the listener would run twice.
                et.removeTextChangedListener(this);
                et.setText("");
                et.addTextChangedListener(this);
                valueListener.invoke("");
            } else {
                valueListener.invoke(value);
            }
        }
    }

    /** 根据折扣开关状态切换两个选项的图标 */
    public final void updateDiscountLabels(BaseViewHolder helper, SkuBean item) {
        // Each icon gets share_cb1 when it matches the bean's state and share_cb2 otherwise; with
        // is_discount "1", for example, the enable icon gets share_cb1 and the disable icon
        // share_cb2.
        boolean enabled = "1".equals(item.getIs_discount());
        helper.setImageResource(R.id.iv_discount_enable, enabled ? R.drawable.share_cb1 : R.drawable.share_cb2);
        helper.setImageResource(R.id.iv_discount_disable, enabled ? R.drawable.share_cb2 : R.drawable.share_cb1);
    }

    /**
     * 售价
     */
    private static class ShopPriceListener extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
        /**
         * Holds the holder rather than fields, so the price and discount views are looked up from
         * this holder when the user types.
         */
        private final SkuBean bean;
        private final SkuEditAdapter adapter;
        private final BaseViewHolder helper;

        ShopPriceListener(SkuBean bean, SkuEditAdapter adapter, BaseViewHolder helper) {
            // super(1) gives the Kotlin Lambda base an arity of one, matching Function1; each
            // listener below does the same.
            super(1);
            this.bean = bean;
            this.adapter = adapter;
            this.helper = helper;
        }

        @Override
        public Unit invoke(String s) {
            String shopPrice = s;
            // The price is stored on every change, empty or unparsable text included; the
            // recalculation below reads price from the field, not the bean.
            bean.setShop_price(shopPrice);

            // With the discount off, the stored discount price is left as it was.
            if ("1".equals(bean.getIs_discount())) {
                EditText etPrice = helper.getView(R.id.et_price);
                EditText etDiscountPrice = helper.getView(R.id.et_discount_price);
                adapter.calcDiscountPrice(bean, etPrice, etDiscountPrice);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * 总库存
     */
    private static class AllStockListener extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
        private final SkuBean bean;

        AllStockListener(SkuBean bean) {
            super(1);
            this.bean = bean;
        }

        @Override
        public Unit invoke(String s) {
            String v = s;
            // Stored as typed, empty included; no numeric check happens here.
            bean.setAll_stock(v);
            return Unit.INSTANCE;
        }
    }

    /**
     * 条形码
     */
    private static class BarCodeListener extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
        private final SkuBean bean;

        BarCodeListener(SkuBean bean) {
            super(1);
            this.bean = bean;
        }

        @Override
        public Unit invoke(String s) {
            String v = s;
            // Stored as typed, with no format check.
            bean.setBar_code(v);
            return Unit.INSTANCE;
        }
    }

    /**
     * SKU编码
     */
    private static class SkuCodeListener extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
        private final SkuBean bean;

        SkuCodeListener(SkuBean bean) {
            super(1);
            this.bean = bean;
        }

        @Override
        public Unit invoke(String s) {
            String v = s;
            bean.setSku_code(v);
            return Unit.INSTANCE;
        }
    }

    /**
     * 购买数量
     */
    private static class BuyCountListener extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
        private final SkuBean bean;

        BuyCountListener(SkuBean bean) {
            super(1);
            this.bean = bean;
        }

        @Override
        public Unit invoke(String s) {
            String v = s;
            // Receives "" rather than "0" because the buy count field is bound with numberOnly.
            bean.setBuy_count(v);
            return Unit.INSTANCE;
        }
    }

    /**
     * 折扣率
     */
    private static class DiscountRateListener extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
        private final EditText rateEdit;
        private final SkuBean bean;
        private final SkuEditAdapter adapter;
        private final EditText priceEdit;
        private final EditText discountPriceEdit;

        DiscountRateListener(EditText rateEdit, SkuBean bean, SkuEditAdapter adapter,
                             EditText priceEdit, EditText discountPriceEdit) {
            super(1);
            this.rateEdit = rateEdit;
            this.bean = bean;
            this.adapter = adapter;
            this.priceEdit = priceEdit;
            this.discountPriceEdit = discountPriceEdit;
        }

        @Override
        public Unit invoke(String s) {
            String v = s;
            // Acts only while the user is editing the rate field, so a rate written by
            // calcDiscountRate into an unfocused field stops here instead of looping into
            // calcDiscountPrice.
            if (!rateEdit.hasFocus()) return Unit.INSTANCE;

            // A non-null result from clampRate replaces the field text, moves the cursor to the
            // end, and is what the bean stores; null keeps the typed text. Rewriting the focused
            // field runs this listener again with the new text.
            String cleared = PriceUtils.INSTANCE.clampRate(v);
            if (cleared != null) {
                rateEdit.setText(cleared);
                rateEdit.setSelection(cleared.length());
                bean.setDiscount(cleared);
            } else {
                bean.setDiscount(v);
            }
            // 触发折扣价计算
            adapter.calcDiscountPrice(bean, priceEdit, discountPriceEdit);
            return Unit.INSTANCE;
        }
    }

    /**
     * 折扣价
     */
    private static class DiscountPriceListener extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
        private final EditText discountPriceEdit;
        private final EditText priceEdit;
        private final SkuBean bean;
        private final SkuEditAdapter adapter;
        private final EditText rateEdit;

        DiscountPriceListener(EditText discountPriceEdit, EditText priceEdit, SkuBean bean,
                              SkuEditAdapter adapter, EditText rateEdit) {
            super(1);
            this.discountPriceEdit = discountPriceEdit;
            this.priceEdit = priceEdit;
            this.bean = bean;
            this.adapter = adapter;
            this.rateEdit = rateEdit;
        }

        @Override
        public Unit invoke(String s) {
            String v = s;
            // Same focus guard as the rate listener: a discount price written by calcDiscountPrice
            // into an unfocused field stops here.
            if (!discountPriceEdit.hasFocus()) return Unit.INSTANCE;

            String price = priceEdit.getText().toString();
            // validDiscountPrice gets the current price text. A non-null result replaces the
            // field, cursor at the end, and is stored; null keeps the typed value.
            String cleared = PriceUtils.INSTANCE.validDiscountPrice(price, v);
            if (cleared != null) {
                discountPriceEdit.setText(cleared);
                discountPriceEdit.setSelection(cleared.length());
                bean.setDiscount_price(cleared);
            } else {
                bean.setDiscount_price(v);
            }
            // 触发折扣率计算
            adapter.calcDiscountRate(bean, priceEdit, rateEdit);
            return Unit.INSTANCE;
        }
    }
}
