/*
 * Shows the goods-analysis view of transaction statistics: a list of goods fetched through
 * ReportPresenter for one of three tabs, the third of which uses a start/end date range chosen in
 * two chained picker dialogs. loadData creates the presenter and requests the first tab, and
 * onClick needs that presenter before it can switch tabs. Replies come back through onSuccess into
 * parseGoodsResponse, which refills the shared goodsList that the RecyclerView adapter renders.
 * The date pickers write startDate, endDate and previousStartDate, which the third tab reads and
 * which let a rejected range be rolled back.
 */
package com.weltavel.towncashierdesk.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.RevenueStatisticsGoodsRvAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.RevenueStatisticsThreeModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.presenter.ReportPresenter;

import toast.ToastUtils;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import http.HttpCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 成交统计- 商品分析
 */

public class RevenueStatisticsThreeFragment extends MvpBaseFragment implements OnChartValueSelectedListener, HttpCallback<HttpModel>, View.OnClickListener {
    private TextView tab_type_0;
    private TextView tab_type_1;
    private TextView tab_type_2;

    private LoadingDialog loadingDialog;

    /**
     * Bounds of the custom range; both stay null until picked, and the third tab only queries when
     * both are set.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Start date held before the latest start pick, so an over-long range can restore the earlier
     * start instead of keeping the rejected one.
     */
    private Date previousStartDate;

    private TextView startTime;
    private TextView endTime;

    private LinearLayout dateSelect;
    private RecyclerView recyclerview;

    /**
     * The list that goodsAdapter is built on; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps showing this same instance.
     */
    private ArrayList<RevenueStatisticsThreeModel.DataDTO.GoodsListDTO> goodsList;
    private RevenueStatisticsGoodsRvAdapter goodsAdapter;

    private BabushkaText babushkaTxt;

