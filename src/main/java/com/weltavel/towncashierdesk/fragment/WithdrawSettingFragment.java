/*
 * Screen for the automatic withdrawal setting: an on/off switch, a choice of three preset cycles
 * or a custom day count, and a minimum amount. initViews builds the presenter and asks it for the
 * stored setting. Both that reply and any save reply arrive in onSuccess, which routes them by
 * response type to handleSettingResult or handleSaveResult. The fields openStatus and cycleIndex
 * hold the current choice. Click handlers, the list item listener and the loaded setting all write
 * them, and submitSetting validates them with the two text inputs before asking the presenter to
 * save.
 */
package com.weltavel.towncashierdesk.fragment;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoadingDialog;

import app.presenter.WithdrawPresenter;

import app.ui.binding.SettingsRowBinding;

import http.HttpCallback;

import click.ViewClickHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltavel.towncashierdesk.adapter.WithdrawCycleListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.WithdrawCycleModel;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.WithdrawSettingHintDialogFragment;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import listener.WithdrawSettingListener;

import org.json.JSONObject;

import toast.ToastUtils;

public final class WithdrawSettingFragment extends KtMvpBaseFragment implements BaseQuickAdapter.OnItemClickListener, HttpCallback<HttpModel> {

    public static final Companion companion = new Companion();
    public WithdrawPresenter presenter;
    public LoadingDialog loadingDialog;
    /**
     * Preset cycles in display order. A list position doubles as the cycle code sent to and read
     * from the server, so positions 0 to 2 must match those codes; 3 is reserved for the custom
     * cycle, which is not in this list. The first entry starts selected.
     */
    public List<WithdrawCycleModel> cycleList = CollectionsKt.mutableListOf(new WithdrawCycleModel[]{new WithdrawCycleModel("每天", true), new WithdrawCycleModel("每周", false), new WithdrawCycleModel("每月", false)});
    public WithdrawCycleListAdapter cycleAdapter;
    // 3 stands for a custom number of days
    public int cycleIndex;
    /**
     * 1 when automatic withdrawal is on, 0 when off; only these two values are written here, and
     * submitSetting validates inputs only at 1.
     */
    public int openStatus;
    public SettingsRowBinding binding;
    /**
     * Told after a successful save; while null, a save notifies no one.
     */
    public WithdrawSettingListener settingListener;

    @Override
    public int getLayoutId() {
        return R.layout.settings_row;
    }

    @Override
    public View bindLayout(View view) {
        SettingsRowBinding viewBinding = SettingsRowBinding.bind(view);
        // The other methods reach every view through binding, so they depend on this having run
        // first.
        this.binding = viewBinding;
        LinearLayout layout = viewBinding.getRoot();
        return layout;
    }

    @Override
    public void initViews(boolean isFirstLoad) {
        Context context = this.requireContext();
        // The presenter reports back to this fragment as its HttpCallback, so the loaded setting
        // lands in onSuccess.
        this.presenter = new WithdrawPresenter(context, this);
        this.presenter.loadWithdrawConfig();
    }

    @Override
    public void loadData() {
        // Created here, so showLoading and hideLoading do nothing if called before loadData.
        this.loadingDialog = new LoadingDialog(this.getContext());
        // The adapter renders cycleList directly; each selection change mutates the models in
        // place and then calls notifyDataSetChanged.
        this.cycleAdapter = new WithdrawCycleListAdapter(R.layout.item_withdraw_cycle_list, cycleList);

        binding.itemsList.setAdapter(this.cycleAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        binding.itemsList.setLayoutManager(layoutManager);
        binding.itemsList.setNestedScrollingEnabled(false);
        WithdrawCycleListAdapter adapter = this.cycleAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
        }

        ViewClickHelper clickHelper = ViewClickHelper.INSTANCE;
        TextView hintText = binding.hintText;
        // Both the hint text and the center icon open the same hint dialog; the lambdas return
        // Unit because the helper takes a Kotlin function.
        clickHelper.setOnClick(hintText, it -> {
            WithdrawSettingFragment.this.showHintDialog();
            return Unit.INSTANCE;
        });
        ImageView hintIcon = binding.centerIcon;
        clickHelper.setOnClick(hintIcon, it -> {
            WithdrawSettingFragment.this.showHintDialog();
            return Unit.INSTANCE;
        });
        // Selects the custom cycle: ticks the custom row, clears every preset, sets cycleIndex to
        // 3 and shows optionsList and subtitleText, the area that is hidden again when a preset is
        // tapped. The loop body repeats the same assignments for each preset, so the result is the
        // same as doing them once.
        binding.actionsLayout.setOnClickListener((view) -> {
            binding.leftIcon.setImageResource(R.mipmap.ic_check_custom_on);
            binding.valueText.setTextColor(this.getResources().getColor(R.color.primary));
            Iterator<WithdrawCycleModel> iterator = this.cycleList.iterator();
            while (iterator.hasNext()) {
                WithdrawCycleModel it = iterator.next();
                this.cycleIndex = 3;
                it.setClickStatus(false);
                binding.valueText.setText("自定义");
                binding.optionsList.setVisibility(View.VISIBLE);
                binding.subtitleText.setVisibility(View.VISIBLE);
            }
            WithdrawCycleListAdapter listAdapter = this.cycleAdapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        });
        // Toggles between off (0) and on (1); detailsLayout is visible only while on.
        binding.rightIcon.setOnClickListener((view) -> {
            if (this.openStatus == 0) {
                this.openStatus = 1;
                binding.rightIcon.setImageResource(R.mipmap.ic_switch_on_yellow);
                binding.detailsLayout.setVisibility(View.VISIBLE);
            } else {
                this.openStatus = 0;
                binding.rightIcon.setImageResource(R.mipmap.ic_switch_off_gray);
                binding.detailsLayout.setVisibility(View.GONE);
            }
        });
        // titleText acts as the submit button here.
        TextView submitText = binding.titleText;
        clickHelper.setOnClick(submitText, it -> {
            WithdrawSettingFragment.this.submitSetting();
            return Unit.INSTANCE;
        });
    }

