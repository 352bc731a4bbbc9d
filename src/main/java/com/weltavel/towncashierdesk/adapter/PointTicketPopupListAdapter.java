/*
 * Binds a list of strings into a popup where at most one row is marked with a check icon and blue
 * text. A caller stores a type code through setSelectedType or the public field. Each time a row
 * is bound, convert turns that code into the row position to highlight. Every other row gets its
 * icon hidden and grey text.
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

public class PointTicketPopupListAdapter extends BaseQuickAdapter<String, PointTicketPopupListAdapter.ViewHolder> {

    public int selectedType; // 选中的类型

    public PointTicketPopupListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, String item) {

        // Maps the type code to a row position: 0 to 1, 1 to 2, and 2 to 3. Any other value keeps
        // 0, so the first row is marked. For example, selectedType 1 marks the third row.
        int selectedPosition = 0;
        switch (selectedType) {
            case 0:
                selectedPosition = 1;
                break;
            case 1:
                selectedPosition = 2;
                break;
            case 2:
                selectedPosition = 3;
                break;
        }
        // Both branches set the icon and the color because a recycled row keeps whatever its
        // previous bind left.
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_1e7dff));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.bsae_text_333333));
        }
        holder.textView.setText(item);

    }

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
     * Only stores the code. Rows already on screen change only when they are rebound, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedType(int selectedType) {

        this.selectedType = selectedType;
    }
}