    private ReportPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_revenue_statistics_two;
    }

    @Override
    public void bindViews(View parentView) {
        tab_type_0 = parentView.findViewById(R.id.tab_type_0);
        tab_type_1 = parentView.findViewById(R.id.tab_type_1);
        tab_type_2 = parentView.findViewById(R.id.tab_type_2);

        startTime = parentView.findViewById(R.id.start_time);
        endTime = parentView.findViewById(R.id.end_time);
        TextView determine = parentView.findViewById(R.id.determine);
        dateSelect = parentView.findViewById(R.id.date_select);

        recyclerview = parentView.findViewById(R.id.recyclerview);

        babushkaTxt = parentView.findViewById(R.id.babushka_txt);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // A new presenter is made on each load, and it reports back to this fragment through the
        // HttpCallback and loading methods; the first query matches the first tab, which is the
        // default view.
        presenter = new ReportPresenter(getActivity(),this);
        presenter.queryReport("0","2","","");
    }

    @Override
    public void setupViews() {
        goodsList = new ArrayList<>();

        // Builds the "range is 31 days" hint from three coloured spans; 31 matches the limit
        // enforced in the end-date callback.
        babushkaTxt.reset();
        babushkaTxt.addSpan(new BabushkaText.Span.Builder(
                "时间跨度为")
                .setForegroundColor(getResources().getColor(R.color.tc_3_color))
                .build());
        babushkaTxt.addSpan(new BabushkaText.Span.Builder("31")
                .setForegroundColor(getResources().getColor(R.color.theme_color))
                .build());
        babushkaTxt.addSpan(new BabushkaText.Span.Builder("天")
                .setForegroundColor(getResources().getColor(R.color.tc_3_color))
                .build());
        babushkaTxt.display();

        // The adapter wraps goodsList directly, so later changes to the list need only
        // notifyDataSetChanged.
        goodsAdapter = new RevenueStatisticsGoodsRvAdapter(R.layout.item_revenue_statistics_infos, goodsList);

        loadingDialog = new LoadingDialog(getActivity());

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the list scrolls with its parent layout instead of on
        // its own.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(goodsAdapter);

        tab_type_0.setOnClickListener(this);
        tab_type_1.setOnClickListener(this);
        tab_type_2.setOnClickListener(this);

        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);

    }

    /**
     * Turns the JSON reply into the model and, only when code is 1, replaces the list contents; a
     * null goods list leaves the list empty, and any parse or null error is swallowed so the
     * previous contents stay shown.
     */
    private void parseGoodsResponse(String content){
        try {
            RevenueStatisticsThreeModel model = new Gson().fromJson(content,RevenueStatisticsThreeModel.class);
            if (model.getCode() == 1){
                goodsList.clear();
                if (model.getData().getGoods_list() != null){
                    goodsList.addAll(model.getData().getGoods_list());
                }
                goodsAdapter.notifyDataSetChanged();
            }
        }catch (Exception ignore){}
    }
    /**
     * 获取两个时间之间相隔的天数
     * @param smdate 前一个时间
     * @param bdate 后一个时间
     * @return 天数
     */
    private double daysBetween(Date smdate, Date bdate) {
        GregorianCalendar gc1 = new GregorianCalendar();
        GregorianCalendar gc2 = new GregorianCalendar();
        gc1.setTime(smdate);
        gc2.setTime(bdate);
        long time1 = gc1.getTimeInMillis();
        long time2 = gc2.getTimeInMillis();
        // Millisecond difference divided by one day, truncated to whole days; e.g. a start of Jan
        // 1 and an end of Jan 31 at the same time of day gives 30, and a Feb 1 end gives 31.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // Adds one so both ends count: the two examples above become 31 (accepted) and 32
        // (rejected by the over-31 check).
        return Double.parseDouble(String.valueOf(between_days)) + 1;
    }


    @Override
    public void onSuccess(HttpModel result) {
        // Only result type 0 (the report query) is handled; other types are ignored.
        switch (result.getType()){
            case 0://查询统计报表
                parseGoodsResponse(result.getResult());
                break;
        }
    }

    @Override
    public void onError() { }

    @Override
    public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
    }

    @Override
    public void showLoading() {
        // Guards against showing the dialog over a finishing activity, and against a null dialog
        // before setupViews has created it.
        if (!getActivity().isFinishing()){
            if (loadingDialog != null){
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Same guards as showLoading, and it only dismisses a dialog that is actually showing.
        if(!getActivity().isFinishing()){
            if (loadingDialog != null){
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onNothingSelected() {
    }


    @Override
    public void onClick(View view) {
        // Each tab case recolours all three tabs so only the chosen one looks selected, and shows
        // the date row and span hint only for the third tab.
        switch (view.getId()){
            case R.id.tab_type_0:
                dateSelect.setVisibility(View.GONE);
                babushkaTxt.setVisibility(View.GONE);

                tab_type_0.setTextColor(getResources().getColor(R.color.theme_color));
                tab_type_1.setTextColor(getResources().getColor(R.color.tc_2_color));
                tab_type_2.setTextColor(getResources().getColor(R.color.tc_2_color));

                tab_type_0.setBackgroundResource(R.drawable.task_type_selected_bg);
                tab_type_1.setBackgroundResource(R.drawable.task_type_unselect_bg);
                tab_type_2.setBackgroundResource(R.drawable.task_type_unselect_bg);
                // The first query argument follows the chosen tab (0, 1 or 2), and the date
                // arguments are filled only for the custom range.
                presenter.queryReport("0","2","","");
                break;
            case R.id.tab_type_1:
                dateSelect.setVisibility(View.GONE);
                babushkaTxt.setVisibility(View.GONE);

                tab_type_1.setTextColor(getResources().getColor(R.color.theme_color));
                tab_type_0.setTextColor(getResources().getColor(R.color.tc_2_color));
                tab_type_2.setTextColor(getResources().getColor(R.color.tc_2_color));

                tab_type_1.setBackgroundResource(R.drawable.task_type_selected_bg);
                tab_type_0.setBackgroundResource(R.drawable.task_type_unselect_bg);
                tab_type_2.setBackgroundResource(R.drawable.task_type_unselect_bg);
                presenter.queryReport("1","2","","");
                break;
            case R.id.tab_type_2:
                dateSelect.setVisibility(View.VISIBLE);
                babushkaTxt.setVisibility(View.VISIBLE);

                tab_type_2.setTextColor(getResources().getColor(R.color.theme_color));
                tab_type_0.setTextColor(getResources().getColor(R.color.tc_2_color));
                tab_type_1.setTextColor(getResources().getColor(R.color.tc_2_color));

                tab_type_2.setBackgroundResource(R.drawable.task_type_selected_bg);
                tab_type_0.setBackgroundResource(R.drawable.task_type_unselect_bg);
                tab_type_1.setBackgroundResource(R.drawable.task_type_unselect_bg);

                // With no complete range chosen yet, the list is emptied instead of querying, so
                // results from another tab are not shown under this one.
                if (startDate !=null && endDate != null){
                    presenter.queryReport("2","2",KeyboardUtils.formatDate(startDate),KeyboardUtils.formatDate(endDate));
                }else {
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.start_time:
                // Labels are reset before picking because a new range is always chosen from the
                // start date onward.
                startTime.setText("开始时间");
                endTime.setText("结束时间");
                showDatePicker("请选择开始时间",0, startDate);
                break;
            case R.id.end_time:
                startTime.setText("开始时间");
                endTime.setText("结束时间");
                showDatePicker("请选择开始时间",0, startDate);
                break;
        }
    }

    private void showDatePicker(String tipsTxt, final int pickType, Date currDate){
        KeyboardUtils.hideKeyboard(getActivity());
        // The picker opens on the previously chosen date, or on today when none was chosen.
        Calendar finalDate = Calendar.getInstance();//选择器初始显示的时间
        if (currDate != null)
            finalDate.setTime(currDate);

        //时间选择器
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A start pick records the old start for rollback, shows the new one, then opens
                // the end picker at once, so a range is always picked start first.
                if (pickType == 0){
                    previousStartDate = startDate;
                    startDate = date;
                    startTime.setText(KeyboardUtils.formatDate(date));
                    showDatePicker("请选择结束时间",1, endDate);
                }else {
                    // Span is checked only when a start exists and lies before the end; otherwise
                    // the end is stored below without a query.
                    if (startDate != null && startDate.getTime() < date.getTime()){
                        double daysSpan  = daysBetween(startDate,date);//天数
                        if (daysSpan > 31){
                            ToastUtils.show(getActivity(),"时间间隔不能大于31天");
                            // Too long a range undoes the start pick and restores both labels from
                            // the stored dates, then returns so endDate stays unchanged.
                            startDate = previousStartDate;
                            if (startDate == null){
                                startTime.setText("开始时间");
                            }else {
                                startTime.setText(KeyboardUtils.formatDate(startDate));
                            }
                            if (endDate == null){
                                endTime.setText("结束时间");
                            }else {
                                endTime.setText(KeyboardUtils.formatDate(endDate));
                            }
                            return;
                        }else {
                            presenter.queryReport("2","2",KeyboardUtils.formatDate(startDate),KeyboardUtils.formatDate(date));
                        }

                    }
                    // The end date is stored after any query, so the query above uses the picked
                    // date directly.
                    endDate = date;
                    endTime.setText(KeyboardUtils.formatDate(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(tipsTxt)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleColor(getResources().getColor(R.color.app_button_orange))
                .setSubmitColor(getResources().getColor(R.color.primary))
                .setCancelColor(getResources().getColor(R.color.hint_text_gray))
                .setTitleSize(14)
                .setSubCalSize(14)
                .setRangDate(null, Calendar.getInstance())
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.accent_red))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDate(finalDate)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", null)
                .isDialog(false)
                .build().show();
    }

}
