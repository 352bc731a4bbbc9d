/*
 * Form for creating or editing one point-collection coupon activity: its name, start and end
 * dates, required order count, coupon and on/off status. As soon as the presenter exists it asks
 * for data, and onSuccess sends replies of type 0 to the coupon handler and all other replies to
 * the submit handler. A "jsonModel" extra switches the screen to edit mode. It then fills the form
 * from that item and locks fields according to the item's type. The pickers write the chosen dates
 * and coupon into fields and into submitModel. submit checks the form, copies the visible values
 * into submitModel and sends it through the presenter.
 */
package com.weltavel.towncashierdesk.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PointTicketListModel;
import com.weltavel.towncashierdesk.model.SubmitPointTicketModel;
import com.weltavel.towncashierdesk.model.TicketListModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import app.dialog.LoadingDialog;

import http.HttpRequestCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import app.presenter.TicketSubmitPresenter;

import toast.ToastUtils;

import app.screenshot.DecimalMath;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PointTicketEditActivity extends MvpBaseActivity implements HttpRequestCallback<HttpModel>, View.OnClickListener {
    
    // UI 组件
    private TextView titleText;
    private EditText nameEdit;
    private SwitchButton statusSwitch;
    private TextView startTimeText;
    private TextView endTimeText;
    private EditText orderCountEdit;
    private TextView couponText;
    private TextView saveButton;
    private ConstraintLayout couponLayout;
    private ImageView backButton;
    private ImageView statusImage;
    private LoadingDialog loadingDialog;
    
    // 数据相关
    private Date startTime;
    private Date endTime;
    /**
     * The request payload. The coupon id and status are set by the picker and by the status toggle
     * as they change, and the other fields are copied from the form in submit.
     */
    private SubmitPointTicketModel submitModel;
    /**
     * Filled by handleCouponResponse. It is also the data of the coupon picker, so a picker index
     * is an index into this list.
     */
    private ArrayList<TicketListModel.DataBean> couponList;
    private int pickerType; // 1:开始时间, 2:结束时间
    /**
     * Read from the extra "storeId". It is only used in edit mode, where it is stored as dish_id.
     */
    private String storeId;
    
    // 网络请求
    private TicketSubmitPresenter presenter;

    @Override
    public int createContentView() {
        return R.layout.activity_point_ticket_edit;
    }

    @Override
    public void initData() {
        statusbar.StatusBarUtils.setColor(this, getResources().getColor(R.color.toolbar_bg));
        // initView only looks up views. Listeners and form data are set up in initViews.
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        backButton = findViewById(R.id.backImage);
        nameEdit = findViewById(R.id.nameEdit);
        startTimeText = findViewById(R.id.startTimeText);
        couponLayout = findViewById(R.id.couponLayout);
        endTimeText = findViewById(R.id.endTimeText);
        orderCountEdit = findViewById(R.id.orderCountEdit);
        couponText = findViewById(R.id.couponText);
        statusImage = findViewById(R.id.statusImage);
        statusSwitch = findViewById(R.id.statusSwitch);
        saveButton = findViewById(R.id.saveButton);
        titleText = findViewById(R.id.titleText);
    }

    @Override
    public void initPresenter(boolean hasNetwork) {
        presenter = new TicketSubmitPresenter(this, this);
        // The reply comes back through onSuccess. Replies of type 0 are handled as the coupon
        // list.
        presenter.fetchSummary();
    }

    @Override
    public void initViews() {
        // 初始化时间
        startTime = null;
        // In create mode both dates stay null until they are picked, and submit rejects the form
        // until then.
        endTime = null;
        
        // 初始化数据模型
        submitModel = new SubmitPointTicketModel();
        // New activities start with status "1". submit sets status again from the switch anyway.
        submitModel.setStatus("1");
        couponList = new ArrayList<>();
        
        // 设置标题
        titleText.setText("集点返券");
        
        // 初始化加载对话框
        loadingDialog = new LoadingDialog(this);
        
        // 获取店铺ID
        storeId = getIntent().getStringExtra("storeId");
        
        // 处理编辑模式的数据填充
        if (getIntent().getStringExtra("jsonModel") != null) {

            // Parses the row that PointTicketActivity serialized, which is the same bean type as
            // the list rows.
            PointTicketListModel.DataBean.ListDataBean bean = new Gson().fromJson(getIntent().getStringExtra("jsonModel"), PointTicketListModel.DataBean.ListDataBean.class);

            submitModel.setActivity_name(bean.getActivity_name());
            // The store id is sent as dish_id only in edit mode. In create mode dish_id is left
            // unset.
            submitModel.setDish_id(storeId);
            // Start and end are copied as strings. The Date fields are set to the current time, so the
            // picker still opens at today.
            submitModel.setStart_time(bean.getStart_time());
            submitModel.setEnd_time(bean.getEnd_time());
            startTime = new Date();
            endTime = new Date();
            // The id and type come from the edited item. The id identifies the existing activity,
            // and onClick reads the type to decide which fields can change.
            submitModel.setOrder_count(bean.getOrder_count());
            submitModel.setCoupon_id(bean.getCoupon_id());
            submitModel.setId(bean.getId());
            submitModel.setType(bean.getType());
            
            // 根据类型设置UI状态
            if (bean.getType().equals("2")) {
                nameEdit.setEnabled(false);
                nameEdit.setFocusable(false);
                nameEdit.setFocusableInTouchMode(false);
                orderCountEdit.setEnabled(false);
                orderCountEdit.setFocusable(false);
                orderCountEdit.setFocusableInTouchMode(false);
                saveButton.setVisibility(View.GONE);
            }
            
            // Type "0" locks the name and order count but keeps the save button visible. onClick
            // blocks the date and coupon pickers, but the status can still be toggled.
            if (bean.getType().equals("0")) {
                saveButton.setVisibility(View.VISIBLE);
                nameEdit.setEnabled(false);
                nameEdit.setFocusable(false);
                nameEdit.setFocusableInTouchMode(false);
                orderCountEdit.setEnabled(false);
                orderCountEdit.setFocusable(false);
                orderCountEdit.setFocusableInTouchMode(false);
            }
            
            // 设置表单数据
            nameEdit.setText(bean.getActivity_name());
            startTimeText.setText(bean.getStart_time());
            startTimeText.setTextColor(getResources().getColor(R.color.headertext));
            endTimeText.setText(bean.getEnd_time());
            endTimeText.setTextColor(getResources().getColor(R.color.headertext));
            // The order count is shown exactly as stored, and submit checks it again before
            // sending.
            orderCountEdit.setText(bean.getOrder_count());
            
            // 设置状态开关
            if ("0".equals(bean.getStatus())) {
                statusSwitch.setChecked(false);
            } else {
                statusSwitch.setChecked(true);
            }
            
            // 如果优惠券列表不为空，设置优惠券名称
            if (couponList.size() != 0) {
                for (TicketListModel.DataBean couponBean : couponList) {
                    if (couponBean.getId().equals(bean.getCoupon_id())) {
                        couponText.setText(couponBean.getPickerViewText());
                        couponText.setTextColor(getResources().getColor(R.color.headertext));
                    }
                }
            }
        }
        
        // 设置点击监听器
        backButton.setOnClickListener(this);
        statusImage.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        // Save does not depend on the item's type here, because a type "2" item has the save
        // button hidden.
        saveButton.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }

    @Override
    public void onError() {
    }

    // ==================== HttpRequestCallback 回调方法 ====================

    @Override
    public void onSuccess(HttpModel model) {
        // HttpModel's type tells the two kinds of request apart: 0 is the coupon list and any
        // other value is the submit reply.
        if (model.getType() == 0) {
            // 优惠券列表请求
            handleCouponResponse(model.getResult());
        } else {
            // 提交请求
            handleSubmitResponse(model.getResult());
        }
    }

    // ==================== Loading 回调方法 ====================

    @Override
    public void showLoading() {
        // Skips the dialog while the activity is finishing, so it is not shown on, or dismissed
        // from, a closing window.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before the activity is torn down, so it does not outlive its
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    // ==================== 点击事件处理 ====================

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.startTimeText:
                // Activities of type "0" or "2" keep their dates, so the picker does not open. A
                // null type, as in create mode, allows it.
                if (submitModel.getType() != null && submitModel.getType().equals("0")) {
                    return;
                }
                if (submitModel.getType() != null && submitModel.getType().equals("2")) {
                    return;
                }
                // pickerType tells the shared onTimeSelect callback which date to set.
                pickerType = 1;
                showTimePicker(startTime, "开始时间");
                break;
            case R.id.endTimeText:
                if (submitModel.getType() != null && submitModel.getType().equals("0")) {
                    return;
                }
                if (submitModel.getType() != null && submitModel.getType().equals("2")) {
                    return;
                }
                pickerType = 2;
                showTimePicker(endTime, "结束时间");
                break;
            case R.id.couponLayout:
                // The same type check as for the dates: types "0" and "2" keep their coupon.
                if (submitModel.getType() != null && submitModel.getType().equals("0")) {
                    return;
                }
                if (submitModel.getType() != null && submitModel.getType().equals("2")) {
                    return;
                }
                showCouponPicker();
                break;
            case R.id.saveButton:
                // submit does its own checks. Type is not checked here.
                submit();
                break;
            case R.id.statusImage:
                // Only type "2" blocks the toggle, so a type "0" activity can still be turned on
                // or off.
                if (submitModel.getType() != null && submitModel.getType().equals("2")) {
                    return;
                }
                // Flips the switch and copies the new state into submitModel at once. submit
                // copies the switch into status again before sending.
                if (statusSwitch.isChecked()) {
                    statusSwitch.setChecked(false);
                    submitModel.setStatus("0");
                } else {
                    statusSwitch.setChecked(true);
                    submitModel.setStatus("1");
                }
                break;
            default:
                break;
        }
    }

    // ==================== 私有方法 ====================

    /**
     * 处理优惠券响应数据
     */
    private void handleCouponResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code", -1);
            
            if (code == 1) {

                // The whole reply is parsed with Gson only after the code check has passed.
                TicketListModel model = new Gson().fromJson(response, TicketListModel.class);

                // The list is replaced, not added to, so a repeated fetch does not duplicate
                // coupons. A parse or null-data error is caught below and leaves the list as it
                // was.
                couponList.clear();
                couponList.addAll(model.getData());

                // 如果提交模型中已有优惠券ID，设置对应的名称
                for (TicketListModel.DataBean bean : couponList) {
                    if (submitModel.getCoupon_id() != null) {
                        if (bean.getId().equals(submitModel.getCoupon_id())) {
                            couponText.setText(bean.getQ_name());
                            couponText.setTextColor(getResources().getColor(R.color.headertext));
                        }
                    }
                }
            } else {
                // A code other than 1 shows the server's "info" text and keeps the current list.
                String message = jsonObject.optString("info");
                ToastUtils.show(this, message);
            }
        } catch (Exception e) {
            // 数据解析错误，不显示错误信息
        }
    }

    /**
     * 处理提交响应数据
     */
    private void handleSubmitResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code", -1);
            
            // Success opens a dialog in mode 1, which closes the screen on confirm. Any other code
            // shows the server's "info" in mode 0, which keeps the form open for changes.
            if (code == 1) {
                showResultDialog("活动提交成功", 1);
            } else {
                String message = jsonObject.optString("info");
                showResultDialog(message, 0);
            }
        } catch (Exception e) {
            // 数据解析错误，不显示错误信息
        }
    }
    
    /**
     * Here code is the dialog's mode, not the server's code. Only 1 makes the confirm button close
     * the screen.
     */
    private void showResultDialog(String message, int code) {
        ConfirmMessageDialogFragment df = new ConfirmMessageDialogFragment(message);
        // The dialog cannot be closed by tapping outside it, so the user must press one of its
        // buttons.
        df.setCanceledOnTouchOutside(false);
        df.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object data) {
                if (code == 1) {
                    finish();
                }
            }

            @Override
            public void onCancel(Object data) {
            }
        });
        // The tag names the fragment inside the support fragment manager.
        df.show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    /**
     * 显示优惠券选择器
     */
    private void showCouponPicker() {
        // Hides the soft keyboard so it does not cover the picker.
        KeyboardUtils.hideKeyboard(this);
        // With no coupons loaded the picker is not built, and a toast asks the user to add a
        // coupon first.
        if (couponList.size() == 0) {
            ToastUtils.show(this, "请先添加优惠券");
            return;
        }
        
        KeyboardUtils.hideKeyboard(this);
        // 构建优惠券选择器
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(PointTicketEditActivity.this, new OnOptionsSelectListener() {
            // 选中优惠券后回调
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                // options1 indexes couponList, because the picker gets that same list through
                // setPicker. The label shows q_name and the coupon id goes into submitModel.
                couponText.setText(couponList.get(options1).getQ_name());
                couponText.setTextColor(getResources().getColor(R.color.headertext));
                submitModel.setCoupon_id(couponList.get(options1).getId());
            }
        }).setTitleText("请选择要使用的优惠券")// 标题
                .setTitleSize(14)
                .setSubCalSize(14)
                .setLineSpacingMultiplier(new Float(2.0))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.toolbar_bg))
                .setSubmitColor(getResources().getColor(R.color.toolbar_bg)).setCancelColor(getResources().getColor(R.color.toolbar_bg)).setDividerColor(getResources().getColor(R.color.gray_a))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        
        // 将优惠券列表设置为选择器数据
        pickerView.setPicker(couponList);
        // The picker shows each coupon through the bean's own picker text.
        pickerView.show();
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker(Date currentDate, String title) {
        KeyboardUtils.hideKeyboard(this);
        // 创建Calendar对象并设置初始时间
        Calendar calendar = Calendar.getInstance();
        // A null date, as in create mode, leaves the calendar at the current time.
        if (currentDate != null) {
            calendar.setTime(currentDate);
        }

        // 创建并显示时间选择器
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            // 选中时间后回调
            @Override
            public void onTimeSelect(Date date, View v) {

                // The formatted string goes into the label, and submit later sends the label's
                // text as the start or end time.
                String dateString = KeyboardUtils.formatDate(1, date);

                // Uses pickerType from the click that opened the picker: 1 sets the start date and
                // any other value sets the end date.
                if (pickerType == 1) {
                    startTime = date;
                    startTimeText.setText(dateString);
                    startTimeText.setTextColor(getResources().getColor(R.color.headertext));
                } else {
                    endTime = date;
                    endTimeText.setTextColor(getResources().getColor(R.color.headertext));
                    endTimeText.setText(dateString);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleText(title)//标题文字
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setDate(calendar)//设置默认时间
                .setLineSpacingMultiplier(new Float(2.0))
                .setDividerColor(getResources().getColor(R.color.gray_a))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setTitleColor(getResources().getColor(R.color.toolbar_bg))
                .setSubmitColor(getResources().getColor(R.color.toolbar_bg))
                .setCancelColor(getResources().getColor(R.color.toolbar_bg))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", null) //时间单位
                .isDialog(false)
                .setType(new boolean[]{true, true, true, false, false, false})//设置显示哪些时间
                .build().show();
    }

    /**
     * 提交活动数据
     */
    private void submit() {
        // 验证表单数据
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            // The checks run in order and stop at the first failure, each with its own toast.
            // Nothing is sent until all of them pass.
            ToastUtils.show(this, "请输入活动名称");
            return;
        }
        
        if (TextUtils.isEmpty(orderCountEdit.getText().toString())) {
            ToastUtils.show(this, "请输入集点所需下单数");
            return;
        }
        
        // Only order counts 1 through 5 pass. For example, "6" or "0" gets the error toast.
        int orderCount = DecimalMath.parseInt(orderCountEdit.getText().toString());
        if (orderCount != 1 &&
                orderCount != 2 &&
                orderCount != 3 &&
                orderCount != 4 &&
                orderCount != 5) {
            ToastUtils.show(this, "集点所需下单数错误");
            return;
        }
        
        // In create mode both dates must have been picked. In edit mode both were set when the
        // item was loaded.
        if (startTime == null || endTime == null) {
            ToastUtils.show(this, "请输入开始或结束时间");
            return;
        }
        
        // The coupon id comes from the picker, or in edit mode from the copied item.
        if (TextUtils.isEmpty(submitModel.getCoupon_id())) {
            ToastUtils.show(this, "请选择优惠券");
            return;
        }
        
        // 设置提交数据
        submitModel.setActivity_name(nameEdit.getText().toString());
        submitModel.setOrder_count(orderCountEdit.getText().toString());
        submitModel.setStart_time(startTimeText.getText().toString());
        submitModel.setEnd_time(endTimeText.getText().toString());

        // The switch is the final source of the status. The activity then sends submitModel to the
        // presenter, and the reply is handled in handleSubmitResponse.
        if (statusSwitch.isChecked()) {
            submitModel.setStatus("1");
        } else {
            submitModel.setStatus("0");
        }

        // 提交数据
        presenter.submitTicket(submitModel);
    }
}
