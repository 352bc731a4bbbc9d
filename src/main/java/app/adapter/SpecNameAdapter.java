/*
 * Shows spec name and attribute value rows for SKU details. The placeholder label is used when the
 * name is empty or is a generated name starting with "EMPTY_SPEC".
 */
package app.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.SkuDetailBean;

import java.util.List;

public class SpecNameAdapter extends BaseQuickAdapter<SkuDetailBean,BaseViewHolder> {

    public SpecNameAdapter(@Nullable List<SkuDetailBean> data) {
        super(R.layout.item_sku_detail2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SkuDetailBean item) {
        String specName=item.getSpecName();
        // The startsWith check runs only when the name is non-empty, because || short-circuits, so
        // a null name never reaches it.
        helper.setText(R.id.tv_type_name, TextUtils.isEmpty(specName)||specName.startsWith("EMPTY_SPEC")?"未命名规格":specName)
                .setText(R.id.tv_type_rule,item.getAttrValue())
        ;

    }
}
