/*
 * Runs a withdrawal screen. It loads a summary for the current withdrawType and channelType and
 * fills the balance, counts, fee tip and settlement account from it, then loads the withdrawal log
 * into a paged list. Every reply arrives in onSuccess and is routed by HttpModel type: 0 to the
 * summary handler, 1 to the log handler and 2 to the submit handler. A submit runs validateAmount,
 * then checkWithdrawLimit against the validBalance, minAmount and version kept from the last
 * summary. A successful withdrawal resets pageIndex and reloads the summary, which in turn reloads
 * the log. initData, initViews and initPresenter must run in that order, since each reads fields
 * the previous one sets.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DismissDialog;
import app.dialog.LoadingDialog;

import app.presenter.WithdrawPresenter;

import com.weltavel.towncashierdesk.adapter.WithdrawLogListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.WithdrawLogModel;
import com.weltavel.towncashierdesk.model.WithdrawMessageModel;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.HttpRequestCallback;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import callback.DialogCallback;

import toast.ToastUtils;

public class WithdrawControlActivity extends MvpBaseActivity implements HttpRequestCallback<HttpModel>, OnRefreshListener, View.OnClickListener, TextWatcher {
    public TextView accountTypeButton;
    public TextView daiCountView;
    public RecyclerView logRecyclerView;
    public TextView wanCountView;
    public TextView settleAccountView;
    public View settleAccountDivider;
    public TextView settleAccountLabel;
    public TextView withdrawAllButton;
    public EditText amountInput;
    public ImageView backButton;
    public SmartRefreshLayout refreshLayout;
    public TextView titleView;
    public TextView feeTipView;
    public ImageView helpIcon;
    public LoadingDialog loadingDialog;
    public TextView submitButton;
    /**
     * Backing list shared with logAdapter; page 1 replaces its contents and later pages append to
     * it.
     */
    public ArrayList<WithdrawLogModel.DataBean> logItems;
    /**
     * Set by validateAmount and read by checkWithdrawLimit, which compares it and sends it.
     */
    public String amount;
    /**
     * Channel "1" or "2"; it defaults to "1" when the intent gives none and is flipped by the
     * account-type button.
     */
    public String channelType;
    public TextView balanceView;
    public DismissDialog helpDialog;

    public WithdrawPresenter presenter;
    public WithdrawLogListAdapter logAdapter;

    /**
     * The "type" intent extra; "0" titles the screen as a bank card withdrawal, and any other
     * value, null included, as an Alipay withdrawal.
     */
    public String withdrawType;
    /**
     * One-based page of the log. It is reset to 1 by a channel switch or a successful withdrawal
     * and raised by one on each pull-to-refresh.
     */
    public int pageIndex;
    /**
     * Kept from the last summary; it stays null until one loads, so checkWithdrawLimit rejects
     * every amount until then.
     */
    public String validBalance;
    /**
     * Minimum withdrawal, taken from the summary's cash_limit_jiner.
     */
    public String minAmount;
    /**
     * The summary's version value, sent back with each withdrawal request.
     */
    public String version;

    /**
     * Asks for the next page of the log, which is appended instead of replacing the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.pageIndex++;
        this.presenter.loadWithdrawRecords(this.pageIndex, this.withdrawType, this.channelType);
    }

    @Override
    public void initData() {
        statusbar.StatusBarUtils.setColor(this, this.getResources().getColor(R.color.main_color));
        this.backButton = this.findViewById(R.id.icon_left);
        this.balanceView = this.findViewById(R.id.balance_view);
        this.daiCountView = this.findViewById(R.id.count_text);
        this.wanCountView = this.findViewById(R.id.address_text);
        this.amountInput = this.findViewById(R.id.report_input);
        this.feeTipView = this.findViewById(R.id.fee_tip_view);
        this.submitButton = this.findViewById(R.id.submit_button);
        this.accountTypeButton = this.findViewById(R.id.report_price);
        this.logRecyclerView = this.findViewById(R.id.recycler_view);
        this.refreshLayout = this.findViewById(R.id.refresh_layout);
        this.settleAccountView = this.findViewById(R.id.report_number);
        this.settleAccountDivider = this.findViewById(R.id.line);
        this.settleAccountLabel = this.findViewById(R.id.settle_account_label);
        this.titleView = this.findViewById(R.id.label_text_5);
        this.withdrawAllButton = this.findViewById(R.id.withdraw_all_button);
        this.helpIcon = this.findViewById(R.id.help_icon);

    }

    @Override
    public void initPresenter(boolean b) {
        (this.presenter = new WithdrawPresenter(this, this)).loadWithdrawSummary(this.withdrawType, this.channelType);
    }

    @Override
    public void initViews() {
        this.pageIndex = 1;
        this.withdrawType = this.getIntent().getStringExtra("type");
        MMKV.mmkvWithID("store", 2).decodeString("userId", "");
        this.channelType = this.getIntent().getStringExtra("ctype");
        // A missing or empty ctype falls back to channel "1".
        if (TextUtils.isEmpty(channelType)) {
            channelType = "1";
        }
        this.logItems = new ArrayList<>();
        this.loadingDialog = new LoadingDialog(this);
        if ("0".equals(withdrawType)) {
            this.titleView.setText("银行卡提现");
        } else {
            this.titleView.setText("支付宝提现");
        }
        // The account-type switch is visible only when the screen starts on channel "2"; starting
        // on any other channel leaves it hidden.
        if ("2".equals(channelType)) {
            accountTypeButton.setVisibility(View.VISIBLE);
        } else {
            accountTypeButton.setVisibility(View.GONE);
        }
        helpDialog = new DismissDialog(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is on and load-more is off, so further log pages are requested by
        // pulling down, through onRefresh.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        logAdapter = new WithdrawLogListAdapter(R.layout.item_withdraw_log_list, this.logItems);
        // Placeholder the adapter shows while the list is empty, labelled as having no records.
        final View tips = LayoutInflater.from(this).inflate(R.layout.layout_list_footer_tips, null, false);
        ((TextView)tips.findViewById(R.id.empty_text)).setText("暂无记录");
        logAdapter.setEmptyView(tips);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logRecyclerView.setAdapter(logAdapter);
        logRecyclerView.setNestedScrollingEnabled(false);
        submitButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.accountTypeButton.setOnClickListener(this);
        this.amountInput.addTextChangedListener(this);
        this.helpIcon.setOnClickListener(this);
        this.withdrawAllButton.setOnClickListener(this);
    }

    /**
     * Removes a third decimal digit. For "12.345" the dot is at index 2 and three digits follow,
     * so the character at index 5 is deleted, giving "12.34". One character is removed per call,
     * but the edit fires afterTextChanged again, which repeats until at most two decimals remain.
     */
    public final void limitDecimalPlaces(final Editable editable) {
        final String trim = editable.toString().trim();
        final int index = trim.indexOf(".");
        if (index >= 0) {
            if (trim.length() - index - 1 > 2) {
                editable.delete(index + 3, index + 4);
            }
        }
    }

    @Override
    public int createContentView() {
        return R.layout.activity_withdraw_control;
    }

    @Override
    public void onError() {
        // Re-enables submit when a request reports an error, so a failed withdrawal does not leave
        // the button disabled.
        this.submitButton.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    /**
     * Returns false with a toast for empty input, more than one dot, nothing before the dot, or
     * more than two decimals. For example, "12.5" passes and ".5" fails on the empty integer part.
     * "12." fails because split drops the trailing empty piece, leaving one part, and "1.2.3"
     * fails with three parts. Input without a dot is accepted as typed. amount is cleared first,
     * so it holds "" after any later failure.
     */
    public final boolean validateAmount() {
        if (TextUtils.isEmpty(this.amountInput.getText().toString())) {
            ToastUtils.show(this, "请输入提现金额");
            return false;
        }
        this.amount = "";
        final String string = this.amountInput.getText().toString();
        if (string.contains(".")) {
            String[] split = string.split("\\.");
            if (split.length != 2) {
                ToastUtils.show(this, "提现金额格式错误");
                return false;
            }
            if (!TextUtils.isEmpty(split[0])) {
                if (split[1].length() <= 2) {
                    this.amount = string;
                    return true;
                }
            }
            ToastUtils.show(this, "提现金额格式错误");
            return false;
        }
        this.amount = string;
        return true;
    }

    /**
     * Applies a log reply only when code is 1. Page 1 empties the list before adding. Later pages
     * stop the refresh and load-more animations and append. Any exception is swallowed silently.
     */
    public final void handleLogListResponse(final String s) {
        try {
            if (new JSONObject(s).optInt("code") == 1) {
                final WithdrawLogModel withdrawLogModel = new Gson().fromJson(s, WithdrawLogModel.class);
                if (this.pageIndex == 1) {
                    this.logItems.clear();
                } else {
                    this.refreshLayout.finishLoadMore();
                    this.refreshLayout.finishRefresh();
                }
                this.logItems.addAll(withdrawLogModel.getData());
                this.logAdapter.setNewData(this.logItems);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Applies a summary reply with code 1. It re-enables submit, fills the views and stores
     * validBalance, minAmount and version for checkWithdrawLimit. It then requests the log for the
     * current pageIndex. Other codes change nothing, and exceptions are swallowed.
     */
    public final void handleWithdrawInfoResponse(final String s) {
        try {
            if (new JSONObject(s).optInt("code") == 1) {
                this.submitButton.setEnabled(true);
                final WithdrawMessageModel withdrawMessageModel = new Gson().fromJson(s, WithdrawMessageModel.class);
                // The balance text, input hint and validBalance are updated only when
                // cash_limit_jiner is non-empty; otherwise the previous values stay.
                if (!TextUtils.isEmpty(withdrawMessageModel.getData().getCash_limit_jiner())) {
                    this.balanceView.setText(withdrawMessageModel.getData().getVaild_balance());
                    this.amountInput.setHint("最多" + withdrawMessageModel.getData().getVaild_balance() + "元");
                    this.validBalance = withdrawMessageModel.getData().getVaild_balance();
                }
                if (!TextUtils.isEmpty(withdrawMessageModel.getData().getCash_dai_count())) {
                    this.daiCountView.setText(withdrawMessageModel.getData().getCash_dai_count());
                }
                if (!TextUtils.isEmpty(withdrawMessageModel.getData().getCash_wan_count())) {
                    this.wanCountView.setText(withdrawMessageModel.getData().getCash_wan_count());
                }
                // The settlement account label, value and divider are shown together only when the
                // summary carries an account, and hidden together otherwise.
                if (!TextUtils.isEmpty(withdrawMessageModel.getData().getSettle_account())) {
                    this.settleAccountLabel.setVisibility(View.VISIBLE);
                    this.settleAccountView.setVisibility(View.VISIBLE);
                    this.settleAccountDivider.setVisibility(View.VISIBLE);
                    this.settleAccountView.setText(withdrawMessageModel.getData().getSettle_account());
                } else {
                    this.settleAccountView.setVisibility(View.GONE);
                    this.settleAccountDivider.setVisibility(View.GONE);
                    this.settleAccountLabel.setVisibility(View.GONE);
                }
                this.version = withdrawMessageModel.getData().getVersion();
                this.presenter.loadWithdrawRecords(this.pageIndex, this.withdrawType, this.channelType);
                final String cash_fee = withdrawMessageModel.getData().getCash_fee();
                // For example, a limit of "10" and a fee of "0.6" produce a tip giving a minimum
                // of 10 yuan and a fee of 0.6%.
                this.feeTipView.setText("最低提现金额为" + withdrawMessageModel.getData().getCash_limit_jiner() + "元,手续费为" + cash_fee + "%");
                this.minAmount = withdrawMessageModel.getData().getCash_limit_jiner();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A missing code counts as -1 and is treated as failure. On success the page resets to 1, the
     * summary reloads (which reloads the log from page 1 and clears old rows) and the server's
     * info is toasted. On failure info is shown in a confirm dialog. Submit is re-enabled in every
     * outcome, and an unparsable reply shows a failure toast.
     */
    public final void handleWithdrawResponse(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code", -1) == 1) {
                this.pageIndex = 1;
                this.presenter.loadWithdrawSummary(this.withdrawType, this.channelType);
                ToastUtils.show(this, jsonObject.optString("info"));
            } else {
                this.showConfirmDialog(jsonObject.optString("info"));
            }
            this.submitButton.setEnabled(true);
        } catch (Exception ex) {
            this.submitButton.setEnabled(true);
            ToastUtils.show(this, "提现失败");
        }
    }

    /**
     * Shows the message until the user closes it with a button; outside touches are ignored and
     * both callbacks do nothing.
     */
    public final void showConfirmDialog(final String msg) {
        ConfirmMessageDialogFragment dialog = new ConfirmMessageDialogFragment(msg);
        dialog.setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
            @Override
            public void onCancel(Object data) {
            }

            @Override
            public void onConfirm(Object data) {
            }
        }).show(this.getSupportFragmentManager(), "confirmMessageDialog");
    }

    @Override
    public void onSuccess(final HttpModel httpModel) {
        // Routes by request type: 0 is the summary, 1 a log page and 2 the withdrawal submit, and
        // any other type is ignored. Each body passes through validateJson first.
        switch (httpModel.getType()) {
            case 0: {
                this.handleWithdrawInfoResponse(validateJson(httpModel.getResult()));
                break;
            }
            case 1: {
                this.handleLogListResponse(validateJson(httpModel.getResult()));
                break;
            }
            case 2: {
                this.handleWithdrawResponse(validateJson(httpModel.getResult()));
                break;
            }
        }
    }

    /**
     * Requires amount set by validateAmount. An unloaded validBalance counts as over the limit.
     * Example: balance "100" with amount "150" fails; minimum "10" with amount "5" fails. On
     * success the input is cleared, the amount is sent with the summary's version and submit
     * stays disabled until the answer.
     */
    public final void checkWithdrawLimit() {
        if (TextUtils.isEmpty(this.amountInput.getText().toString())) {
            ToastUtils.show(this, "请输入提现金额");
            this.submitButton.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(this.validBalance) || Double.valueOf(this.validBalance) < Double.valueOf(this.amount)) {
            ToastUtils.show(this, "超出最大提现金额");
            this.submitButton.setEnabled(true);
            return;
        }
        // The comparison is numeric, so a minimum of "10" rejects "9.99" even though it passed
        // validateAmount.
        if (Double.valueOf(this.minAmount) > Double.valueOf(this.amount)) {
            ToastUtils.show(this, "小于最小提现金额");
            this.submitButton.setEnabled(true);
        } else {
            this.amountInput.setText("");
            this.presenter.submitWithdraw(this.version, this.withdrawType, this.amount, this.channelType);
        }
    }

    @Override
    public void showLoading() {
        // Overlapping requests show the dialog only once.
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Runs on every edit, including text set by the withdraw-all button.
        this.limitDecimalPlaces(editable);
    }

    @Override
    public void hideLoading() {
        if (!this.isFinishing() && this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.submit_button: {
                // Disabled first so repeated taps cannot send twice. Each rejecting path below
                // re-enables it. A sent request is re-enabled by its reply handler or by onError.
                this.submitButton.setEnabled(false);
                if (this.validateAmount()) {
                    this.checkWithdrawLimit();
                    break;
                } else {
                    this.submitButton.setEnabled(true);
                    break;
                }
            }
            case R.id.withdraw_all_button: {
                // Copies the displayed balance into the input, and the text watcher then trims it
                // to two decimals.
                this.amountInput.setText(this.balanceView.getText().toString());
                break;
            }
            case R.id.report_price: {
                // Toggles between channel "2" and "1", relabels the button, resets to page 1 and
                // reloads the summary, whose reply then refreshes the log for the new channel.
                if ("2".equals(this.channelType)) {
                    this.channelType = "1";
                    this.pageIndex = 1;
                    this.accountTypeButton.setText("查看银行卡账户");
                    this.presenter.loadWithdrawSummary(this.withdrawType, this.channelType);
                    break;
                } else {
                    this.channelType = "2";
                    this.pageIndex = 1;
                    this.accountTypeButton.setText("查看微信账户");
                    this.presenter.loadWithdrawSummary(this.withdrawType, this.channelType);
                    break;
                }
            }
            case R.id.icon_left: {
                this.finish();
                break;
            }
            case R.id.help_icon: {
                // Shows the help dialog only if it is not already visible.
                if (this.helpDialog != null && !this.helpDialog.isShowing()) {
                    this.helpDialog.show();
                    break;
                }
                break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
