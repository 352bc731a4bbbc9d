/*
 * Drives a form for changing the bank account a user's payments are bound to: account number,
 * bank, province/city, branch full name and an SMS verification code. initViews creates a
 * BankCardPresenter with this fragment as its callback and asks it to load the current record and
 * the bank list. Responses come back through onSuccess, which routes on the model's type to
 * handlers that fill the form, replace the bank list, start the code countdown or close the
 * screen. The handlers and click paths share bankName, bankAddressCode, areaName, status and
 * bankNames. A status of 0 from the server locks the form into a read-only view.
 */
package com.weltavel.towncashierdesk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.LoadingDialog;
import app.presenter.BankCardPresenter;
import app.ui.binding.ReviseBankCardBinding;

import popup.PopupBuilder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.SearchBankNameActivity;
import com.weltavel.towncashierdesk.activity.SearchProvinceCityActivity;
import com.weltavel.towncashierdesk.model.BankConfigNameModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.CountdownTimer;
import com.weltavel.towncashierdesk.utils.dialog.SearchBankNameListDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.SubmitBankAccountHintMessageFragment;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import callback.DialogCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import http.AccountBindHttpCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import toast.ToastUtils;

/**
 * Serves as the layout owner, the click handler for every interactive view, the HTTP callback for
 * the presenter, and the listener for the shared code-resend countdown.
 */
public final class ReviseBankCardFragment extends KtMvpBaseFragment implements View.OnClickListener, AccountBindHttpCallback<HttpModel>, CountdownTimer.CountdownListener {

    /**
     * Static holder so callers can write ReviseBankCardFragment.Companion.newInstance().
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set once in bindLayout. Every later read is guarded so that a missing binding raises
     * UninitializedPropertyAccessException rather than a NullPointerException.
     */
    public ReviseBankCardBinding binding;
    /**
     * Null until initViews runs. Calls through it are skipped while it is null.
     */
    public BankCardPresenter presenter;
    public LoadingDialog loadingDialog;

    /**
     * Read from the "store" MMKV instance in loadData. It must be non-null by the time the
     * get-code button is tapped.
     */
    public String userId;

    /**
     * Selected bank. It is filled from apply_info's account_bank or from the bank dialog, and both
     * submitBankCard and the branch search require it to be non-empty.
     */
    public String bankName = "";
    /**
     * Area code. It comes from apply_info or from the province/city picker result, and
     * submitBankCard refuses to send while it is empty.
     */
    public String bankAddressCode = "";
    /**
     * Display name of the area picked in SearchProvinceCityActivity. It is only written in
     * onActivityResult.
     */
    public String areaName = "";
    /**
     * -1 means editable and 0 means read-only. These are the only two values the code assigns, and
     * onClick blocks submit, bank and area actions unless it is still -1.
     */
    public int status = -1;

    /**
     * Created on first use and reused on later openings, so each opening reapplies the same
     * settings and list.
     */
    public SearchBankNameListDialogFragment bankNameDialog;

    /**
     * Bank list shown by the bank-name dialog. Its contents are replaced only when a bank config
     * response with code 1 arrives.
     */
    public ArrayList<BankConfigNameModel.DataBean> bankNames = new ArrayList<>();

