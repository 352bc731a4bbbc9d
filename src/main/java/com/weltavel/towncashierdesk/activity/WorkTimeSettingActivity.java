/*
 * Edits up to three business-hour periods and saves them. initPresenter creates the presenter and
 * calls loadSummary at once. onSuccess sends a type-0 result to handleLoadResult, which copies the
 * server's periods into timeSlots and the slot labels, and sends any other type to
 * handleSaveResult. timeSlots holds three beans, one per slot, and a bean with an empty start time
 * counts as unused. A slot tap stores selectedSlot and opens the shared wheel picker, whose choice
 * returns through onTimeSelected; saveWorkTime passes the non-empty periods to the presenter as
 * two JSON arrays.
 */
package com.weltavel.towncashierdesk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.LoadingDialog;
import app.dialog.WheelPickerDialog;

import callback.DialogCallback;

import callback.TimeSelectCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.WorkTimeModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

import app.presenter.StatisticsPresenter;

/**
 * Implements TimeSelectCallback so the wheel picker built in initViews can report the chosen range
 * through onTimeSelected.
 */
public class WorkTimeSettingActivity extends MvpBaseActivity implements View.OnClickListener, HttpRequestCallback<HttpModel>, TimeSelectCallback {

    public ImageView backButton;
    public ConstraintLayout slot1Layout;
    public TextView slot1StartText;

    public TextView slot1EndText;
    public ConstraintLayout slot1ClearLayout;
    public ConstraintLayout slot2Layout;

    public TextView slot2StartText;
    public TextView slot2EndText;
    public ConstraintLayout slot2ClearLayout;
    public ConstraintLayout slot3Layout;

    public TextView slot3StartText;
    public TextView slot3EndText;
    public ConstraintLayout slot3ClearLayout;
    public ConstraintLayout addLayout;
    public TextView saveButton;
    public TextView titleText;
    /**
     * 1-based slot number set by the last slot tap; onTimeSelected writes to timeSlots at
     * selectedSlot - 1. The default 0 matches no case there, so a picked time is then dropped.
     */
    public int selectedSlot;
    public LoadingDialog loadingDialog;
    /**
     * Indexes 0 to 2 hold the data for slots 1 to 3.
     */
    public ArrayList<WorkTimeModel.DataBean.WorkTimeBean> timeSlots;
    /**
     * One picker serves all three slots; selectedSlot tells onTimeSelected which slot is being
     * edited.
     */
    public WheelPickerDialog timePickerDialog;
    public StatisticsPresenter workTimePresenter;

    @Override
    public int createContentView() {
        return R.layout.activity_business_hours_setting;
    }

