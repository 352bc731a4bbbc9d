/*
 * Holds direct references to seventeen child views of fragment_revise_bank_card, plus its root.
 * The constructor resolves every child with findViewById and never verifies the results, so a
 * field is null whenever its id is absent from the inflated tree. Both inflate methods route
 * through bind, which only casts the root before construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.weltavel.towncashierdesk.R;

/**
 * Views of R.layout.fragment_revise_bank_card, looked up by id.
 */
public final class ReviseBankCardBinding {
    /**
     * The inflated layout root itself, not looked up; getRoot returns it.
     */
    public final LinearLayout root;
    public final EditText etAccountNumber;
    public final EditText etBankFullName;
    public final EditText etVerifyCode;
    public final ImageView ivBankExplain;
    public final ImageView ivBankMore;
    public final LinearLayout llBankAddress;
    public final LinearLayout llBankBranchName;
    public final LinearLayout llBankFullName;
    public final LinearLayout llBankName;
    public final LinearLayout llVerifyCode;
    public final TextView tvAccountName;
    public final TextView tvBankArea;
    public final TextView tvBankName;
    public final TextView tvGetCode;
    public final TextView tvReturnText;
    public final TextView tvSmsHint;
    public final TextView tvSubmit;

    private ReviseBankCardBinding(LinearLayout root) {
        this.root = root;
        // findViewById searches root and all its descendants and returns null when nothing
        // matches. Assigning its generic result to a typed field casts it, so a view of another
        // type under that id throws ClassCastException here.
        this.etAccountNumber = root.findViewById(R.id.et_account_number);
        this.etBankFullName = root.findViewById(R.id.et_bank_full_name);
        this.etVerifyCode = root.findViewById(R.id.et_verify_code);
        this.ivBankExplain = root.findViewById(R.id.iv_bank_explain);
        this.ivBankMore = root.findViewById(R.id.iv_bank_more);
        this.llBankAddress = root.findViewById(R.id.ll_bank_address);
        this.llBankBranchName = root.findViewById(R.id.ll_bank_branch_name);
        this.llBankFullName = root.findViewById(R.id.ll_bank_full_name);
        this.llBankName = root.findViewById(R.id.ll_bank_name);
        this.llVerifyCode = root.findViewById(R.id.ll_verify_code);
        this.tvAccountName = root.findViewById(R.id.tv_account_name);
        this.tvBankArea = root.findViewById(R.id.tv_bank_area);
        this.tvBankName = root.findViewById(R.id.tv_bank_name);
        this.tvGetCode = root.findViewById(R.id.tv_get_code);
        this.tvReturnText = root.findViewById(R.id.tv_return_text);
        this.tvSmsHint = root.findViewById(R.id.tv_sms_hint);
        this.tvSubmit = root.findViewById(R.id.tv_submit);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ReviseBankCardBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException before any child lookup
        // runs.
        return new ReviseBankCardBinding((LinearLayout) view);
    }

    public static ReviseBankCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReviseBankCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false, so parent only supplies LayoutParams and bind
        // receives the layout's own root.
        View view = inflater.inflate(R.layout.fragment_revise_bank_card, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
