/*
 * Lists up to three selling-time ranges, each shown as begin–end text with a remove icon. While
 * fewer than three exist, an extra row with an add button follows them. Remove and add taps both
 * reach one OnTimeActionListener with the tapped view and the row position. Only the first row
 * shows the section header.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.SellTimeModel;

import java.util.List;

import callback.OnTimeActionListener;

public final class WorkTimeAdapter extends RecyclerView.Adapter<WorkTimeAdapter.WorkTimeViewHolder> {
    public final Context context;
    public OnTimeActionListener listener;
    /**
     * The caller's list is held directly; after editing it, notify the adapter so the add row
     * appears or disappears.
     */
    public final List<SellTimeModel> timeList;

    public WorkTimeAdapter(List<SellTimeModel> list, Context context) {
        this.timeList = list;
        this.context = context;
    }

    public static final class WorkTimeViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;
        public final ConstraintLayout timeLayout;
        public final TextView timeText;
        public final ImageView removeIcon;
        public final ConstraintLayout addButton;

        public WorkTimeViewHolder(View view) {
            super(view);
            this.headerText = view.findViewById(R.id.tv_title);
            this.timeLayout = view.findViewById(R.id.selected_btn);
            this.timeText = view.findViewById(R.id.tv_word);
            this.removeIcon = view.findViewById(R.id.iv_delete);
            this.addButton = view.findViewById(R.id.add_time_spec);
        }

        public final ConstraintLayout getAddButton() {
            return this.addButton;
        }

        public final ConstraintLayout getTimeLayout() {
            return this.timeLayout;
        }

        public final ImageView getRemoveIcon() {
            return this.removeIcon;
        }

        public final TextView getTimeText() {
            return this.timeText;
        }

        public final TextView getHeaderText() {
            return this.headerText;
        }
    }

    /**
     * Forwards a remove tap; does nothing when no listener is set.
     */
    public static final void onRemoveClick(WorkTimeAdapter workTimeAdapter, int i, View view) {
        OnTimeActionListener onTimeActionListener = workTimeAdapter.listener;
        if (onTimeActionListener != null) {
            onTimeActionListener.onItemAction(view, i);
        }
    }

    /**
     * Same forwarding as onRemoveClick. The listener tells add from remove by the view it
     * receives.
     */
    public static final void onAddClick(WorkTimeAdapter workTimeAdapter, int i, View view) {
        OnTimeActionListener onTimeActionListener = workTimeAdapter.listener;
        if (onTimeActionListener != null) {
            onTimeActionListener.onItemAction(view, i);
        }
    }

    @Override
    public void onBindViewHolder(WorkTimeViewHolder workTimeViewHolder, int i) {
        // Both click handlers are set on every bind so they capture this row's current position.
        workTimeViewHolder.getRemoveIcon().setOnClickListener(view -> onRemoveClick(this, i, view));
        workTimeViewHolder.getAddButton().setOnClickListener(view -> onAddClick(this, i, view));
        // The position equal to the list size exists only while fewer than three ranges are held.
        // For example, with 2 ranges, position 2 is the add row.
        if (i == this.timeList.size()) {
            workTimeViewHolder.getTimeLayout().setVisibility(View.GONE);
            workTimeViewHolder.getAddButton().setVisibility(View.VISIBLE);
        } else {
            workTimeViewHolder.getTimeLayout().setVisibility(View.VISIBLE);
            workTimeViewHolder.getAddButton().setVisibility(View.GONE);
            // Begin and end times are joined with a dash, for example "09:00—14:00".
            workTimeViewHolder.getTimeText().setText(this.timeList.get(i).getBtime() + "—" + this.timeList.get(i).getEtime());
        }
        // Later rows use INVISIBLE rather than GONE so they keep the header's space and line up
        // with the first row.
        if (i == 0) {
            workTimeViewHolder.getHeaderText().setVisibility(View.VISIBLE);
        } else {
            workTimeViewHolder.getHeaderText().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public WorkTimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_sell_work_time, viewGroup, false);
        return new WorkTimeViewHolder(inflate);
    }

    public final void setListener(OnTimeActionListener onTimeActionListener) {
        this.listener = onTimeActionListener;
    }

    @Override
    public int getItemCount() {
        // With fewer than three ranges one extra row is added, so 2 ranges give 3 rows. At three
        // the add row disappears.
        if (this.timeList.size() < 3) {
            return this.timeList.size() + 1;
        }
        return this.timeList.size();
    }
}
