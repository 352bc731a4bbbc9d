/*
 * Binds editable attribute entries to rows. In each row the user edits the attribute name, enters
 * how many values may be chosen, sees the values as tags and taps several areas. convert first
 * detaches the TextWatchers that the previous bind left on the three EditTexts, then refills the
 * fields from the item. It then attaches fresh watchers that write edits back into this item and
 * stores each watcher as its view's tag so the next bind can remove it. check_type picks which
 * count panel is shown. Every click, tag clicks included, goes to the listener set through
 * setListener together with the holder's adapter position.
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

import callback.OnItemChildClickListener;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.AttrListModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.FlowLayout;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagAdapter;

import java.util.List;

public class AttrListAdapter extends BaseQuickAdapter<AttrListModel.DataBean.AttrItemBean, AttrListAdapter.ViewHolder> {
    /**
     * Receives every click wired in convert; while it is null, those clicks do nothing. The fourth
     * argument passed to it is the tag position for tag clicks and -1 for all other views.
     */
    public callback.OnItemChildClickListener listener;

    public AttrListAdapter(int layoutResId, List<AttrListModel.DataBean.AttrItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, AttrListModel.DataBean.AttrItemBean item) {
        // The old watchers must be removed before any setText below. Each one captured the item
        // the holder was bound to before, so setting this item's text would otherwise write into
        // that earlier item.
        if (helper.nameEdit.getTag() instanceof TextWatcher) {
            helper.nameEdit.removeTextChangedListener((TextWatcher) helper.nameEdit.getTag());
        }
        if (helper.firstCountEdit.getTag() instanceof TextWatcher) {
            helper.firstCountEdit.removeTextChangedListener((TextWatcher) helper.firstCountEdit.getTag());
        }
        if (helper.secondCountEdit.getTag() instanceof TextWatcher) {
            helper.secondCountEdit.removeTextChangedListener((TextWatcher) helper.secondCountEdit.getTag());
        }
        if (!TextUtils.isEmpty(item.getAttr_name())) {
            helper.nameEdit.setText(item.getAttr_name());
        } else {
            helper.nameEdit.setText("");
        }
        // check_num fills only the field that matches check_type, "1" for the first and "2" for
        // the second, and the other field is cleared. For check_type "2" and check_num "3", the
        // first field is empty and the second shows 3.
        if (!TextUtils.isEmpty(item.getCheck_num()) && "1".equals(item.getCheck_type())) {
            helper.firstCountEdit.setText(item.getCheck_num());
        } else {
            helper.firstCountEdit.setText("");
        }
        if (!TextUtils.isEmpty(item.getCheck_num()) && "2".equals(item.getCheck_type())) {
            helper.secondCountEdit.setText(item.getCheck_num());
        } else {
            helper.secondCountEdit.setText("");
        }

        // count is the number of attribute values, or 0 when the list is null or empty.
        // labelColorResId is color_CCCCCC when there are no values and color_333333 otherwise.
        int count = (item.getAttr_values() != null && item.getAttr_values().size() != 0)?item.getAttr_values().size():0;
        int labelColorResId = count<1 ? R.color.color_CCCCCC : R.color.color_333333;
        // Only "1" and "2" are handled. Any other value leaves the type layout, panels, arrows and
        // label colors as the recycled row last had them.
        switch (item.getCheck_type()) {
            case "1":
                helper.typeLayout.setVisibility(View.VISIBLE);
                helper.leftPanel.setVisibility(View.VISIBLE);
                helper.rightPanel.setVisibility(View.GONE);
                helper.leftArrow.setImageResource(R.mipmap.arrow_up);
                helper.rightArrow.setImageResource(R.mipmap.arrow_down);
                helper.rightLabel.setTextColor(mContext.getResources().getColor(labelColorResId));
                helper.leftLabel.setTextColor(mContext.getResources().getColor(labelColorResId));
                break;
            // Type "2" mirrors type "1": the right panel is shown, the right arrow points up and
            // the left arrow points down.
            case "2":
                helper.typeLayout.setVisibility(View.VISIBLE);
                helper.leftPanel.setVisibility(View.GONE);
                helper.rightPanel.setVisibility(View.VISIBLE);
                helper.rightArrow.setImageResource(R.mipmap.arrow_up);
                helper.leftArrow.setImageResource(R.mipmap.arrow_down);
                helper.rightLabel.setTextColor(mContext.getResources().getColor(labelColorResId));
                helper.leftLabel.setTextColor(mContext.getResources().getColor(labelColorResId));
                break;
        }

        // The tip is rebuilt between reset() and display() as two spans: a blue explanation followed by
        // orange text.
        helper.tipText.reset();
        helper.tipText.addSpan(new BabushkaText.Span.Builder("用户端选择属性值的时候是选择一个，还是选择多个，")
                .textColor(mContext.getResources().getColor(R.color.color_0097ED))
                .build());
        helper.tipText.addSpan(new BabushkaText.Span.Builder("查看示例")
                .textColor(mContext.getResources().getColor(R.color.color_FF5722))
                .build());
        helper.tipText.display();

        // Writes the name back into the item after each edit. Clearing the field is skipped, so
        // the item keeps its last non-empty attr_name.
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    item.setAttr_name(helper.nameEdit.getText().toString());
                }
            }
        };
        // Accepts 1 to count, with count recomputed at edit time. With 3 values, "2" is stored as
        // check_num. "5" shows a message through ToastUtils and clears the field. "0" shows a message and
        // leaves check_num unchanged.
        TextWatcher firstCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int count = (item.getAttr_values() != null && item.getAttr_values().size() != 0)?item.getAttr_values().size():0;
                if (!TextUtils.isEmpty(editable)) {
                    int value = KeyboardUtils.parseInt(editable.toString());
                    if (value<1) {
                        ToastUtils.getInstance().show("属性值数量最小为1");
                        return;
                    }
                    if (value > count){
                        ToastUtils.getInstance().show("当前所能选择的最大数值为"+count);
                        // Clearing the field fires this watcher again with empty text. The isEmpty
                        // check skips that pass, so check_num keeps its earlier value.
                        helper.firstCountEdit.setText("");
                        return;
                    }
                    // check_num takes the field's text rather than the parsed number, and both
                    // count watchers write into the same check_num.
                    item.setCheck_num(helper.firstCountEdit.getText().toString());
                }
            }
        };
        // Applies the same range check as the first count watcher but to the second field. Values
        // below 1 only show a message, values above count clear the field, and anything else is
        // stored as check_num.
        TextWatcher secondCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int count = (item.getAttr_values() != null && item.getAttr_values().size() != 0)?item.getAttr_values().size():0;
                if (!TextUtils.isEmpty(editable)) {
                    int value = KeyboardUtils.parseInt(editable.toString());
                    if (value<1) {
                        ToastUtils.getInstance().show("属性值数量最小为1");
                        return;
                    }
                    if (value > count){
                        ToastUtils.getInstance().show("当前所能选择的最大数值为"+count);
                        helper.secondCountEdit.setText("");
                        return;
                    }
                    item.setCheck_num(helper.secondCountEdit.getText().toString());
                }

            }
        };
        // removeAllViews runs on every bind, even when the new item has no values and the tag
        // layout is then hidden.
        helper.tagLayout.removeAllViews();
        if (item.getAttr_values() != null && item.getAttr_values().size() != 0) {
            helper.tagLayout.setVisibility(View.VISIBLE);
            // Each tag inflates item_attr_manage_value_tag against the tag layout without
            // attaching it, and shows the value at that position from the item's list.
            helper.tagLayout.setAdapter(new TagAdapter<String>(item.getAttr_values()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(AttrListAdapter.this.mContext).inflate(R.layout.item_attr_manage_value_tag, helper.tagLayout, false);
                    TextView textView = view.findViewById(R.id.text);
                    textView.setText(item.getAttr_values().get(position));
                    return view;
                }
            });
            // Tag clicks pass the tag layout, holder.getAdapterPosition() and the tag position to listener.V.
            helper.tagLayout.setOnTagClickListener((view, position, parent) -> {
                if (listener != null) {
                    listener.onItemChildClick(helper.tagLayout, "", helper.getAdapterPosition(), position);
                }
                return false;
            });
        } else {
            helper.tagLayout.setVisibility(View.GONE);
        }
        // The more layout is shown only when getData() holds more than one entry.
        if (getData().size() > 1) {
            helper.moreLayout.setVisibility(View.VISIBLE);
        } else {
            helper.moreLayout.setVisibility(View.GONE);
        }

        // The watchers are attached only after every setText above, so filling the fields from the
        // item does not trigger them. setTag keeps each watcher so the next bind can find and
        // remove it.
        helper.nameEdit.addTextChangedListener(nameWatcher);
        helper.nameEdit.setTag(nameWatcher);
        helper.firstCountEdit.addTextChangedListener(firstCountWatcher);
        helper.firstCountEdit.setTag(firstCountWatcher);
        helper.secondCountEdit.addTextChangedListener(secondCountWatcher);
        helper.secondCountEdit.setTag(secondCountWatcher);

        // moreLayout, actionText, leftLayout, rightLayout, tipText, contentLayout and rowLayout
        // all report to the same listener with "" and -1, so the caller tells them apart by the
        // clicked view. getAdapterPosition is read when the click happens, not when the row is
        // bound.
        helper.moreLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChildClick(v, "", helper.getAdapterPosition(), -1);
            }
        });
        helper.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, "", helper.getAdapterPosition(), -1);
                }
            }
        });
        helper.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, "", helper.getAdapterPosition(), -1);
                }
            }
        });
        helper.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, "", helper.getAdapterPosition(), -1);
                }
            }
        });
        helper.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, "", helper.getAdapterPosition(), -1);
                }
            }
        });
        helper.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, "", helper.getAdapterPosition(), -1);
                }
            }
        });
        helper.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, "", helper.getAdapterPosition(), -1);
                }
            }
        });
    }


    /**
     * Holds the row's three edit fields, the tag layout, the left and right type selectors with
     * their panels, labels and arrows, the tip text and the clickable containers that convert
     * wires to the listener. All of them are looked up once by id.
     */
    public class ViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
        public EditText nameEdit;
        public EditText firstCountEdit;
        public TextView actionText;
        public TagFlowLayout tagLayout;
        public LinearLayout moreLayout;

        public LinearLayout typeLayout;
        public LinearLayout leftLayout;
        public ConstraintLayout leftPanel;
        public TextView leftLabel;
        public ImageView leftArrow;
        public EditText secondCountEdit;
        public LinearLayout rightLayout;
        public ImageView rightArrow;
        public ConstraintLayout rightPanel;
        public TextView rightLabel;
        public BabushkaText tipText;

        public ConstraintLayout contentLayout;
        public ConstraintLayout rowLayout;

        public ViewHolder(View inflate) {
            super(inflate);
            nameEdit = inflate.findViewById(R.id.et_name);
            firstCountEdit = inflate.findViewById(R.id.et_count_one);
            secondCountEdit = inflate.findViewById(R.id.et_count_two);
            tagLayout = inflate.findViewById(R.id.tl_tags);
            actionText = inflate.findViewById(R.id.tv_action);
            moreLayout = inflate.findViewById(R.id.ll_more);

            typeLayout = inflate.findViewById(R.id.ll_type);
            TextView typeTextView = inflate.findViewById(R.id.type_text);
            ImageView typeImage = inflate.findViewById(R.id.type_image);
            TextView countTitleText = inflate.findViewById(R.id.tv_count_title);
            TextView valueTitleText = inflate.findViewById(R.id.tv_value_title);
            ImageView tipImage = inflate.findViewById(R.id.iv_tip);
            leftLayout = inflate.findViewById(R.id.ll_type_left);
            leftPanel = inflate.findViewById(R.id.cl_type_left);
            leftLabel = inflate.findViewById(R.id.type_label_left);
            leftArrow = inflate.findViewById(R.id.type_image_left);
            rightLayout = inflate.findViewById(R.id.ll_type_right);
            rightPanel = inflate.findViewById(R.id.cl_type_right);
            rightLabel = inflate.findViewById(R.id.type_label_right);
            rightArrow = inflate.findViewById(R.id.type_image_right);

            contentLayout = inflate.findViewById(R.id.cl_content);
            rowLayout = inflate.findViewById(R.id.cl_row);
            tipText = inflate.findViewById(R.id.bt_tip_text);

        }
    }

    /**
     * Click handlers read this field when a click happens, so a listener set after rows are bound
     * still receives their clicks.
     */
    public void setListener(callback.OnItemChildClickListener listener) {
        this.listener = listener;
    }


}
