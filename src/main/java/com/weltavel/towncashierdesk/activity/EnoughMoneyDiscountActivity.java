/*
 * Edits a spend-threshold gift promotion: up to five tiers, each a spend amount and a gift, plus a
 * start date, an end date and an on/off switch. At presenter setup it calls createPromotion with
 * type "0", and onSuccess sends type 0 results to parseDetailResult, which fills the form through
 * fillForm. Rows 2 to 5 are shown and hidden by the add and delete buttons. The visibility of
 * those rows is the only record of how many tiers are active. submit reads only the visible rows,
 * validates them, joins amounts and gifts into comma-separated strings and passes them with
 * discountId to updatePromotion; type 1 results go to handleFailResult, which shows a dialog.
 */
package com.weltavel.towncashierdesk.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.LoadingDialog;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.EnoughMoneyModel;
import com.weltavel.towncashierdesk.model.EnoughMoneyResultModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.presenter.PromotionPresenter;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 满额赠送
 */
public class EnoughMoneyDiscountActivity extends MvpBaseActivity implements View.OnClickListener, HttpRequestCallback<HttpModel> {
    /**
     * Null until initViews creates it; showLoading and hideLoading both check for null before
     * using it.
     */
    public LoadingDialog loadingDialog;
    public SwitchButton switchButton;
    /**
     * Tapping ivToggle flips switchButton, and submit turns the switch state into is_open "1" or
     * "0".
     */
    public ImageView ivToggle, ivBack;
    public TextView tvTitle, tvSave;
    /**
     * Visibility of rows 2 to 5 decides how many tiers submit collects, and the add button checks
     * it with isShown().
     */
    public ConstraintLayout clStartTime, clEndTime, clRow2, clRow3, clRow4, clRow5;
    /**
     * The add button reveals the first hidden row in the order 2, 3, 4, 5; each delete button
     * clears and hides only its own row.
     */
    public ImageView ivAddRow, ivDeleteRow2, ivDeleteRow3, ivDeleteRow4, ivDeleteRow5;
    public TextView tvStartTime;
    public TextView tvEndTime;
    public EditText etConsume1, etConsume2, etConsume3, etConsume4, etConsume5, etGift1, etGift2, etGift3, etGift4, etGift5;

    /**
     * These dates only set where the picker opens; submit sends the text of tvStartTime and
     * tvEndTime, not these objects.
     */
    public Date startDate;//开始时间
    public Date endDate;//结束时间
    /**
     * Set from the detail response and passed to updatePromotion; it stays null if no detail with
     * code 1 arrived.
     */
    public String discountId;
    /**
     * Written in onClick just before showDatePicker, so the shared picker callback knows which
     * date and label to update.
     */
    public int pickerTarget;//1开始时间2结束时间
    public PromotionPresenter presenter;
    /**
     * Holds exactly five slots created in initViews, where index n belongs to row n+1; fillForm
     * overwrites slots with set and submit mutates them in place.
     */
    public ArrayList<EnoughMoneyModel> rules;

    @Override
    public int createContentView() {
        return R.layout.activity_enough_money_discount;
    }

    @Override
    public void initData() {
        // Uses the same orange as the picker's title and buttons.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorOrangeFf7));
        ivToggle = findViewById(R.id.iv_toggle);
        switchButton = findViewById(R.id.switch_button);
        ivBack = findViewById(R.id.back);
        tvTitle = findViewById(R.id.title);

        clStartTime = findViewById(R.id.cl_start_time);
        clEndTime = findViewById(R.id.cl_end_time);
        tvStartTime = findViewById(R.id.start_time);
        tvEndTime = findViewById(R.id.end_time);

        // Consume field n and gift field n form the tier stored in rules at index n-1.
        etConsume1 = findViewById(R.id.et_consume_1);
        etConsume2 = findViewById(R.id.et_consume_2);
        etConsume3 = findViewById(R.id.et_consume_3);
        etConsume4 = findViewById(R.id.et_consume_4);
        etConsume5 = findViewById(R.id.et_consume_5);

        etGift1 = findViewById(R.id.et_gift_1);
        etGift2 = findViewById(R.id.et_gift_2);
        etGift3 = findViewById(R.id.et_gift_3);
        etGift4 = findViewById(R.id.et_gift_4);
        etGift5 = findViewById(R.id.et_gift_5);

        clRow2 = findViewById(R.id.cl_row_2);
        clRow3 = findViewById(R.id.cl_row_3);
        clRow4 = findViewById(R.id.cl_row_4);
        clRow5 = findViewById(R.id.cl_row_5);

        ivAddRow = findViewById(R.id.iv_add_row);
        ivDeleteRow2 = findViewById(R.id.iv_delete_row_2);
        ivDeleteRow3 = findViewById(R.id.iv_delete_row_3);
        ivDeleteRow4 = findViewById(R.id.iv_delete_row_4);
        ivDeleteRow5 = findViewById(R.id.iv_delete_row_5);

        tvSave = findViewById(R.id.save_tv);
    }

