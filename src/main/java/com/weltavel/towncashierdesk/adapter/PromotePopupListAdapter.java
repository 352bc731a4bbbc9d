/*
 * Binds a list of strings into a popup where at most one row is marked with a check icon and
 * orange text, with grey text on the others. A type code stored through setSelectedType or the
 * public field is turned into a row position on every bind. The check icon is shown only on the
 * row at that position.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;

import java.util.List;

public class PromotePopupListAdapter extends BaseQuickAdapter<String, PromotePopupListAdapter.ViewHolder> {

    public int selectedType; // 选中的类型

    public PromotePopupListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, String item) {

        // Maps the type code to a row position: 0 to 2, 1 to 1, and 2 to 3. Any other value keeps
        // 0, so the first row is marked. For example, selectedType 0 marks the third row.
        int selectedPosition = 0;
        switch (selectedType) {
            case 0:
                selectedPosition = 2;
                break;
            case 1:
                selectedPosition = 1;
                break;
            case 2:
                selectedPosition = 3;
                break;
        }
        // Both branches set the icon and the color because a recycled row keeps the state of its
        // previous bind.
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_ff8051));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.bsae_text_666666));
        }
        holder.textView.setText(item);

    }

    /**
     * Uses the tv_point_ticket_type and iv_check_icon ids, so the row layout passed in must
     * contain both.
     */
    public class ViewHolder extends BaseViewHolder {

        public TextView textView;
        public ImageView checkIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_point_ticket_type);
            checkIcon = itemView.findViewById(R.id.iv_check_icon);
        }
    }

    /**
     * Only stores the code. Rows already bound change only after they are rebound, for example by
     * notifyDataSetChanged.
     */
    public void setSelectedType(int selectedType) {

        this.selectedType = selectedType;
    }
}
