/*
 * Wraps the bill list layout's LinearLayout root and finds nine views in it by id, without
 * checking that any was found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.weltavel.towncashierdesk.R;

/**
 * Views of R.layout.activity_bill_list, looked up by id.
 */
public final class ActivityBillListBinding {
    public final LinearLayout root;
    public final TextView back;
    public final TextView tvStartDate;
    public final TextView tvEndDate;
    public final TextView tvAccountType;
    public final LinearLayout layoutAccountType;
    public final TextView tvTotalAmount;
    public final TextView tvIncomeExpend;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    private ActivityBillListBinding(LinearLayout root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        // Field names do not all match ids: tvStartDate uses start_date and layoutAccountType uses
        // txt_account_type, so renaming an id needs a change here too.
        this.tvStartDate = root.findViewById(R.id.start_date);
        this.tvEndDate = root.findViewById(R.id.tv_end_date);
        this.tvAccountType = root.findViewById(R.id.tv_account_type);
        this.layoutAccountType = root.findViewById(R.id.txt_account_type);
        this.tvTotalAmount = root.findViewById(R.id.tv_total_amount);
        this.tvIncomeExpend = root.findViewById(R.id.tv_income_expend);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A view that is not a LinearLayout throws ClassCastException here.
     */
    public static ActivityBillListBinding bind(View view) {
        return new ActivityBillListBinding((LinearLayout) view);
    }

    public static ActivityBillListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBillListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view to parent only on request, so bind always gets the
        // inflated root. A null parent with attachToParent true throws.
        View view = inflater.inflate(R.layout.activity_bill_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
