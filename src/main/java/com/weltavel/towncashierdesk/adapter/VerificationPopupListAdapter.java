/*
 * Shows a list of strings with one highlighted entry. The row whose adapter position equals
 * selectedPosition gets a visible check icon and blue text, while every other row hides the icon
 * and uses dark text. Because an int field starts at 0, the first row is highlighted until
 * setSelectedPosition is called.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;

import java.util.List;

public class VerificationPopupListAdapter extends BaseQuickAdapter<String, VerificationPopupListAdapter.ViewHolder> {
    public int selectedPosition;
    public VerificationPopupListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the index. Rows already on screen keep their look until they are bound again,
     * for example after the caller notifies the adapter of a change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(ViewHolder viewHolder, String item) {
        // The position is read at bind time. With selectedPosition 2, the third row turns blue and
        // shows the check icon, and rows 0 and 1 hide it.
        if (viewHolder.getAdapterPosition()==selectedPosition){
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.blue_1375EB));
        }else {
            viewHolder.checkIcon.setVisibility(View.GONE);
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.black_333333));
        }
        viewHolder.textView.setText(item);
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView textView;
        public ImageView checkIcon;
        public ViewHolder(View view) {
            super(view);
            textView=view.findViewById(R.id.text_view_3);
            checkIcon=view.findViewById(R.id.ivCheck);
        }
    }
}
