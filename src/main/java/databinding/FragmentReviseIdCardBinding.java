/*
 * Wraps an inflated revise-ID-card layout and keeps direct references to its twelve child views,
 * each found once by id when the binding is built. Callers either inflate the layout with inflate
 * or wrap an existing view with bind, and both paths end in the private constructor. The root must
 * be a LinearLayout, because bind casts to it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.weltavel.towncashierdesk.R;

/**
 * Views of R.layout.fragment_revise_id_card, looked up by id.
 */
public final class FragmentReviseIdCardBinding {
    public final LinearLayout root;
    public final EditText etIdCardName;
    public final EditText etIdCardNumber;
    public final ImageView ivIdCardNegative;
    public final ImageView ivIdCardPositive;
    public final LinearLayout layoutNegativeHint;
    public final LinearLayout layoutPositiveHint;
    public final TextView tvEffectiveTime;
    public final TextView tvLongTerm;
    public final TextView tvPendingMessage;
    public final TextView tvReturnText;
    public final TextView tvStartTime;
    public final TextView tvSubmitMessage;

    private FragmentReviseIdCardBinding(LinearLayout root) {
        this.root = root;
        // Each lookup runs only once, here, so later reads of these fields cost nothing. An id
        // that is absent from the layout leaves its field null.
        this.etIdCardName = root.findViewById(R.id.et_id_card_name);
        this.etIdCardNumber = root.findViewById(R.id.et_id_card_number);
        this.ivIdCardNegative = root.findViewById(R.id.iv_id_card_negative);
        this.ivIdCardPositive = root.findViewById(R.id.iv_id_card_positive);
        this.layoutNegativeHint = root.findViewById(R.id.layout_negative_hint);
        this.layoutPositiveHint = root.findViewById(R.id.layout_positive_hint);
        this.tvEffectiveTime = root.findViewById(R.id.tv_effective_time);
        this.tvLongTerm = root.findViewById(R.id.tv_long_term);
        this.tvPendingMessage = root.findViewById(R.id.tv_pending_message);
        this.tvReturnText = root.findViewById(R.id.tv_return_text);
        this.tvStartTime = root.findViewById(R.id.tv_start_time);
        this.tvSubmitMessage = root.findViewById(R.id.tv_submit_message);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentReviseIdCardBinding bind(View view) {
        // If view is not a LinearLayout, this throws ClassCastException.
        return new FragmentReviseIdCardBinding((LinearLayout) view);
    }

    public static FragmentReviseIdCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReviseIdCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit that parent. The
        // inflater is told not to attach, and the view is added by addView below only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_revise_id_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
