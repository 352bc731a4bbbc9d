/*
 * Holds references to the views of activity_withdraw_money: the amount input, balance and account
 * texts, log counters, the refresh layout with its log list, and the action buttons. bind casts a
 * root to LinearLayout and hands it to the private constructor, which looks each view up with
 * findViewById; inflate builds the tree and goes through bind.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.weltavel.towncashierdesk.R;

/**
 * Views of R.layout.activity_withdraw_money, looked up by id.
 */
public final class ActivityWithdrawMoneyBinding {
    public final LinearLayout root;
    public final TextView btnWithdraw;
    public final EditText etWithdrawMoney;
    public final TextView ibBack;
    public final ImageView ivWithdrawHint;
    public final ImageView ivWithdrawType;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvWithdrawLog;
    public final TextView settleAccountLine;
    public final TextView tvAll;
    public final TextView tvBalance;
    public final TextView tvFinishedCount;
    public final TextView tvPendingCount;
    public final TextView tvSettleAccount;
    public final TextView tvSettleAccountLabel;
    public final TextView tvSwitchAccount;
    public final TextView tvTitle;
    public final TextView tvWithdrawRule;

    /**
     * Lookups are not checked, so a field is null when its id is absent from the tree. Some fields
     * take their view from an id whose name differs from the field's, as with btnWithdraw and
     * tvSwitchAccount.
     */
    private ActivityWithdrawMoneyBinding(LinearLayout root) {
        this.root = root;
        this.btnWithdraw = root.findViewById(R.id.qabtnReceivables);
        this.etWithdrawMoney = root.findViewById(R.id.et_withdraw_money);
        this.ibBack = root.findViewById(R.id.ib_back);
        this.ivWithdrawHint = root.findViewById(R.id.iv_withdraw_hint);
        this.ivWithdrawType = root.findViewById(R.id.iv_withdraw_type);
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
        this.rvWithdrawLog = root.findViewById(R.id.rv_withdraw_log);
        this.settleAccountLine = root.findViewById(R.id.settle_account_line);
        this.tvAll = root.findViewById(R.id.tv_all);
        this.tvBalance = root.findViewById(R.id.tv_balance);
        this.tvFinishedCount = root.findViewById(R.id.tv_finished_count);
        this.tvPendingCount = root.findViewById(R.id.tv_pending_count);
        this.tvSettleAccount = root.findViewById(R.id.tv_settle_account);
        this.tvSettleAccountLabel = root.findViewById(R.id.tv_settle_account_label);
        this.tvSwitchAccount = root.findViewById(R.id.qabtnPromoter);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvWithdrawRule = root.findViewById(R.id.tv_withdraw_rule);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Throws ClassCastException when view is not a LinearLayout; this is the only validation
     * performed.
     */
    public static ActivityWithdrawMoneyBinding bind(View view) {
        return new ActivityWithdrawMoneyBinding((LinearLayout) view);
    }

    public static ActivityWithdrawMoneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent because parent.addView is called directly. The
     * view is attached before bind runs, so it stays attached even if the cast fails.
     */
    public static ActivityWithdrawMoneyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_withdraw_money, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