    /**
     * Binds the inflated view, keeps the binding in the field, and returns the root LinearLayout
     * as the fragment's content.
     */
    @Override
    public View bindLayout(View view) {
        ReviseBankCardBinding bind = ReviseBankCardBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "view.let { FragmentRevis\u2026ankCardBinding.bind(it) }");
        this.binding = bind;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached. The same guard appears before each binding access in this class.
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bind = null;
        }
        LinearLayout b2 = bind.getRoot();
        Intrinsics.checkNotNullExpressionValue(b2, "binding.root");
        return b2;
    }

    /**
     * Builds the presenter with this fragment as its result callback and starts both loads. Their
     * responses arrive later through onSuccess or onError.
     */
    @Override
    public void initViews(boolean isTablet) {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        BankCardPresenter bankCardPresenter = new BankCardPresenter(requireContext, this);
        this.presenter = bankCardPresenter;
        bankCardPresenter.loadBankInfo();
        BankCardPresenter bankCardPresenter2 = this.presenter;
        if (bankCardPresenter2 != null) {
            bankCardPresenter2.loadBankCityList();
        }

    }

    /**
     * Reads the user id, creates the loading dialog and points every clickable view at onClick.
     */
    @Override
    public void loadData() {
        // decodeString returns null when the key was never stored. In that case the later not-null
        // check on the get-code tap throws.
        MMKV mmkv = MMKV.mmkvWithID("store", 2);
        this.userId = mmkv.decodeString("userId");

        // showLoading and hideLoading do nothing until this dialog exists.
        this.loadingDialog = new LoadingDialog(requireContext());

        ReviseBankCardBinding reviseBankCardBinding = this.binding;
        ReviseBankCardBinding reviseBankCardBinding2 = null;
        if (reviseBankCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding = null;
        }
        // All seven listeners share onClick, which tells them apart by view id.
        reviseBankCardBinding.tvGetCode.setOnClickListener(this);
        ReviseBankCardBinding reviseBankCardBinding3 = this.binding;
        if (reviseBankCardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding3 = null;
        }
        reviseBankCardBinding3.tvSubmit.setOnClickListener(this);
        ReviseBankCardBinding reviseBankCardBinding4 = this.binding;
        if (reviseBankCardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding4 = null;
        }
        reviseBankCardBinding4.llBankName.setOnClickListener(this);
        ReviseBankCardBinding reviseBankCardBinding5 = this.binding;
        if (reviseBankCardBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding5 = null;
        }
        reviseBankCardBinding5.llBankAddress.setOnClickListener(this);
        ReviseBankCardBinding reviseBankCardBinding6 = this.binding;
        if (reviseBankCardBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding6 = null;
        }
        reviseBankCardBinding6.ivBankMore.setOnClickListener(this);
        ReviseBankCardBinding reviseBankCardBinding7 = this.binding;
        if (reviseBankCardBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding7 = null;
        }
        reviseBankCardBinding7.ivBankExplain.setOnClickListener(this);
        ReviseBankCardBinding reviseBankCardBinding8 = this.binding;
        if (reviseBankCardBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            reviseBankCardBinding2 = reviseBankCardBinding8;
        }
        reviseBankCardBinding2.llBankBranchName.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.fragment_revise_bank_card;
    }


    /**
     * Renders a saved application. apply_info fills the shared bank fields and the labels, then
     * data.status picks between the locked view and the editable form. Any exception, including a
     * missing data object, is caught and leaves the form as it was.
     */
    public final void handleApplyInfo(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);

            // Codes other than 1 leave the form untouched.
            if (jsonResult.optInt("code") == 1) {
                JSONObject dataObject = jsonResult.optJSONObject("data");
                JSONObject jsonApplyInfo = dataObject.optJSONObject("apply_info");
                if (jsonApplyInfo != null) {
                    // 银行地址码
                    bankAddressCode = jsonApplyInfo.optString("bank_address_code");
                    // 银行名称
                    bankName = jsonApplyInfo.optString("account_bank");

                    ReviseBankCardBinding reviseBankCardBinding = this.binding;
                    if (reviseBankCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding = null;
                    }
                    // The account name is only ever shown as a hint, in both modes.
                    reviseBankCardBinding.tvAccountName.setHint(jsonApplyInfo.optString("account_name"));

                    ReviseBankCardBinding reviseBankCardBinding2 = this.binding;
                    if (reviseBankCardBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding2 = null;
                    }
                    reviseBankCardBinding2.tvReturnText.setText(jsonApplyInfo.optString("return_text"));

                    ReviseBankCardBinding reviseBankCardBinding3 = this.binding;
                    if (reviseBankCardBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding3 = null;
                    }
                    // Message reads "SMS will be sent to <auth_phone>, please check in time".
                    reviseBankCardBinding3.tvSmsHint.setText("短信将发送给" + jsonApplyInfo.optString("auth_phone") + "手机号，请及时查看");

                    // optString yields "" when "bank_name" is absent. A JSON null comes back as
                    // the text "null", hence the second check.
                    String bankNameWithBranch = jsonApplyInfo.optString("bank_name");
                    if (TextUtils.isEmpty(bankNameWithBranch) || "null".equals(bankNameWithBranch)) {
                        ReviseBankCardBinding reviseBankCardBinding4 = this.binding;
                        if (reviseBankCardBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            reviseBankCardBinding4 = null;
                        }
                        // With no full branch name stored, the branch row is hidden, and
                        // submitBankCard then skips its branch check.
                        reviseBankCardBinding4.llBankFullName.setVisibility(View.GONE);
                    } else {
                        ReviseBankCardBinding reviseBankCardBinding5 = this.binding;
                        if (reviseBankCardBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            reviseBankCardBinding5 = null;
                        }
                        reviseBankCardBinding5.llBankFullName.setVisibility(View.VISIBLE);
                        ReviseBankCardBinding reviseBankCardBinding6 = this.binding;
                        if (reviseBankCardBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            reviseBankCardBinding6 = null;
                        }
                        reviseBankCardBinding6.etBankFullName.setText(jsonApplyInfo.optString("bank_name"));
                    }
                }

                // status is read from data, not apply_info. optInt returns 0 when the key is
                // missing, so a response without "status" also takes the read-only path.
                int dataStatus = dataObject.optInt("status");
                // 状态为0时只展示信息，不可修改
                if (dataStatus == 0) {
                    // Example: {"code":1,"data":{"status":0,"apply_info":{...}}} sets this field
                    // to 0. From then on, taps on submit, bank name and bank area return at once.
                    this.status = 0;
                    ReviseBankCardBinding reviseBankCardBinding7 = this.binding;
                    if (reviseBankCardBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding7 = null;
                    }
                    // Disables account-number editing and hides the code row, submit button and
                    // SMS hint, leaving a display-only form.
                    reviseBankCardBinding7.etAccountNumber.setEnabled(false);

                    ReviseBankCardBinding reviseBankCardBinding8 = this.binding;
                    if (reviseBankCardBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding8 = null;
                    }
                    reviseBankCardBinding8.llVerifyCode.setVisibility(View.GONE);

                    ReviseBankCardBinding reviseBankCardBinding9 = this.binding;
                    if (reviseBankCardBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding9 = null;
                    }
                    reviseBankCardBinding9.tvSubmit.setVisibility(View.GONE);

                    ReviseBankCardBinding reviseBankCardBinding10 = this.binding;
                    if (reviseBankCardBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding10 = null;
                    }
                    reviseBankCardBinding10.tvSmsHint.setVisibility(View.GONE);

                    ReviseBankCardBinding reviseBankCardBinding11 = this.binding;
                    if (reviseBankCardBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding11 = null;
                    }
                    // Read-only values go into hints rather than text. The apply_info null checks
                    // matter because status is read even when apply_info is absent, in which case
                    // the hints become empty.
                    reviseBankCardBinding11.etAccountNumber.setHint(jsonApplyInfo != null ? jsonApplyInfo.optString("account_number") : "");
                    ReviseBankCardBinding reviseBankCardBinding12 = this.binding;
                    if (reviseBankCardBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding12 = null;
                    }
                    reviseBankCardBinding12.tvBankName.setHint(jsonApplyInfo != null ? jsonApplyInfo.optString("account_bank") : "");
                    ReviseBankCardBinding reviseBankCardBinding13 = this.binding;
                    if (reviseBankCardBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding13 = null;
                    }
                    reviseBankCardBinding13.tvBankArea.setHint(jsonApplyInfo != null ? jsonApplyInfo.optString("area_name") : "");
                } else {
                    // Any non-zero status, such as 1, fills editable text instead of hints, and
                    // the status field stays -1 so that editing and submitting remain possible.
                    ReviseBankCardBinding reviseBankCardBinding14 = this.binding;
                    if (reviseBankCardBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding14 = null;
                    }
                    reviseBankCardBinding14.tvReturnText.setText(jsonApplyInfo != null ? jsonApplyInfo.optString("return_text") : "");
                    ReviseBankCardBinding reviseBankCardBinding15 = this.binding;
                    if (reviseBankCardBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding15 = null;
                    }
                    reviseBankCardBinding15.etAccountNumber.setText(jsonApplyInfo != null ? jsonApplyInfo.optString("account_number") : "");
                    ReviseBankCardBinding reviseBankCardBinding16 = this.binding;
                    if (reviseBankCardBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding16 = null;
                    }
                    reviseBankCardBinding16.tvBankName.setText(jsonApplyInfo != null ? jsonApplyInfo.optString("account_bank") : "");
                    ReviseBankCardBinding reviseBankCardBinding17 = this.binding;
                    if (reviseBankCardBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding17 = null;
                    }
                    reviseBankCardBinding17.tvBankArea.setText(jsonApplyInfo != null ? jsonApplyInfo.optString("area_name") : "");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses the bank list with Gson. On code 1 it empties the list and refills it from getData.
     * On any other code or a parse error the previous list stays.
     */
    public final void handleBankConfigList(String result) {
        try {
            BankConfigNameModel dishCategoryModel = new Gson().fromJson(result, BankConfigNameModel.class);
            if (dishCategoryModel.getCode() == 1) {
                bankNames.clear();
                bankNames.addAll(dishCategoryModel.getData());
            }

        }catch (Exception e){

        }
    }

    /**
     * Handles the response to the verification-code request.
     */
    public final void handleSubmitResult(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            if (jsonResult.optInt("code") == 1) {
                // Starts a 120-second countdown reported through onTick and onFinish. For any
                // other code the message is shown and the code button is enabled again.
                CountdownTimer.startCountdown(120, this);
                ToastUtils.show(requireContext(), jsonResult.optString("info"));
            } else {
                enableGetCode();
                ToastUtils.show(requireContext(), jsonResult.optString("info"));
            }
        } catch (Exception e) {
            // Malformed JSON also re-enables the button, so the user can ask for a code again.
            enableGetCode();
        }
    }

    /**
     * Unlike the other binding reads, this one skips a missing binding silently instead of
     * throwing.
     */
    private void enableGetCode() {
        ReviseBankCardBinding reviseBankCardBinding = this.binding;
        if (reviseBankCardBinding != null) {
            reviseBankCardBinding.tvGetCode.setEnabled(true);
        }
    }

    /**
     * Code 1 finishes the host activity without setting a result. Any other code opens the hint
     * dialog with the server's info text, and parse errors are ignored.
     */
    public final void handleReviseResult(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            if (jsonResult.optInt("code") == 1) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } else {
                showSubmitHintDialog(jsonResult.optString("info"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Used by the bank dialog callback to compare against the new selection.
     */
    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankName(String str) {
        // A null argument throws here, so bankName never becomes null through this setter.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.bankName = str;
    }




    /**
     * Inflates the select-bank layout with no parent, wraps it in a popup sized to its content,
     * and anchors it to ivBankMore. That anchor is used even when ivBankExplain triggered the
     * call.
     */
    public final void showMorePopup() {
        LayoutInflater from = LayoutInflater.from(requireActivity());
        View popupView = from.inflate(R.layout.layout_select_bank_popup,null);

        PopupBuilder popupBuilder = new PopupBuilder.Builder(requireActivity())
                .setContentView(popupView)
                .setOnDismissListener(() -> {
                })
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        ReviseBankCardBinding reviseBankCardBinding = binding;
        if (reviseBankCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding = null;
        }

        popupBuilder.showAsDropDown(reviseBankCardBinding.ivBankMore, 200, 10);
    }

    /**
     * Routes by response type: 0 goes to handleApplyInfo, 1 to handleBankConfigList, 2 to
     * handleSubmitResult and 3 to handleReviseResult. A null model or any other type does nothing.
     */
    @Override
    public void onSuccess(HttpModel httpModel) {
        Integer type = httpModel != null ? httpModel.getType() : null;

        if (type == null || type != 0) {
            if (type == null || type != 1) {
                if (type == null || type != 2) {
                    if (type != null && type == 3) {
                        String result = httpModel.getResult();
                        // The result must be non-null. This check throws outside the handlers' own
                        // try blocks.
                        Intrinsics.checkNotNullExpressionValue(result, "t.result");
                        handleReviseResult(result);
                    }
                }else {
                    String result = httpModel.getResult();
                    Intrinsics.checkNotNullExpressionValue(result, "t.result");
                    handleSubmitResult(result);
                }

            }else {
                String result = httpModel.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "t.result");
                handleBankConfigList(result);
            }
        } else {
            String result1 = httpModel.getResult();
            Intrinsics.checkNotNullExpressionValue(result1, "t.result");
            handleApplyInfo(result1);
        }
    }

    /**
     * Opens the searchable bank list with the current bankNames and applies a selection back to
     * the form.
     */
    public final void showBankNameDialog() {
        if (this.bankNameDialog == null) {
            this.bankNameDialog = new SearchBankNameListDialogFragment();
        }
        SearchBankNameListDialogFragment dialog = this.bankNameDialog;
        if (dialog != null) {
            // Each builder step is null-checked, and the dialog is shown only if every step
            // returned a non-null instance.
            SearchBankNameListDialogFragment cancelOnOutside = dialog.setCancelOnOutside(true);
            if (cancelOnOutside != null) {
                SearchBankNameListDialogFragment bankNameList = cancelOnOutside.setBankNameList(bankNames);
                if (bankNameList != null) {
                    DialogFragment callback = bankNameList.setCallback(new SearchBankNameListDialogFragment.OnBankSelectedListener() {
                        @Override
                        public void onBankSelected(String searchBankName, int sourceType) {
                            Intrinsics.checkNotNullParameter(searchBankName, "searchBankName");
                            // Picking the bank that is already selected changes nothing, so an
                            // entered branch name survives.
                            if (!Intrinsics.areEqual(searchBankName, getBankName())) {
                                setBankName(searchBankName);
                                ReviseBankCardBinding reviseBankCardBinding = binding;
                                if (reviseBankCardBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    reviseBankCardBinding = null;
                                }
                                reviseBankCardBinding.tvBankName.setText(getBankName());

                                ReviseBankCardBinding reviseBankCardBinding1 = binding;
                                if (reviseBankCardBinding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    reviseBankCardBinding1 = null;
                                }
                                // The branch name belongs to the previous bank, so it is cleared
                                // when the bank changes.
                                reviseBankCardBinding1.etBankFullName.setText("");

                                ReviseBankCardBinding reviseBankCardBinding2 = binding;
                                if (reviseBankCardBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    reviseBankCardBinding2 = null;
                                }
                                // sourceType 0 hides the branch row and any other value shows it.
                                // Because submitBankCard checks the branch name only while the row
                                // is visible, this decides whether a branch is required.
                                reviseBankCardBinding2.llBankFullName.setVisibility(sourceType == 0 ? View.GONE : View.VISIBLE);
                            }
                        }
                    });
                    if (callback != null) {
                        callback.show(getChildFragmentManager(), "SearchBankNameListDialog");
                    }
                }
            }
        }
    }

    /**
     * Shows a hint dialog with the given text. Only the confirm path can close the screen.
     */
    public final void showSubmitHintDialog(String content) {
        new SubmitBankAccountHintMessageFragment(content)
                .setCancelOnOutside(true)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object param) {

                        // Confirm closes the screen with RESULT_OK only when the text is empty.
                        // For example, a failed revise response with no "info" gives "" from
                        // optString, so confirming finishes the activity. With non-empty text,
                        // confirm does nothing here.
                        if (TextUtils.isEmpty(content)) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.setResult(Activity.RESULT_OK);
                            }
                            Activity activity2 = getActivity();
                            if (activity2 != null) {
                                activity2.finish();
                            }
                        }
                    }

                    @Override
                    public void onCancel(Object param) {

                    }
                })
                .show(getChildFragmentManager(), "submitMessageDialog");
    }

    /**
     * Receives the picker results started from onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1002 is the request code onClick uses when it starts SearchProvinceCityActivity.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String locationCode = intent.getStringExtra("locationCode");
                if (locationCode != null){
                    // The code and the name are applied independently. A missing extra keeps the
                    // previous value of that field.
                    bankAddressCode = locationCode;
                }
            }
            if (intent != null) {
                String locationName = intent.getStringExtra("locationName");
                if (locationName != null) {
                    areaName = locationName;
                    ReviseBankCardBinding reviseBankCardBinding = binding;
                    if (reviseBankCardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding = null;
                    }
                    reviseBankCardBinding.tvBankArea.setText(areaName);
                }

            }
        }

        // 1003 is the request code for SearchBankNameActivity. That screen's success is matched on
        // result code 1001, not RESULT_OK.
        if (requestCode == 1003 && resultCode == 1001) {
            if (intent != null) {
                ReviseBankCardBinding reviseBankCardBinding = binding;
                if (reviseBankCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    reviseBankCardBinding = null;
                }
                reviseBankCardBinding.etBankFullName.setText(intent.getStringExtra("bankName"));
            }
        }
    }

    /**
     * Validates in a fixed order: account number, bank name, area code, verification code, then
     * the branch name if its row is visible. The first failure shows a toast and returns; only a
     * fully valid form reaches bindBankCard.
     */
    public final void submitBankCard() {
        ReviseBankCardBinding reviseBankCardBinding = binding;
        if (reviseBankCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding = null;
        }
        if (TextUtils.isEmpty(reviseBankCardBinding.etAccountNumber.getText().toString())) {
            ToastUtils.show(requireContext(), "请输入银行卡卡号");
            return;
        }

        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(requireContext(), "请选择银行名称");
            return;
        }

        if (TextUtils.isEmpty(bankAddressCode)) {
            ToastUtils.show(requireContext(), "请选择银行省市");
            return;
        }
        ReviseBankCardBinding reviseBankCardBinding2 = binding;
        if (reviseBankCardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding2 = null;
        }
        // Prompt reads "please enter verification code".
        if (TextUtils.isEmpty(reviseBankCardBinding2.etVerifyCode.getText().toString())) {
            ToastUtils.show(requireContext(), "请输入验证码");
            return;
        }
        ReviseBankCardBinding reviseBankCardBinding3 = binding;
        if (reviseBankCardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding3 = null;
        }
        // An empty branch name blocks submission only while its row is shown. Example: after a
        // bank chosen with sourceType 0, the row is hidden and an empty branch passes.
        if (TextUtils.isEmpty(reviseBankCardBinding3.etBankFullName.getText().toString())) {
            ReviseBankCardBinding reviseBankCardBinding4 = binding;
            if (reviseBankCardBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                reviseBankCardBinding4 = null;
            }
            if (reviseBankCardBinding4.llBankFullName.getVisibility() == View.VISIBLE) {
                ToastUtils.show(requireContext(), "请输入开户银行全称");
                return;
            }
        }

        BankCardPresenter bankCardPresenter = this.presenter;
        if (bankCardPresenter != null) {
            String accountBank = bankName;
            String bankAddress = bankAddressCode;

            ReviseBankCardBinding reviseBankCardBinding5 = binding;
            if (reviseBankCardBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                reviseBankCardBinding5 =  null;
            }
            // The third argument to bindBankCard is the account-number field's text.
            String accountName = reviseBankCardBinding5.etAccountNumber.getText().toString();

            ReviseBankCardBinding reviseBankCardBinding6 = binding;
            if (reviseBankCardBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                reviseBankCardBinding6 =  null;
            }
            String bankBranch = reviseBankCardBinding6.etBankFullName.getText().toString();

            ReviseBankCardBinding reviseBankCardBinding7 = binding;
            if (reviseBankCardBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                reviseBankCardBinding7 =  null;
            }
            String authCode = reviseBankCardBinding7.etVerifyCode.getText().toString();

            bankCardPresenter.bindBankCard(
                    accountBank,
                    bankAddress,
                    accountName,
                    bankBranch,
                    authCode
            );
        }
    }

    /**
     * Shows the remaining time on the code button, such as "剩余59s" (59 s left), each time the
     * countdown reports.
     */
    @Override
    public void onTick(String seconds) {

        ReviseBankCardBinding reviseBankCardBinding = this.binding;
        if (reviseBankCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding = null;
        }
        reviseBankCardBinding.tvGetCode.setText("剩余" + seconds + "s");

    }

    /**
     * Shows the dialog only when it exists and is not already showing, so repeated calls don't
     * stack.
     */
    @Override
    public void showLoading() {
        if (this.loadingDialog != null) {
            Intrinsics.checkNotNull(loadingDialog);
            if (!loadingDialog.isShowing()) {
                Intrinsics.checkNotNull(loadingDialog);
                loadingDialog.show();
            }
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing.
     */
    @Override
    public void hideLoading() {
        if (this.loadingDialog != null) {
            Intrinsics.checkNotNull(loadingDialog);
            if (loadingDialog.isShowing()) {
                Intrinsics.checkNotNull(loadingDialog);
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Does nothing, so an empty response leaves the form as it was.
     */
    public void onEmpty() {

    }

    /**
     * The get-code tap disabled the button, so a failed request turns it back on and shows
     * "network request failed, please retry".
     */
    @Override
    public void onError() {
        ReviseBankCardBinding reviseBankCardBinding = this.binding;
        if (reviseBankCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding = null;
        }

        reviseBankCardBinding.tvGetCode.setEnabled(true);
        ToastUtils.show(requireContext(), "网络请求失败，请重试");

    }

    /**
     * Stops the shared countdown so onTick and onFinish aren't called into a destroyed fragment's
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CountdownTimer.cancelIfActive();
    }


    /**
     * At the end of the countdown the button becomes tappable again, reads "重新发送" (resend) and
     * takes the red-tinted color.
     */
    @Override
    public void onFinish() {
        ReviseBankCardBinding reviseBankCardBinding = this.binding;
        ReviseBankCardBinding reviseBankCardBinding2 = null;
        if (reviseBankCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding = null;
        }
        reviseBankCardBinding.tvGetCode.setEnabled(true);

        ReviseBankCardBinding reviseBankCardBinding3 = this.binding;
        if (reviseBankCardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding3 = null;
        }
        reviseBankCardBinding3.tvGetCode.setText("重新发送");

        ReviseBankCardBinding reviseBankCardBinding4 = this.binding;
        if (reviseBankCardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            reviseBankCardBinding2 = reviseBankCardBinding4;
        }
        reviseBankCardBinding2.tvGetCode.setTextColor(getResources().getColor(R.color.color_fc0303));

    }

    /**
     * Chooses the action by comparing the tapped view's id with each bound view's id in turn. A
     * null view or an unmatched id does nothing.
     */
    @Override
    public void onClick(View v) {
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        ReviseBankCardBinding reviseBankCardBinding = binding;
        ReviseBankCardBinding reviseBankCardBinding2 = null;
        if (reviseBankCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            reviseBankCardBinding = null;
        }
        int id_get_code = reviseBankCardBinding.tvGetCode.getId();
        boolean z = false;

        if (valueOf != null && valueOf.intValue() == id_get_code) {
            ReviseBankCardBinding reviseBankCardBinding3 = binding;
            if (reviseBankCardBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                reviseBankCardBinding2 = reviseBankCardBinding3;
            }
            // Disabled before the request so repeated taps can't send again. onError, a failed
            // response from the code request or the end of the countdown re-enables it.
            reviseBankCardBinding2.tvGetCode.setEnabled(false);

            BankCardPresenter bankCardPresenter = presenter;
            if (bankCardPresenter != null) {
                String userId = this.userId;
                // Throws NullPointerException if no userId was stored.
                Intrinsics.checkNotNull(userId);
                bankCardPresenter.loadDishDetail(userId);
            }
        } else {
            ReviseBankCardBinding reviseBankCardBinding4 = binding;
            if (reviseBankCardBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                reviseBankCardBinding4 = null;
            }
            int id_submit = reviseBankCardBinding4.tvSubmit.getId();
            if (valueOf != null && valueOf.intValue() == id_submit) {
                // Submit, bank-name and bank-area taps are ignored once status is 0.
                if (status != -1) {
                    return;
                }
                submitBankCard();
            } else {
                ReviseBankCardBinding reviseBankCardBinding5 = binding;
                if (reviseBankCardBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    reviseBankCardBinding5 = null;
                }
                int id_bank_name = reviseBankCardBinding5.llBankName.getId();
                if (valueOf != null && valueOf.intValue() == id_bank_name) {
                    if (status != -1) {
                        return;
                    }
                    showBankNameDialog();

                } else {
                    ReviseBankCardBinding reviseBankCardBinding6 = binding;
                    if (reviseBankCardBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        reviseBankCardBinding6 = null;
                    }
                    int id_bank_address = reviseBankCardBinding6.llBankAddress.getId();
                    if (valueOf != null && valueOf.intValue() == id_bank_address) {
                        if (status != -1) {
                            return;
                        }
                        SearchProvinceCityActivity.Companion companion = SearchProvinceCityActivity.Companion;
                        Context requireContext = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        // The 1002 request code ties this launch to the matching branch in
                        // onActivityResult.
                        startActivityForResult(companion.createIntent(requireContext), 1002);

                    } else {
                        ReviseBankCardBinding reviseBankCardBinding7 = binding;
                        if (reviseBankCardBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            reviseBankCardBinding7 = null;
                        }
                        int id_bank_branc_name = reviseBankCardBinding7.llBankBranchName.getId();
                        // The branch search isn't gated by status, but it needs a bank first,
                        // because the bank name is passed to the search screen.
                        if (valueOf != null && valueOf.intValue() == id_bank_branc_name) {
                            z = true;
                        }
                        if (z) {

                            if (!TextUtils.isEmpty(bankName)) {
                                SearchBankNameActivity.Companion companion2 = SearchBankNameActivity.Companion;
                                FragmentActivity requireActivity = requireActivity();
                                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                                startActivityForResult(companion2.createIntent(requireActivity, bankName), 1003);
                            } else {
                                ToastUtils.show(requireActivity(), "请选择开户银行名称");
                            }
                        } else {

                            ReviseBankCardBinding reviseBankCardBinding8 = binding;
                            if (reviseBankCardBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                reviseBankCardBinding8 = null;
                            }
                            // ivBankExplain and ivBankMore both end in showMorePopup. z marks the
                            // explain icon so the popup opens below.
                            int id_bank_explain = reviseBankCardBinding8.ivBankExplain.getId();
                            if (valueOf != null && valueOf.intValue() == id_bank_explain) {
                                z = true;
                            }
                            if (!z) {
                                ReviseBankCardBinding reviseBankCardBinding9 = binding;
                                if (reviseBankCardBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                } else {
                                    reviseBankCardBinding2 = reviseBankCardBinding9;
                                }
                                int id_bank_more = reviseBankCardBinding2.ivBankMore.getId();
                                if (valueOf != null && valueOf.intValue() == id_bank_more) {
                                    showMorePopup();
                                    return;
                                }
                                return;
                            }
                            showMorePopup();
                        }
                    }
                }
            }
        }
    }


    /**
     * Factory that gives each new fragment an empty arguments bundle.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ReviseBankCardFragment newInstance() {
            ReviseBankCardFragment fragment = new ReviseBankCardFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