    /**
     * Applies the stored setting from a JSON reply such as
     * {"code":1,"data":{"is_open":1,"cycle":3,"days":"7","min_amount":"10"}}: the switch turns on,
     * and the custom row is ticked with 7 in the day input and 10 in the amount input. Any code
     * other than 1 changes nothing, and a parse error is dropped silently.
     */
    public final void handleSettingResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code", -1);
            if (code == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                // A missing is_open counts as off.
                this.openStatus = data.optInt("is_open", 0);
                if (this.openStatus == 1) {
                    binding.rightIcon.setImageResource(R.mipmap.ic_switch_on_yellow);
                    binding.detailsLayout.setVisibility(View.VISIBLE);
                    // A missing cycle reads as 0, the first preset.
                    this.cycleIndex = data.optInt("cycle", 0);
                    Iterator<WithdrawCycleModel> iterator = this.cycleList.iterator();
                    while (iterator.hasNext()) {
                        // Clear every preset first so at most one is ticked afterwards.
                        iterator.next().setClickStatus(false);
                    }
                    if (this.cycleIndex != 3) {
                        // Preset codes 0 to 2 index straight into cycleList. Any other value makes
                        // get throw; the catch below swallows that, and the views keep whatever
                        // was already updated.
                        this.cycleList.get(this.cycleIndex).setClickStatus(true);
                        WithdrawCycleListAdapter adapter = this.cycleAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        binding.optionsList.setVisibility(View.VISIBLE);
                        binding.subtitleText.setVisibility(View.VISIBLE);
                        binding.leftIcon.setImageResource(R.mipmap.ic_check_custom_on);
                        binding.valueText.setTextColor(this.getResources().getColor(R.color.primary));
                        binding.firstInput.setText(data.optString("days"));
                        WithdrawCycleListAdapter adapter = this.cycleAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // The amount field is filled for preset and custom cycles alike; a missing key
                    // gives an empty field.
                    binding.secondInput.setText(data.optString("min_amount", ""));
                } else {
                    // When off, only the details area is hidden; cycleIndex and the inputs keep
                    // their current values.
                    binding.detailsLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void setSettingListener(WithdrawSettingListener withdrawSettingListener) {
        this.settingListener = withdrawSettingListener;
    }

    @Override
    public void onSuccess(HttpModel t) {
        // A save reply is tagged type 0, and any other type is treated as the loaded setting. A
        // null model is ignored.
        boolean isSave = t != null && t.getType() == 0;
        if (isSave) {
            String result = t.getResult();
            this.handleSaveResult(result);
        } else if (t != null) {
            String result = t.getResult();
            this.handleSettingResult(result);
        }

    }

    public final void handleSaveResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code", -1);
            // Only code 1 counts as saved: the listener is told before the confirmation dialog
            // shows. Any other code shows the server's info text as a toast.
            if (code == 1) {
                WithdrawSettingListener listener = this.settingListener;
                if (listener != null) {
                    listener.onSettingSaved();
                }

                // The dialog's confirm and cancel do nothing further, and touching outside does
                // not close it.
                new ConfirmMessageDialogFragment("信息保存成功").setCanceledOnTouchOutside(false)
                        .setCallback(new NoOpCallback()).show(this.getChildFragmentManager(), "confirmMessageDialog");
            } else {
                ToastUtils.show(this.getContext(), jsonObject.optString("info"));
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void showHintDialog() {
        WithdrawSettingHintDialogFragment dialog = new WithdrawSettingHintDialogFragment();
        // Unlike the save confirmation, this hint closes on an outside touch.
        dialog.setCanceledOnTouchOutside(true).show(this.getChildFragmentManager(), "withdrawSettingHintDialog");
    }

    /**
     * Validates only when the switch is on, then asks the presenter to save. When off, the current
     * cycleIndex and both input texts are sent unchecked with status 0.
     */
    public final void submitSetting() {
        String days = this.binding.firstInput.getText().toString();
        String amount = this.binding.secondInput.getText().toString();
        boolean flag = true;
        if (this.openStatus == 1 && this.cycleIndex == -1) {
            ToastUtils.show(this.getContext(), "请选择自动提现周期");
            return;
        }

        // Days are required only for the custom cycle (3); presets send whatever the day input
        // holds.
        if (this.openStatus == 1 && cycleIndex == 3 && TextUtils.isEmpty((CharSequence) days)) {
            ToastUtils.show(this.getContext(), "请输入提现周期");
            return;
        }

        if (this.openStatus == 1 && TextUtils.isEmpty((CharSequence) amount)) {
            ToastUtils.show(this.getContext(), "请输入最低提现金额");
            return;
        }

        // Unlike the checks above, these two do not return early. Both run, so two toasts can
        // appear, and flag ends false if either fails.
        if (this.openStatus == 1) {
            try {
                if (this.cycleIndex == 3) {
                    // Example: "7" passes; "1" or "93" fails the range 2 to 92; "7.5" or "abc"
                    // throws NumberFormatException and reaches the format toast.
                    int e = Integer.parseInt(days);
                    if (e < 2 || e > 92) {
                        ToastUtils.show(this.getContext(), "自定义天数需大于等于2天，小于等于92天");
                        flag = false;
                    } else {
                        flag = true;
                    }
                }
            } catch (Exception ex) {
                ToastUtils.show(this.getContext(), "自定义天数格式异常");
                flag = false;
            }

            try {
                // Only whole numbers of at least 1 pass: "0" fails the minimum, while "1.5" throws
                // and reaches the integer toast.
                int e = Integer.parseInt(amount);
                if (e < 1) {
                    ToastUtils.show(this.getContext(), "提现金额需大于1元");
                    flag = false;
                }
            } catch (Exception ex) {
                ToastUtils.show(this.getContext(), "提现金额需是整数");
                flag = false;
            }
        }

        if (flag) {
            WithdrawPresenter withdrawPresenter = this.presenter;
            if (withdrawPresenter != null) {
                // All four values go as strings; for example, on with a custom 7-day cycle and
                // amount 10 sends "1", "3", "7", "10".
                withdrawPresenter.saveSettlementSetting(String.valueOf(this.openStatus), String.valueOf(this.cycleIndex), days, amount);
            }
        }
    }

    @Override
    public void showLoading() {
        // Guarded so that repeated calls show one dialog and calls before loadData are ignored.
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }

    @Override
    public void hideLoading() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Tapping a preset clears all presets, then ticks the tapped one; because of the clearing,
        // the toggle below always ends in true.
        Iterator<WithdrawCycleModel> iterator = this.cycleList.iterator();

        while (iterator.hasNext()) {
            WithdrawCycleModel it = iterator.next();
            it.setClickStatus(false);
        }

        // The list position becomes the cycle code; for example, tapping the second row sends
        // cycle 1.
        this.cycleIndex = position;
        // Unticks the custom row, restores its label and hides its extra views so only the preset
        // looks selected.
        binding.leftIcon.setImageResource(R.mipmap.ic_check_box_unticked);
        binding.valueText.setTextColor(this.getResources().getColor(R.color.app_text_black));
        this.cycleList.get(position).setClickStatus(!this.cycleList.get(position).isClickStatus());
        binding.valueText.setText("自定义");
        binding.optionsList.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
        WithdrawCycleListAdapter listAdapter = this.cycleAdapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError() {
    }

    /**
     * Factory holder reached through the static companion field; newInstance takes no arguments
     * and sets nothing beyond the field defaults.
     */
    public static final class Companion {
        public final WithdrawSettingFragment newInstance() {
            return new WithdrawSettingFragment();
        }

        public Companion() {
        }
    }
}
