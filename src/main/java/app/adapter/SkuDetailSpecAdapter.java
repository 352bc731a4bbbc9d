/*
 * Lists spec rows for a SKU, pairing each spec name with its attribute value. A spec with an empty
 * name is shown with a fixed placeholder label.
 */
package app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.SkuDetailBean;

import java.util.List;

public final class SkuDetailSpecAdapter extends BaseQuickAdapter<SkuDetailBean, BaseViewHolder> {
    public SkuDetailSpecAdapter(List<? extends SkuDetailBean> list) {
        // The cast lets callers pass lists of any SkuDetailBean subtype to the base adapter.
        super(R.layout.item_sku_detail2, (List<SkuDetailBean>) list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SkuDetailBean skuDetailBean) {
        String specName = skuDetailBean.getSpecName();
        baseViewHolder.setText(R.id.tv_type_name, TextUtils.isEmpty(specName) ? "未命名规格" : specName).setText(R.id.tv_type_rule, skuDetailBean.getAttrValue());
    }
}