    @Override
    public void initData() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.orange));

        backButton = findViewById(R.id.backButton);
        slot1Layout = findViewById(R.id.slot1Layout);
        slot1StartText = findViewById(R.id.slot1StartText);
        slot1EndText = findViewById(R.id.slot1EndText);
        slot1ClearLayout = findViewById(R.id.slot1ClearLayout);
        slot2Layout = findViewById(R.id.slot2Layout);
        slot2StartText = findViewById(R.id.slot2StartText);
        slot2EndText = findViewById(R.id.slot2EndText);
        slot2ClearLayout = findViewById(R.id.slot2ClearLayout);
        slot3Layout = findViewById(R.id.slot3Layout);
        slot3StartText = findViewById(R.id.slot3StartText);
        slot3EndText = findViewById(R.id.slot3EndText);
        slot3ClearLayout = findViewById(R.id.slot3ClearLayout);
        addLayout = findViewById(R.id.addLayout);
        saveButton = findViewById(R.id.saveButton);
        titleText = findViewById(R.id.titleText);
    }

    @Override
    public void initPresenter(boolean b) {
        // Kept in a field because saveWorkTime sends through the same presenter; loadSummary is
        // called as soon as the presenter exists.
        workTimePresenter = new StatisticsPresenter(this, this);
        workTimePresenter.loadSummary();
    }

    @Override
    public void initViews() {
        titleText.setText("营业时间");
        timeSlots = new ArrayList<>();
        // Three placeholder beans let handleLoadResult call set, and onClick call get, on indexes
        // 0 to 2 without going out of range, even when the server returns fewer periods.
        timeSlots.add(new WorkTimeModel.DataBean.WorkTimeBean());
        timeSlots.add(new WorkTimeModel.DataBean.WorkTimeBean());
        timeSlots.add(new WorkTimeModel.DataBean.WorkTimeBean());

        timePickerDialog = new WheelPickerDialog(this, this);
        loadingDialog = new LoadingDialog(this);
        getIntent().getStringExtra("dishId");


        addLayout.setOnClickListener(this);
        slot1Layout.setOnClickListener(this);
        slot1ClearLayout.setOnClickListener(this);
        slot2Layout.setOnClickListener(this);
        slot2ClearLayout.setOnClickListener(this);
        slot3Layout.setOnClickListener(this);
        slot3ClearLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }


    @Override
    public void onSuccess(HttpModel response) {
        String json;
        if (response.getType() == 0) {
            // Both branches pass the raw result through validateJson before parsing. Type 0 is
            // treated as the load result and every other type as the save result.
            json = validateJson(response.getResult());
            handleLoadResult(json);
        } else {
            json = validateJson(response.getResult());
            handleSaveResult(json);
        }
    }

    public final void handleLoadResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            // Only sizes 1 to 3 are handled. Each case replaces that many leading placeholders,
            // fills their labels and shows the slot 2 and 3 layouts as needed; with 3, the add
            // button is hidden because no slot is left. Example: two periods fill slots 1 and 2,
            // leave slot 3 as a placeholder and keep the add button. A size of 0 or more than 3,
            // or null data, changes nothing.
            if (code == 1) {
                WorkTimeModel workTimeModel = new Gson().fromJson(json, WorkTimeModel.class);
                if (workTimeModel.getData() != null) {
                    switch (workTimeModel.getData().size()) {
                        case 1:
                            timeSlots.set(0, workTimeModel.getData().get(0));
                            slot1StartText.setText(timeSlots.get(0).getBtime());
                            slot1EndText.setText(timeSlots.get(0).getEtime());
                            return;
                        case 2:
                            timeSlots.set(0, workTimeModel.getData().get(0));
                            timeSlots.set(1, workTimeModel.getData().get(1));
                            slot1StartText.setText(timeSlots.get(0).getBtime());
                            slot1EndText.setText(timeSlots.get(0).getEtime());
                            slot2StartText.setText(timeSlots.get(1).getBtime());
                            slot2EndText.setText(timeSlots.get(1).getEtime());
                            slot2Layout.setVisibility(View.VISIBLE);
                            return;
                        case 3:
                            timeSlots.set(0, workTimeModel.getData().get(0));
                            timeSlots.set(1, workTimeModel.getData().get(1));
                            timeSlots.set(2, workTimeModel.getData().get(2));
                            slot1StartText.setText(timeSlots.get(0).getBtime());
                            slot1EndText.setText(timeSlots.get(0).getEtime());
                            slot2StartText.setText(timeSlots.get(1).getBtime());
                            slot2EndText.setText(timeSlots.get(1).getEtime());
                            slot3StartText.setText(timeSlots.get(2).getBtime());
                            slot3EndText.setText(timeSlots.get(2).getEtime());
                            slot2Layout.setVisibility(View.VISIBLE);
                            slot3Layout.setVisibility(View.VISIBLE);
                            addLayout.setVisibility(View.GONE);
                            return;
                        default:
                    }
                }
            } else {
                // A non-success code shows the server's info text; a parse failure is swallowed by
                // the catch below.
                ToastUtils.show(this, jsonObject.optString("info"));
            }
        } catch (Exception e) {
        }
    }

    public final void handleSaveResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            // Success opens a dialog whose confirm closes the screen. Failure leaves the edits in
            // place and shows the server's info text.
            if (code == 1) {
                showSaveSuccessDialog("营业时间更新成功");
            } else {
                ToastUtils.show(this, jsonObject.optString("info"));
            }
        } catch (Exception e) {
        }
    }

    public final void showSaveSuccessDialog(String msg) {
        ConfirmMessageDialogFragment dialogFragment = new ConfirmMessageDialogFragment(msg);
        // Touching outside does not close the dialog, and confirm always finishes the activity.
        dialogFragment.setCanceledOnTouchOutside(false)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onCancel(Object data) {

                    }

                    @Override
                    public void onConfirm(Object data) {
                        finish();
                    }
                })
                .show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    public final void showTimePicker(WorkTimeModel.DataBean.WorkTimeBean workTimeBean) {
        // Times are hour:minute strings, as built in onTimeSelected: "09:30" splits into "09" and
        // "30". Anything that does not give exactly two parts, such as "0930", returns without
        // opening the picker.
        String[] start = workTimeBean.getBtime().split(":");
        String[] end = workTimeBean.getEtime().split(":");
        if (start.length != 2 || end.length != 2) {
            return;
        }
        String startHour = start[0];
        String startMin = start[1];
        String endHour = end[0];
        String endMin = end[1];
        // Hours and minutes are both looked up in the one list from KeyboardUtils.getTimeList(),
        // and those positions preselect the four wheels.
        int startHourIndex = KeyboardUtils.getTimeList().indexOf(startHour);
        int startMinIndex = KeyboardUtils.getTimeList().indexOf(startMin);
        int endHourIndex = KeyboardUtils.getTimeList().indexOf(endHour);
        int endMinIndex = KeyboardUtils.getTimeList().indexOf(endMin);
        timePickerDialog.setSelection(startHourIndex, startMinIndex, endHourIndex, endMinIndex);
        timePickerDialog.show();
    }

    /**
     * 保存营业时间
     */
    public final void saveWorkTime() {
        ArrayList btimes = new ArrayList<>();
        ArrayList etimes = new ArrayList<>();
        boolean isEmpty = true;
        // Collects the start and end of each slot whose start time is non-empty, keeping slot
        // order. Example: slot 1 at 09:00-12:00, slot 2 cleared and slot 3 at 14:00-18:00 give
        // btimes [09:00, 14:00] and etimes [12:00, 18:00].
        for (int index = 0; index < timeSlots.size(); index++) {
            if (!TextUtils.isEmpty(timeSlots.get(index).getBtime())) {
                btimes.add(timeSlots.get(index).getBtime());
                etimes.add(timeSlots.get(index).getEtime());
                isEmpty = false;
            }
        }
        // When every slot is empty, a prompt is shown and no request is sent.
        if (isEmpty) {
            ToastUtils.show(this, "请输入营业时间");
            return;
        }
        // Gson turns each list into a JSON array string, for example ["09:00","14:00"].
        String startHourList = new Gson().toJson(btimes);
        String endHourList = new Gson().toJson(etimes);

        workTimePresenter.loadSummaryByPeriod("1", startHourList, endHourList);
    }


    @Override
    public void showLoading() {
        if (Objects.nonNull(loadingDialog) && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (Objects.nonNull(loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onTimeSelected(String startHour, String startMin, String endHour, String endMin) {
        // The picker is dismissed before validation, so a rejected range closes it and the user
        // has to tap the slot again.
        timePickerDialog.dismiss();
        String startTime = startHour + ":" + startMin;
        String endTime = endHour + ":" + endMin;

        // Times are ordered by their positions in KeyboardUtils.getTimeList(): hours are compared
        // first, and minutes only when the hours tie.
        int startHourIndex = KeyboardUtils.getTimeList().indexOf(startHour);
        int startMinIndex = KeyboardUtils.getTimeList().indexOf(startMin);
        int endHourIndex = KeyboardUtils.getTimeList().indexOf(endHour);
        int endMinIndex = KeyboardUtils.getTimeList().indexOf(endMin);
        // Identical start and end strings are rejected first. After that, a later start hour, or
        // the same hour with a later start minute, is rejected. Nothing is written unless all
        // checks pass.
        if (startTime.equals(endTime)) {
            ToastUtils.show(this, "开始时间不能等于结束时间");
            return;
        } else if (startHourIndex > endHourIndex) {
            ToastUtils.show(this, "开始时间不能大于结束时间");
            return;
        } else if (startHourIndex == endHourIndex && startMinIndex > endMinIndex) {
            ToastUtils.show(this, "开始时间不能大于结束时间");
            return;
        }
        // Writes into the bean held in timeSlots, so saveWorkTime later sends this range, and
        // updates the labels to match.
        switch (selectedSlot) {
            case 1:
                timeSlots.get(0).setBtime(startTime);
                timeSlots.get(0).setEtime(endTime);
                slot1StartText.setText(startTime);
                slot1EndText.setText(endTime);
                break;
            case 2:
                timeSlots.get(1).setBtime(startTime);
                timeSlots.get(1).setEtime(endTime);
                slot2StartText.setText(startTime);
                slot2EndText.setText(endTime);
                break;
            case 3:
                timeSlots.get(2).setBtime(startTime);
                timeSlots.get(2).setEtime(endTime);
                slot3StartText.setText(startTime);
                slot3EndText.setText(endTime);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.slot1Layout:
                // An unused slot opens the picker at position 0 on all four wheels; a filled one
                // preselects its current range through showTimePicker.
                selectedSlot = 1;
                if (TextUtils.isEmpty(timeSlots.get(0).getBtime())) {
                    timePickerDialog.setSelection(0, 0, 0, 0);
                    timePickerDialog.show();
                } else {
                    showTimePicker(timeSlots.get(0));
                }
                break;
            case R.id.slot2Layout:
                selectedSlot = 2;
                if (TextUtils.isEmpty(timeSlots.get(1).getBtime())) {
                    timePickerDialog.setSelection(0, 0, 0, 0);
                    timePickerDialog.show();
                } else {
                    showTimePicker(timeSlots.get(1));
                }
                break;
            case R.id.slot3Layout:
                selectedSlot = 3;
                if (TextUtils.isEmpty(timeSlots.get(2).getBtime())) {
                    timePickerDialog.setSelection(0, 0, 0, 0);
                    timePickerDialog.show();
                } else {
                    showTimePicker(timeSlots.get(2));
                }
                break;
            case R.id.slot1ClearLayout:
                // Blanking the bean makes saveWorkTime skip this slot. The labels keep their text
                // until the add button reveals the slot again and blanks them.
                if (!TextUtils.isEmpty(timeSlots.get(0).getBtime())) {
                    timeSlots.get(0).setBtime("");
                    timeSlots.get(0).setEtime("");
                }
                // Hiding a slot always brings the add button back so the slot can be restored.
                slot1Layout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.slot2ClearLayout:
                if (!TextUtils.isEmpty(timeSlots.get(1).getBtime())) {
                    timeSlots.get(1).setBtime("");
                    timeSlots.get(1).setEtime("");
                }
                slot2Layout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.slot3ClearLayout:
                if (!TextUtils.isEmpty(timeSlots.get(2).getBtime())) {
                    timeSlots.get(2).setBtime("");
                    timeSlots.get(2).setEtime("");
                }
                slot3Layout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.saveButton:
                saveWorkTime();
                break;
            case R.id.addLayout:
                // Reveals the first hidden slot in the order 1, 2, 3 with blank labels; isShown
                // also checks the view's ancestors. The add button is hidden only when slot 3 is
                // the one revealed. So after slot 1 or 2 is re-added while the others are shown,
                // the add button stays visible and a further tap changes nothing.
                if (!slot1Layout.isShown()) {
                    slot1StartText.setText("");
                    slot1EndText.setText("");
                    slot1Layout.setVisibility(View.VISIBLE);
                } else if (!slot2Layout.isShown()) {
                    slot2StartText.setText("");
                    slot2EndText.setText("");
                    slot2Layout.setVisibility(View.VISIBLE);
                } else if (!slot3Layout.isShown()) {
                    slot3StartText.setText("");
                    slot3EndText.setText("");
                    slot3Layout.setVisibility(View.VISIBLE);
                    addLayout.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    /**
     * Request errors change nothing on this screen.
     */
    @Override
    public void onError() {
    }

}