    @Override
    public void initPresenter(boolean needsInit) {
        // Type "0" with six empty strings; submit later calls updatePromotion with type "1" and
        // filled-in values.
        presenter = new PromotionPresenter(this, this);
        presenter.createPromotion("0", "", "", "", "", "", "");
    }

    @Override
    public void initViews() {
        // Both default to now, so the picker opens at the current date until a detail load or a
        // selection replaces them.
        startDate = new Date();
        endDate = new Date();
        tvTitle.setText("满额赠送");
        rules=new ArrayList<>();
        // Five empty placeholders, so fillForm and submit can address any tier by index without
        // growing the list.
        for (int i=0;i<5;i++){//最多设置5档规则
            rules.add(new EnoughMoneyModel("",""));
        }
        loadingDialog = new LoadingDialog(this);
        clStartTime.setOnClickListener(this);
        clEndTime.setOnClickListener(this);
        ivAddRow.setOnClickListener(this);
        ivDeleteRow2.setOnClickListener(this);
        ivDeleteRow3.setOnClickListener(this);
        ivDeleteRow4.setOnClickListener(this);
        ivDeleteRow5.setOnClickListener(this);

        ivToggle.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * Empty hook with no behaviour.
     */
    public void onPageReady() {

    }

    /**
     * Gson maps the reply, and only code 1 is accepted; any exception, such as malformed JSON or
     * missing data, is swallowed and the form stays as it is.
     */
    public final void parseDetailResult(String result) {
        try {
            EnoughMoneyResultModel resultModel = new Gson().fromJson(result, EnoughMoneyResultModel.class);
            if (resultModel.getCode() == 1) {
                discountId = resultModel.getData().getId();
                fillForm(resultModel);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads "info" with optString, which gives an empty string when absent, and "code" with
     * getInt, which throws when the key is missing; the empty catch then shows no dialog. For
     * {"code":1}, the dialog shows the success text and closes the screen on confirm.
     */
    public final void handleFailResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            showResultDialog(object.optString("info"), object.getInt("code"));
        } catch (Exception e) {
        }
    }

    /**
     * 用详情接口返回的数据填充表单
     */
    public final void fillForm(EnoughMoneyResultModel result) {
        try {
            // An empty id skips the whole fill, so the form keeps its defaults.
            if (!TextUtils.isEmpty(result.getData().getId())) {
                discountId = result.getData().getId();
                // Only "1" changes the switch, and only to checked; any other value leaves it in
                // its current state.
                if("1".equals(result.getData().getIs_open())) {
                    switchButton.setChecked(true);
                }
                tvStartTime.setText(result.getData().getB_time());
                tvEndTime.setText(result.getData().getE_time());
                // Keeping the Date fields in step with the shown text makes the picker open on the
                // saved dates.
                startDate = KeyboardUtils.parseDate(result.getData().getB_time());
                endDate = KeyboardUtils.parseDate(result.getData().getE_time());

                // Copies each returned tier into its slot. A sixth rule would make set throw, and
                // the catch would then skip the row filling below.
                for (int i=0;i<result.getData().getRule().size();i++){
                    rules.set(i,new EnoughMoneyModel(result.getData().getRule().get(i).getPrice(),result.getData().getRule().get(i).getGift()));
                }
                // The rule count picks how many rows to reveal and fill. For example, 3 shows rows
                // 2 and 3 and fills three pairs; 0 or more than 5 matches no case, so no fields
                // are filled.
                switch (result.getData().getRule().size()){
                    case 1:
                        etConsume1.setText(rules.get(0).getConsumeMoney());
                        etGift1.setText(rules.get(0).getGiveSomething());
                        break;
                    case 2:
                        clRow2.setVisibility(View.VISIBLE);
                        etConsume1.setText(rules.get(0).getConsumeMoney());
                        etGift1.setText(rules.get(0).getGiveSomething());
                        etConsume2.setText(rules.get(1).getConsumeMoney());
                        etGift2.setText(rules.get(1).getGiveSomething());
                        break;
                    case 3:
                        clRow2.setVisibility(View.VISIBLE);
                        clRow3.setVisibility(View.VISIBLE);
                        etConsume1.setText(rules.get(0).getConsumeMoney());
                        etGift1.setText(rules.get(0).getGiveSomething());
                        etConsume2.setText(rules.get(1).getConsumeMoney());
                        etGift2.setText(rules.get(1).getGiveSomething());
                        etConsume3.setText(rules.get(2).getConsumeMoney());
                        etGift3.setText(rules.get(2).getGiveSomething());
                        break;
                    case 4:
                        clRow2.setVisibility(View.VISIBLE);
                        clRow3.setVisibility(View.VISIBLE);
                        clRow4.setVisibility(View.VISIBLE);
                        etConsume1.setText(rules.get(0).getConsumeMoney());
                        etGift1.setText(rules.get(0).getGiveSomething());
                        etConsume2.setText(rules.get(1).getConsumeMoney());
                        etGift2.setText(rules.get(1).getGiveSomething());
                        etConsume3.setText(rules.get(2).getConsumeMoney());
                        etGift3.setText(rules.get(2).getGiveSomething());
                        etConsume4.setText(rules.get(3).getConsumeMoney());
                        etGift4.setText(rules.get(3).getGiveSomething());
                        break;
                    case 5:
                        clRow2.setVisibility(View.VISIBLE);
                        clRow3.setVisibility(View.VISIBLE);
                        clRow4.setVisibility(View.VISIBLE);
                        clRow5.setVisibility(View.VISIBLE);
                        etConsume1.setText(rules.get(0).getConsumeMoney());
                        etGift1.setText(rules.get(0).getGiveSomething());
                        etConsume2.setText(rules.get(1).getConsumeMoney());
                        etGift2.setText(rules.get(1).getGiveSomething());
                        etConsume3.setText(rules.get(2).getConsumeMoney());
                        etGift3.setText(rules.get(2).getGiveSomething());
                        etConsume4.setText(rules.get(3).getConsumeMoney());
                        etGift4.setText(rules.get(3).getGiveSomething());
                        etConsume5.setText(rules.get(4).getConsumeMoney());
                        etGift5.setText(rules.get(4).getGiveSomething());
                        break;
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Code 1 replaces whatever message came in with the fixed success text; the dialog cannot be
     * dismissed by touching outside it.
     */
    public final void showResultDialog(String dialogMsg, final int resultCode) {
        if (resultCode == 1) {
            dialogMsg = "信息提交成功";
        }
        ConfirmMessageDialogFragment confirmMessageDialogFragment = new ConfirmMessageDialogFragment(dialogMsg);
        confirmMessageDialogFragment.setCanceledOnTouchOutside(false)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object content) {
                        // Only on success does it set result 1001 for the launching screen and
                        // finish; with any other code the screen stays open so the form can be
                        // corrected.
                        if (resultCode == 1) {//成功
                            setResult(1001);
                            finish();
                        }
                    }

                    @Override
                    public void onCancel(Object content) {

                    }
                })
                .show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    @Override
    public void onSuccess(HttpModel model) {
        // Type 0 carries the promotion detail; type 1 is handed to handleFailResult, which shows a
        // dialog for both success and failure codes; other types are ignored.
        switch (model.getType()) {
            case 0:
                parseDetailResult(model.getResult());
                break;
            case 1:
                handleFailResult(model.getResult());
                break;
            default:
                break;
        }
    }


    /**
     * 展示日期选择器
     */
    public final void showDatePicker(Date date, String title) {
        // 时间选择器
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) {
            calendar.setTime(date);
        }
        // setType is called twice in this chain, and the later call (year, month, day only) is the
        // one the builder keeps, so hours and minutes are not offered. isCyclic(true) makes each
        // wheel wrap around.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted string is what appears in the TextView and is later sent by
                // submit.
                String selectValue = KeyboardUtils.formatDate(1, date);
                // Any pickerTarget other than 1 updates the end date.
                if (pickerTarget == 1) {
                    startDate = date;
                    tvStartTime.setText(selectValue);
                } else {
                    endDate = date;
                    tvEndTime.setText(selectValue);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(14)
                .setSubCalSize(14)
                .setTitleColor(getResources().getColor(R.color.colorOrangeFf7))
                .setSubmitColor(getResources().getColor(R.color.colorOrangeFf7))
                .setCancelColor(getResources().getColor(R.color.colorOrangeFf7))
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setDate(calendar)
                .setLineSpacingMultiplier(new Float(2.0))
                .setDividerColor(getResources().getColor(R.color.colorGrey979))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setTitleColor(getResources().getColor(R.color.colorOrangeFf7))
                .setSubmitColor(getResources().getColor(R.color.colorOrangeFf7))
                .setCancelColor(getResources().getColor(R.color.colorOrangeFf7))
                .setTitleBgColor(getResources().getColor(R.color.colorTransparent))
                .setBgColor(getResources().getColor(R.color.colorTransparent))
                .setLabel("年", "月", "日", "时", "分", null)
                .isDialog(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    /**
     * Validates in screen order and stops at the first problem with a toast, so nothing is sent
     * until every visible tier is complete.
     */
    public final void submit() {
        ArrayList<String>list_consume=new ArrayList<>();
        ArrayList<String>list_gift=new ArrayList<>();
        // Date checks come before any tier is read, so a missing date is reported first.
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(this, "请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.show(this, "请选择结束时间");
            return;
        }
        // Row 1 is always required, whatever the visibility of the other rows.
        rules.get(0).setConsumeMoney(etConsume1.getText().toString());
        rules.get(0).setGiveSomething(etGift1.getText().toString());
        if(TextUtils.isEmpty(rules.get(0).getConsumeMoney())) {
            ToastUtils.show(this, "请输入促销满足金额");
            return;
        }
        if(TextUtils.isEmpty(rules.get(0).getGiveSomething())) {
            ToastUtils.show(this, "请输入促销赠送商品");
            return;
        }
        list_consume.add(rules.get(0).getConsumeMoney());
        list_gift.add(rules.get(0).getGiveSomething());

        // isShown is true only when the row and all its ancestors are visible, so hidden rows are
        // skipped even if their fields still hold text.
        if(clRow2.isShown()){
            rules.get(1).setConsumeMoney(etConsume2.getText().toString());
            rules.get(1).setGiveSomething(etGift2.getText().toString());
            if(TextUtils.isEmpty(rules.get(1).getConsumeMoney())) {
                ToastUtils.show(this, "请输入促销满足金额");
                return;
            }
            if(TextUtils.isEmpty(rules.get(1).getGiveSomething())) {
                ToastUtils.show(this, "请输入促销赠送商品");
                return;
            }
            list_consume.add(rules.get(1).getConsumeMoney());
            list_gift.add(rules.get(1).getGiveSomething());
        }
        if(clRow3.isShown()){
            rules.get(2).setConsumeMoney(etConsume3.getText().toString());
            rules.get(2).setGiveSomething(etGift3.getText().toString());
            if(TextUtils.isEmpty(rules.get(2).getConsumeMoney())) {
                ToastUtils.show(this, "请输入促销满足金额");
                return;
            }
            if(TextUtils.isEmpty(rules.get(2).getGiveSomething())) {
                ToastUtils.show(this, "请输入促销赠送商品");
                return;
            }
            list_consume.add(rules.get(2).getConsumeMoney());
            list_gift.add(rules.get(2).getGiveSomething());
        }
        if(clRow4.isShown()){
            rules.get(3).setConsumeMoney(etConsume4.getText().toString());
            rules.get(3).setGiveSomething(etGift4.getText().toString());
            if(TextUtils.isEmpty(rules.get(3).getConsumeMoney())) {
                ToastUtils.show(this, "请输入促销满足金额");
                return;
            }
            if(TextUtils.isEmpty(rules.get(3).getGiveSomething())) {
                ToastUtils.show(this, "请输入促销赠送商品");
                return;
            }
            list_consume.add(rules.get(3).getConsumeMoney());
            list_gift.add(rules.get(3).getGiveSomething());
        }
        if(clRow5.isShown()){
            rules.get(4).setConsumeMoney(etConsume5.getText().toString());
            rules.get(4).setGiveSomething(etGift5.getText().toString());
            if(TextUtils.isEmpty(rules.get(4).getConsumeMoney())) {
                ToastUtils.show(this, "请输入促销满足金额");
                return;
            }
            if(TextUtils.isEmpty(rules.get(4).getGiveSomething())) {
                ToastUtils.show(this, "请输入促销赠送商品");
                return;
            }
            list_consume.add(rules.get(4).getConsumeMoney());
            list_gift.add(rules.get(4).getGiveSomething());
        }
        // The switch state maps to "1" when checked and "0" otherwise.
        String isOpen="";
        if(switchButton.isChecked()){
            isOpen="1";
        }else{
            isOpen="0";
        }
        String price="";
        String gift="";
        // Joins the tiers in row order. Rows (100, pen) and (200, cup) give price "100,200" and
        // gift "pen,cup", so position i in one string matches position i in the other.
        for (int i=0;i<list_consume.size();i++){
            // An empty price marks the first item; this works because every collected value was
            // already checked to be non-empty.
            if(TextUtils.isEmpty(price)){
                price=list_consume.get(i);
                gift=list_gift.get(i);
            }else{
                price=price+","+list_consume.get(i);
                gift=gift+","+list_gift.get(i);
            }
        }
        // Sends type "1" with discountId, which is null when no saved promotion was loaded.
        presenter.updatePromotion("1", discountId, isOpen, tvStartTime.getText().toString(), tvEndTime.getText().toString(),price , gift);
    }

    @Override
    public void showLoading() {
        // Skipped while the activity is finishing, so no dialog is shown on a closing window.
        if (!isFinishing()) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toggle:
                // Tapping the icon inverts the switch, mirroring a tap on the switch itself.
                if (switchButton.isChecked()) {
                    switchButton.setChecked(false);
                } else {
                    switchButton.setChecked(true);
                }
                break;
            case R.id.cl_start_time:
                pickerTarget = 1;
                showDatePicker(startDate, "开始时间");
                break;
            case R.id.cl_end_time:
                pickerTarget = 2;
                showDatePicker(endDate, "结束时间");
                break;
            case R.id.save_tv:
                submit();
                break;
            // Reveals only the first hidden row, and does nothing when all five are shown. Because
            // it checks from row 2 up, after deleting row 3 while row 4 is visible, the next tap
            // brings back row 3.
            case R.id.iv_add_row:
                if(!clRow2.isShown()){
                    clRow2.setVisibility(View.VISIBLE);
                }else if(!clRow3.isShown()){
                    clRow3.setVisibility(View.VISIBLE);
                }else if(!clRow4.isShown()){
                    clRow4.setVisibility(View.VISIBLE);
                }else if(!clRow5.isShown()){
                    clRow5.setVisibility(View.VISIBLE);
                }
                break;
            // Clearing the fields before hiding means a re-shown row starts empty and holds no
            // stale text.
            case R.id.iv_delete_row_2:
                etConsume2.setText("");
                etGift2.setText("");
                clRow2.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_row_3:
                etConsume3.setText("");
                etGift3.setText("");
                clRow3.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_row_4:
                etConsume4.setText("");
                etGift4.setText("");
                clRow4.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_row_5:
                etConsume5.setText("");
                etGift5.setText("");
                clRow5.setVisibility(View.GONE);
                break;
            // finish() falls through to the default break, which has no further effect.
            case R.id.back:
                finish();
            default:
                break;
        }
    }


    /**
     * Request errors are ignored here; no toast or dialog is shown.
     */
    @Override
    public void onError() {
    }
}
