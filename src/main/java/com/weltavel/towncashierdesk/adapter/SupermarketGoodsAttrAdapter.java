/*
 * Binds product attribute rows, each with an editable name, a flow of value tags, an edit area and
 * a delete button, and forwards every user action to one OnItemChildClickListener. On each bind,
 * convert detaches the TextWatcher kept in the EditText's tag and fills in the name. It then
 * rebuilds the tag flow from the item's values, shows or hides the attribute area by list size,
 * and attaches a fresh watcher. Typing writes the name back into the bound item and notifies the
 * listener unless another item already uses that name. Tag clicks pass the tag index, while the
 * other actions pass -1.
 */
package com.weltavel.towncashierdesk.adapter;

import toast.ToastUtils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import callback.OnItemChildClickListener;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.SupermarketGoodsAttrBean;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.FlowLayout;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagAdapter;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;

import java.util.List;

public class SupermarketGoodsAttrAdapter extends BaseQuickAdapter<SupermarketGoodsAttrBean, SupermarketGoodsAttrAdapter.ViewHolder> {
    /**
     * Single receiver for name edits, tag clicks, edit-area clicks and delete clicks. While it is
     * null, all of these events are dropped.
     */
    public callback.OnItemChildClickListener listener;

    public SupermarketGoodsAttrAdapter(int layoutResId, List<SupermarketGoodsAttrBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, SupermarketGoodsAttrBean item) {

        // A recycled row still carries the watcher of its previous item in the tag
        if (viewHolder.nameEdit.getTag() instanceof TextWatcher) {
            viewHolder.nameEdit.removeTextChangedListener((TextWatcher) viewHolder.nameEdit.getTag());
        }
        // The name is set while no watcher of this row is attached: the old one was just removed
        // and the new one is attached at the end. So filling the field runs neither the duplicate
        // check nor the listener.
        if (!TextUtils.isEmpty(item.getName())){
            viewHolder.nameEdit.setText(item.getName());
        }else {
            viewHolder.nameEdit.setText("");
        }

        // The watcher captures this item and holder, so each bind needs a new one. Only
        // afterTextChanged does any work.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field does nothing: the item keeps its previous name and the
                // listener is not called.
                if (!TextUtils.isEmpty(s)) {
                    String name = s.toString();
                    // The name must not be used by another attribute
                    for (SupermarketGoodsAttrBean model:
                            getData()) {
                        // Identity comparison skips the item being edited, so its own name never
                        // counts as a duplicate. With items A "Size" and B "Color", typing "Color"
                        // into A matches B and shows the toast, while typing "Sizes" matches
                        // nothing and reaches the listener.
                        if (model==item){
                            continue;
                        }
                        if (!TextUtils.isEmpty(model.getName())&&name.equals(model.getName())){
                            ToastUtils.getInstance().show("已存在该规格名称，请重新填写");
                            // The field keeps the text, so a longer name can still be typed on;
                            // the save refuses names that stay the same.
                            item.setName(name);
                            return;
                        }
                    }
                    item.setName(name);
                    if (listener!=null){
                        // The EditText, a null payload, the row position and -1 as the tag index
                        // signal a name change. getAdapterPosition is read when the event fires,
                        // so it reflects moves since binding.
                        listener.onItemChildClick(viewHolder.nameEdit,null,viewHolder.getAdapterPosition(),-1);
                    }
                }
            }
        };
        // Removes tag views left from the item previously bound to this recycled row before the
        // new values are laid out.
        viewHolder.tagLayout.removeAllViews();
        if (item.getValue() == null || item.getValue().size() == 0) {
            viewHolder.tagLayout.setVisibility(View.GONE);
        } else {
            viewHolder.tagLayout.setVisibility(View.VISIBLE);
            // Each tag view is inflated from item_supermarket_goods_tag against the tag layout
            // without being attached, and its tvContent shows the value at that position.
            TagAdapter tagAdapter = new TagAdapter<String>(item.getValue()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(SupermarketGoodsAttrAdapter.this.mContext).inflate(R.layout.item_supermarket_goods_tag, viewHolder.tagLayout, false);
                    TextView tagView = view.findViewById(R.id.tvContent);
                    tagView.setText(item.getValue().get(position));
                    return view;
                }
            };
            viewHolder.tagLayout.setAdapter(tagAdapter);
            // A tag click sends the tagLayout view, an empty string, the row position and the
            // tapped tag index, which is the only event that carries an index other than -1.
            viewHolder.tagLayout.setOnTagClickListener((view, position, parent) -> {
                if (listener != null) {
                    listener.onItemChildClick(viewHolder.tagLayout, "", viewHolder.getAdapterPosition(), position);
                }
                return false;
            });
        }

        // The attribute area is shown only when getData() holds more than one item.
        if (this.getData().size()>1){
            viewHolder.attrLayout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.attrLayout.setVisibility(View.GONE);
        }
        // Stored in the tag so that the next convert on this holder can find and detach it before
        // setting new text.
        viewHolder.nameEdit.addTextChangedListener(textWatcher);
        viewHolder.nameEdit.setTag(textWatcher);
        // Edit-area and delete clicks both pass the clicked view with index -1, so the listener
        // tells them apart by the view.
        viewHolder.editLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChildClick(v, "", viewHolder.getAdapterPosition(), -1);
            }
        });

        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemChildClick(v,"",viewHolder.getAdapterPosition(),-1);
                }
            }
        });

    }

    /**
     * Looks up the row's views once when the row view is created. convert then only reads these
     * fields.
     */
    public class ViewHolder extends BaseViewHolder {
        public EditText nameEdit;
        public TagFlowLayout tagLayout;
        public TextView deleteView;

        public LinearLayout editLayout;
        public ConstraintLayout attrLayout;


        public ViewHolder(View view) {
            super(view);
            nameEdit = view.findViewById(R.id.etTitle);
            tagLayout = view.findViewById(R.id.tagLayout);
            deleteView = view.findViewById(R.id.tvDelete);
            editLayout=view.findViewById(R.id.editLayout);
            attrLayout = view.findViewById(R.id.attrLayout);

            TextView titleView = view.findViewById(R.id.tvSpecification);
            ImageView deleteIcon = view.findViewById(R.id.ivDelete);
            TextView labelView = view.findViewById(R.id.label_view);
        }
    }

    /**
     * Replaces any earlier listener. Rows already bound use the new one, because every callback
     * reads the field when the event fires.
     */
    public void setListener(callback.OnItemChildClickListener listener) {
        this.listener = listener;
    }
}
