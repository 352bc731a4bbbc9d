/*
 * Inflates activity_edit_point_ticket and keeps references to its form views. The private
 * constructor fills them with findViewById, and inflate is the only way to build an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;

/**
 * The views of R.layout.activity_edit_point_ticket (the return-coupon activity form).
 */
public final class CashierFormBinding {
    private final LinearLayout rootView;
    public final ImageView btnBack;
    public final EditText etActivityName;
    public final TextView btnStartTime;
    public final TextView btnEndTime;
    public final EditText etOrderCount;
    public final LinearLayout layout;
    public final TextView tvCoupon;
    public final LinearLayout btnStop;
    public final ImageView ivStatus;
    public final TextView btnSubmit;

    /**
     * Lookups are unchecked, so an id absent from the tree leaves its field null; the layout field
     * is read from the btn_coupon id.
     */
    private CashierFormBinding(LinearLayout root) {
        rootView = root;
        btnBack = root.findViewById(R.id.btn_back);
        etActivityName = root.findViewById(R.id.et_activity_name);
        btnStartTime = root.findViewById(R.id.btn_start_time);
        btnEndTime = root.findViewById(R.id.btn_end_time);
        etOrderCount = root.findViewById(R.id.et_order_count);
        layout = root.findViewById(R.id.btn_coupon);
        tvCoupon = root.findViewById(R.id.tv_coupon);
        btnStop = root.findViewById(R.id.btn_Stop);
        ivStatus = root.findViewById(R.id.iv_status);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no parent-derived layout params and is
     * attached nowhere. The cast throws ClassCastException if the layout's root is not a
     * LinearLayout.
     */
    public static CashierFormBinding inflate(LayoutInflater inflater) {
        return new CashierFormBinding((LinearLayout) inflater.inflate(R.layout.activity_edit_point_ticket, null, false));
    }
}
