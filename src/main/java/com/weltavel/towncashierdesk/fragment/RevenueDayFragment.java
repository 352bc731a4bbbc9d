/*
 * Shows one store's revenue figures for a single day and lets the user step a day back or forward
 * or pick a date. The selected day is kept twice, as currentDate and as its millisecond value
 * currentSecond, and each change updates both, writes the formatted date to tv_today_date and
 * requests the figures through the presenter with the fixed type "1". Answers return to
 * showDataInfo, where type 0 fills the text views. setStoreId must be called before setData, which
 * starts on today's date.
 */
package com.weltavel.towncashierdesk.fragment;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.RevenueStatisticsModel;
import com.weltavel.towncashierdesk.presenter.RevenueStatisticsPresenter;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class RevenueDayFragment extends MvpBaseFragment implements View.OnClickListener, DataContract.View<HttpModel> {
    private TextView tv_last_day, tv_today_date, tv_next_day, tv_revenue_money, tv_revenue_order_number ,tv_reality_money,tv_average_order_money,
            tv_order_money, tv_alipay_money,tv_buy_order_money, tv_vip_invest, tv_wx_pay, tv_no_online_pay;

    private RevenueStatisticsPresenter mPresenter;
    private String storeId;
    private ProcessDialog mProcessDialog;
    /**
     * currentDate and currentSecond must describe the same instant, because the arrow buttons move
     * from currentSecond while the picker opens on currentDate.
     */
    private Date currentDate;
    private long currentSecond;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_revenue_day;
    }

    @Override
    protected void getView(View mView) {
        tv_last_day = mView.findViewById(R.id.tv_last_day);
        tv_today_date = mView.findViewById(R.id.tv_today_date);
        tv_next_day = mView.findViewById(R.id.tv_next_day);
        tv_revenue_money = mView.findViewById(R.id.tv_revenue_money);
        tv_revenue_order_number = mView.findViewById(R.id.tv_revenue_order_number);
        tv_reality_money = mView.findViewById(R.id.tv_reality_money);
        tv_average_order_money = mView.findViewById(R.id.tv_average_order_money);
        tv_order_money = mView.findViewById(R.id.tv_order_money);
        tv_buy_order_money = mView.findViewById(R.id.tv_buy_order_money);
        tv_vip_invest = mView.findViewById(R.id.tv_vip_invest);
        tv_wx_pay = mView.findViewById(R.id.tv_wx_pay);
        tv_no_online_pay = mView.findViewById(R.id.tv_no_online_pay);
        tv_alipay_money = mView.findViewById(R.id.tv_alipay_money);
    }

    @Override
    protected void setListener() {
        mProcessDialog = new ProcessDialog(getActivity());
        tv_last_day.setOnClickListener(this);
        tv_next_day.setOnClickListener(this);
        tv_today_date.setOnClickListener(this);
    }

    @Override
    protected void setData(boolean b) {
        currentDate = new Date();
        // The same formatting call with mode 1 produces both the label and the request value, here
        // and in each date change, so what is shown matches what was asked for.
        String nowTime = SystemUtils.getNowTimeMillis(1,currentDate);
        long currentTime = currentDate.getTime();
        currentSecond = currentTime;
        // The presenter exists only from here on, and every date change requests its figures
        // through it.
        mPresenter = new RevenueStatisticsPresenter(getActivity(), this);
        mPresenter.revenueMessage(storeId, "1", nowTime);
        tv_today_date.setText(nowTime);
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * All three date views share this handler; other ids fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_last_day:
                // One day is 60*60*24*1000 = 86,400,000 ms, which fits in an int before being
                // subtracted from the long; for example, noon on the 10th minus that gives noon on
                // the 9th, so the time of day is kept and only the date moves.
                currentSecond -= 60 * 60 * 24 * 1000;
                currentDate = new Date(currentSecond);
                String dateLastDay = SystemUtils.getNowTimeMillis(1,currentDate);
                tv_today_date.setText(dateLastDay);
                mPresenter.revenueMessage(storeId, "1", SystemUtils.getNowTimeMillis(1,currentDate));
                break;

            case R.id.tv_today_date:
                showTimePicker(currentDate);
                break;

            case R.id.tv_next_day:
                // Forward steps are not capped, so dates after today can be requested.
                currentSecond += 60 * 60 * 24 * 1000;
                currentDate = new Date(currentSecond);
                String dateNextDay = SystemUtils.getNowTimeMillis(1,currentDate);
                tv_today_date.setText(dateNextDay);
                mPresenter.revenueMessage(storeId, "1", SystemUtils.getNowTimeMillis(1,currentDate));
                break;
        }
    }

    private void showTimePicker(Date date) {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        // Without a date the calendar stays at the current time, so the picker opens on today.
        if (date != null) {
            calendar.setTime(date);
        }

        // A confirmed pick replaces both date fields, so later arrow steps start from the picked
        // day. The second setType call in the chain overrides the first, leaving only the year,
        // month and day wheels.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date1, View v) {//选中事件回调
                currentDate = date1;
                currentSecond = currentDate.getTime();
                String dateToday = SystemUtils.getNowTimeMillis(1,currentDate);
                tv_today_date.setText(dateToday);
                mPresenter.revenueMessage(storeId, "1", SystemUtils.getNowTimeMillis(1,currentDate));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setDate(calendar)// 如果不设置的话，默认是系统时间
                .setLineSpacingMultiplier(new Float(2.0))
                .setDividerColor(getResources().getColor(R.color.add_dishes_text_gray))
                .setTextColorCenter(0xFF000000)//设置选中项文字颜色
                .setContentTextSize(18)
                .setTitleColor(getResources().getColor(R.color.my_bar))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.my_bar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.my_bar))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", null)//各列单位文字
                .isDialog(false)//是否显示为对话框样式
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        pvTime.show();
    }

    private String getTime(Date mdate) {
        SimpleDateFormat formatter = new SimpleDateFormat("YYYY-MM-dd");
        String time = formatter.format(mdate);
        return time;
    }

    @Override
    public void showLoading() {
        // The guard also skips when the fragment is detached, when the activity is finishing, or
        // when the dialog is already showing, so repeated loading calls open one dialog.
        if (getActivity() != null && !getActivity().isFinishing() && mProcessDialog != null && !mProcessDialog.isShowing()) {
            mProcessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Only a showing dialog is dismissed, so an extra dismissLoading call has no effect.
        if (getActivity() != null && !getActivity().isFinishing() && mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    @Override
    public void showDataInfo(HttpModel httpModel) {
        // Only type 0 is handled; other response types are dropped.
        switch (httpModel.getType()) {
            case 0:
                dealRevenueDayResult(baseDealResult(httpModel.getResult()));
                break;
        }
    }

    /**
     * Success is code 1, and only then is the body parsed with Gson and each money value shown with
     * "元" appended. Any other code or exception leaves the previous day's figures on screen.
     */
    private void dealRevenueDayResult(String result) {
        try {
            JSONObject mJSONObject = new JSONObject(result);
            // The code is read with optInt, so a missing code reads as 0 and counts as failure.
            int code = mJSONObject.optInt("code");
            if (code == 1) {
                Gson mGson = new Gson();
                // The body is parsed a second time, now into the model, only after the code check
                // passes; every amount gets "元" except the order count, which is shown as a bare
                // number.
                RevenueStatisticsModel model = mGson.fromJson(result, RevenueStatisticsModel.class);
                //营业额
                tv_revenue_money.setText(model.getData().getPay_amount() + "元");
                //营业订单数
                tv_revenue_order_number.setText(String.valueOf(model.getData().getOrder_count()));
                //实际营业额
                tv_reality_money.setText(model.getData().getReal_amount() + "元");
                //客单均价
                tv_average_order_money.setText(model.getData().getOrder_avg_amount() + "元");
                //微信
                tv_wx_pay.setText(model.getData().getWechat_amount() + "元");
                //支付宝
                tv_alipay_money.setText(model.getData().getAlipay_amount() + "元");
            }
        } catch (Exception e) {

        }
    }
}
