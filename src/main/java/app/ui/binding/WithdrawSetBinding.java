/*
 * Casts the given view to LinearLayout and fills nineteen child fields from activity_withdraw_set
 * with findViewById in the constructor. None of the lookups are null-checked, so an absent id
 * leaves its field null instead of failing, while a view of the wrong type throws
 * ClassCastException at its assignment. inflate inflates without attaching, adds the view to
 * parent only on request, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;

/**
 * Views of R.layout.activity_withdraw_set, looked up by id (the tapped ones under the ids WithdrawSetActivity numbers).
 */
public final class WithdrawSetBinding {
    /**
     * Each field is assigned once in the constructor, and any of the child fields can be null when
     * its id is not found under root.
     */
    public final LinearLayout root;
    public final EditText etAlipayAccount;
    public final EditText etAlipayName;
    public final EditText etRealName;
    public final EditText etVerifyCode;
    public final EditText etWechatSearch;
    public final ImageView ivBack;
    public final ImageView ivTitleHelp;
    public final ImageView ivWechatAvatar;
    public final ImageView ivWithdrawHelp;
    public final LinearLayout llBindWechat;
    public final LinearLayout llPictureList;
    public final LinearLayout llWechatInfo;
    public final LinearLayout llWechatStatus;
    public final RecyclerView rvPicture;
    public final TextView tvCodeTip;
    public final TextView tvGetCode;
    public final TextView tvSearch;
    public final TextView tvSubmit;
    public final TextView tvWechatName;

    /**
     * findViewById searches root and its descendants. The result is cast to the field's declared
     * type, so each id must name a view of that type.
     */
    private WithdrawSetBinding(LinearLayout root) {
        this.root = root;
        this.etAlipayAccount = root.findViewById(R.id.et_alipay_account);
        this.etAlipayName = root.findViewById(R.id.et_alipay_name);
        this.etRealName = root.findViewById(R.id.et_real_name);
        this.etVerifyCode = root.findViewById(R.id.et_verify_code);
        this.etWechatSearch = root.findViewById(R.id.et_wechat_search);
        // Several fields read ids with different names, such as ivWithdrawHelp from
        // withdraw_help_layout. Each of those views must still match its field's type.
        this.ivBack = root.findViewById(R.id.icon_left);
        this.ivTitleHelp = root.findViewById(R.id.withdraw_help_icon);
        this.ivWechatAvatar = root.findViewById(R.id.iv_wechat_avatar);
        this.ivWithdrawHelp = root.findViewById(R.id.withdraw_help_layout);
        this.llBindWechat = root.findViewById(R.id.ll_bind_wechat);
        this.llPictureList = root.findViewById(R.id.ll_picture_list);
        this.llWechatInfo = root.findViewById(R.id.bind_wechat_text);
        this.llWechatStatus = root.findViewById(R.id.ll_wechat_status);
        this.rvPicture = root.findViewById(R.id.rv_picture);
        this.tvCodeTip = root.findViewById(R.id.tv_code_tip);
        this.tvGetCode = root.findViewById(R.id.value_label);
        this.tvSearch = root.findViewById(R.id.search_hint_text);
        this.tvSubmit = root.findViewById(R.id.hint_label);
        this.tvWechatName = root.findViewById(R.id.tv_wechat_name);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static WithdrawSetBinding bind(View view) {
        // The only check is this cast. It throws ClassCastException for a root that is not a
        // LinearLayout; children are not verified.
        return new WithdrawSetBinding((LinearLayout) view);
    }

    public static WithdrawSetBinding inflate(LayoutInflater inflater) {
        // A null parent with false means no parent LayoutParams and no attaching.
        return inflate(inflater, null, false);
    }

    public static WithdrawSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps view as the layout's own root, so bind gets the LinearLayout and not
        // parent.
        View view = inflater.inflate(R.layout.activity_withdraw_set, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
