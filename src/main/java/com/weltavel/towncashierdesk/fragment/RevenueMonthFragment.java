/*
 * Shows one month's revenue totals for a store and lets the user step to the previous or next
 * month, or pick a month from a year-month wheel. currentDate holds the month on screen. Each
 * change formats it with SystemUtils.getNowTimeMillis(2, ...), puts that string in tv_today_date
 * and sends the same string to RevenueStatisticsPresenter.revenueMessage. Replies come back
 * through showDataInfo, which passes type-0 results to dealRevenueDayResult to fill the text
 * views. storeId must be set before setData runs, because every request reads it, and onClick
 * needs mPresenter from setData and mCalendar from setListener.
 */
package com.weltavel.towncashierdesk.fragment;

import android.graphics.Color;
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

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class RevenueMonthFragment extends MvpBaseFragment implements View.OnClickListener, DataContract.View<HttpModel> {

    private TextView tv_last_day, tv_today_date, tv_next_day,
            tv_revenue_money, tv_revenue_order_number, tv_reality_money,
            tv_average_order_money,tv_order_money, tv_buy_order_money,
            tv_vip_invest,tv_wx_pay, tv_no_online_pay, tv_alipay_money;

    private String storeId;
    /**
     * The month on screen. Every navigation path replaces it before formatting and requesting, so
     * it is also the base for the next step.
     */
    private Date currentDate;
    private long currentSecond;
    private Calendar mCalendar;
    /**
     * Created in setListener; the loading callbacks check for null in case they run before that.
     */
    private ProcessDialog mProcessDialog;
    private RevenueStatisticsPresenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_revenue_month;
    }

    @Override
    protected void getView(View view) {
        tv_last_day = view.findViewById(R.id.tv_last_day);
        tv_today_date = view.findViewById(R.id.tv_today_date);
        tv_next_day = view.findViewById(R.id.tv_next_day);

        tv_revenue_money = view.findViewById(R.id.tv_revenue_money);
        tv_revenue_order_number = view.findViewById(R.id.tv_revenue_order_number);
        tv_reality_money = view.findViewById(R.id.tv_reality_money);
        tv_average_order_money = view.findViewById(R.id.tv_average_order_money);
        tv_order_money = view.findViewById(R.id.tv_order_money);
        tv_buy_order_money = view.findViewById(R.id.tv_buy_order_money);
        tv_vip_invest = view.findViewById(R.id.tv_vip_invest);
        tv_wx_pay = view.findViewById(R.id.tv_wx_pay);
        tv_no_online_pay = view.findViewById(R.id.tv_no_online_pay);
        tv_alipay_money = view.findViewById(R.id.tv_alipay_money);

    }

    @Override
    protected void setData(boolean init) {
        // Starts on the current date. One formatted string is both displayed and sent, so the
        // label and the figures always refer to the same month.
        currentDate = new Date();
        String curStr = SystemUtils.getNowTimeMillis(2,currentDate);
        currentSecond = currentDate.getTime();
        mPresenter = new RevenueStatisticsPresenter(getActivity(),this);
        mPresenter.revenueMessage(storeId, "2",curStr);
        tv_today_date.setText(curStr);
    }

    @Override
    protected void setListener() {
        mProcessDialog  = new ProcessDialog(getActivity());
        mCalendar = Calendar.getInstance();
        tv_last_day.setOnClickListener(this);
        tv_next_day.setOnClickListener(this);
        tv_today_date.setOnClickListener(this);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_last_day://上个月
                // The calendar is reloaded from currentDate each time, because the picker may have
                // replaced currentDate since the last step. Calendar.add rolls the year when
                // needed (month 1 minus one gives month 12 of the year before) and clamps the day
                // (day 31 moved into a 30-day month becomes day 30).
                mCalendar.setTime(currentDate);
                mCalendar.add(Calendar.MONTH, -1);
                currentDate = mCalendar.getTime();
                currentSecond = currentDate.getTime();
                String curStr1 = SystemUtils.getNowTimeMillis(2,currentDate);
                tv_today_date.setText(curStr1);
                mPresenter.revenueMessage(storeId, "2",SystemUtils.getNowTimeMillis(2,currentDate));

                break;

            case R.id.tv_next_day://下个月
                // Mirrors the previous-month branch with +1; month 12 plus one carries into month
                // 1 of the next year.
                mCalendar.setTime(currentDate);
                mCalendar.add(Calendar.MONTH, 1);
                currentDate = mCalendar.getTime();
                currentSecond = currentDate.getTime();
                String curStr = SystemUtils.getNowTimeMillis(2,currentDate);
                tv_today_date.setText(curStr);
                mPresenter.revenueMessage(storeId, "2",curStr);

                break;

            case R.id.tv_today_date:
                // Opens the picker on the month currently shown rather than on today.
                showTimePicker(currentDate);
                break;

        }
    }

    /**
     * The parameter shadows the field of the same name, which is why the callback writes through
     * RevenueMonthFragment.this. A null argument leaves the picker at the current time.
     */
    private void showTimePicker(Date currentDate) {
        Calendar instance=Calendar.getInstance();
        if(currentDate!=null){
            instance.setTime(currentDate);
        }
        // Of the two setType calls, the last one enables only the first two of the six columns,
        // matching the year and month labels. isCyclic lets each wheel wrap from its last value
        // back to its first.
        TimePickerView build = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked Date becomes the new base, so later previous and next steps move from
                // it.
                RevenueMonthFragment.this.currentDate = date;
                currentSecond = RevenueMonthFragment.this.currentDate.getTime();
                String curStr = SystemUtils.getNowTimeMillis(2,RevenueMonthFragment.this.currentDate);
                tv_today_date.setText(curStr);
                mPresenter.revenueMessage(storeId, "2",curStr);
            }
        }).setType(new boolean[]{true,true,true,true,true,true})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setDate(instance)
                .setLineSpacingMultiplier(new Float(2.0))
                .setDividerColor(getResources().getColor(R.color.add_dishes_text_gray))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setTitleColor(getResources().getColor(R.color.my_bar))
                .setSubmitColor(getResources().getColor(R.color.my_bar))
                .setCancelColor(getResources().getColor(R.color.my_bar))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", null)
                .isDialog(false)
                .setType(new boolean[]{true, true, false, false, false, false}).build();
        build.show();
    }

    /**
     * Skips the dialog when the activity is gone or finishing, where no window can host it. It
     * also skips the dialog when the dialog is already showing.
     */
    @Override
    public void showLoading() {
        if (getActivity()!=null&&!getActivity().isFinishing()){
            if (mProcessDialog!=null&&!mProcessDialog.isShowing()){
                mProcessDialog.show();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity()!=null&&!getActivity().isFinishing()){
            if (mProcessDialog!=null&&mProcessDialog.isShowing()){
                mProcessDialog.dismiss();
            }
        }
    }

    /**
     * Reads the code with JSONObject first, and maps the whole string with Gson only when the code
     * is 1. Any other code, and any failure caught by the empty catch, leaves the previous month's
     * figures on screen.
     */
    private void dealRevenueDayResult(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 1){
                RevenueStatisticsModel RevenueStatisticsModel = new Gson().fromJson(result, com.weltavel.towncashierdesk.model.RevenueStatisticsModel.class);
                // Amounts get a currency suffix. The order count is joined to an empty string so
                // that setText receives text, not a number it could take as a resource id.
                tv_revenue_money.setText(RevenueStatisticsModel.getData().getPay_amount()+"元");
                tv_revenue_order_number.setText(RevenueStatisticsModel.getData().getOrder_count()+"");

                tv_reality_money.setText(RevenueStatisticsModel.getData().getReal_amount()+"元");
                tv_average_order_money.setText(RevenueStatisticsModel.getData().getOrder_avg_amount()+"元");

                tv_wx_pay.setText(RevenueStatisticsModel.getData().getWechat_amount()+"元");
                tv_alipay_money.setText(RevenueStatisticsModel.getData().getAlipay_amount()+"元");

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showDataInfo(HttpModel mHttpModel) {
        // Only type-0 results are handled; results of any other type change nothing here.
        if (mHttpModel.getType() == 0){
            dealRevenueDayResult(baseDealResult(mHttpModel.getResult()));
        }
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }


    /**
     * Returns null; this view supplies no token of its own.
     */
    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }


}
