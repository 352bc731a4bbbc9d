/*
 * Shows a shop's revenue report as a bar chart of order amounts per time point and a pie chart
 * splitting the money between two payment sources. ReportPresenter runs each query and calls back
 * onSuccess, which hands type-0 results to parseStatistics. parseStatistics refills the shared
 * dates and barEntries lists and then redraws both charts. The daily and monthly tabs re-query
 * with the first argument "0" or "1". The custom tab reveals a date panel whose chained start/end
 * pickers limit the span and then query with "2". The lists are created in setupViews and must
 * exist before any result is parsed.
 */
package com.weltavel.towncashierdesk.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.RevenueStatisticsOneModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;

import app.dialog.LoadingDialog;

import http.HttpRequestCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import app.presenter.ReportPresenter;

import toast.ToastUtils;

public class RevenueStatisticsOneFragment extends MvpBaseFragment implements OnChartValueSelectedListener, HttpRequestCallback<HttpModel>, View.OnClickListener {

    private TextView dailyTab;
    private TextView monthlyTab;
    private TextView customTab;

    private TextView startDateText;
    private TextView endDateText;

    private LoadingDialog loadingDialog;
    private LinearLayout customPanel;
    private BarChart barChart;
    private PieChart pieChart;

    /**
     * One list reused for every response: parseStatistics clears and refills it, and
     * updateBarChart gives this same instance to the bar data set.
     */
    private ArrayList<BarEntry> barEntries;

    // 柱状图 X 轴标签（月-日）
    private List<String> dates;

    /**
     * startDate and endDate hold the last accepted custom range; the pickers open on them and the
     * 31-day check reads startDate.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Start date in force before the latest start pick, so a rejected range can put it back.
     */
    private Date prevStartDate;

    /**
     * Shows the 31-day span limit; it is visible only while the custom tab is selected.
     */
    private BabushkaText summaryText;

    /**
     * Created in loadData with this fragment as the callback, so every query result comes back
     * through onSuccess.
     */
    private ReportPresenter revenuePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_revenue_statistics_one;
    }

    @Override
    public void bindViews(View contentView) {
        barChart = contentView.findViewById(R.id.bar_chart);
        pieChart = contentView.findViewById(R.id.pie_chart);

        dailyTab = contentView.findViewById(R.id.tab_btn_daily);
        monthlyTab = contentView.findViewById(R.id.tab_btn_monthly);
        customTab = contentView.findViewById(R.id.tab_btn_custom_time);
        startDateText = contentView.findViewById(R.id.start_time);
        endDateText = contentView.findViewById(R.id.end_time);
        TextView statisticsBtn = contentView.findViewById(R.id.btn_statistics);
        customPanel = contentView.findViewById(R.id.ll_custom_select_time);
        summaryText = contentView.findViewById(R.id.babushka_text);

    }

    @Override
    public void loadData(boolean isPrepared) {
        // The first query uses the same arguments as the daily tab, so the screen opens on the
        // daily report.
        revenuePresenter = new ReportPresenter(getContext(), this);
        revenuePresenter.queryReport("0", "0", "", "");
    }

    @Override
    public void setupViews() {

        // The message is built from three spans so that the number can take its own color;
        // updateText is called once all spans are added.
        summaryText.clear();
        summaryText.addSpan(new BabushkaText.Span.Builder("时间跨度为")
                .setForegroundColor(getResources().getColor(R.color.gray))
                .build());
        summaryText.addSpan(new BabushkaText.Span.Builder("31")
                .setForegroundColor(getResources().getColor(R.color.colorBlue))
                .build());
        summaryText.addSpan(new BabushkaText.Span.Builder("天")
                .setForegroundColor(getResources().getColor(R.color.gray))
                .build());
        summaryText.updateText();

        // Both lists are created here because parseStatistics and the x-axis formatter read them.
        barEntries = new ArrayList<>();

        dates = new ArrayList<>();

        // showLoading and hideLoading check this dialog for null before using it.
        loadingDialog = new LoadingDialog(getActivity());

        // One listener serves all five views; onClick picks the action by view id.
        dailyTab.setOnClickListener(this);
        monthlyTab.setOnClickListener(this);
        customTab.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);

        setupBarChart();
        setupPieChart();
    }

    private void parseStatistics(String result) {
        // Any failure here is swallowed: malformed JSON, a non-numeric amount, time and
        // order_amount lists of different length, or a time with fewer than three dash-separated
        // parts. The charts are then left unrefreshed.
        try {
            RevenueStatisticsOneModel statisticsModel = new Gson().fromJson(result, RevenueStatisticsOneModel.class);
            // Only code 1 counts as success; any other code leaves the lists and charts unchanged.
            if (statisticsModel.getCode() == 1) {

                dates.clear();

                barEntries.clear();

                // time and order_amount are read as parallel lists by the same index i, so each
                // bar's amount pairs with its label.
                for (int i = 0; i < statisticsModel.getData().getTime().size(); i++) {

                    // Each bar's x value is its index, which is also the index the x-axis
                    // formatter uses to look up the label in dates.
                    barEntries.add(new BarEntry(i, Float.parseFloat(statisticsModel.getData().getOrder_amount().get(i))));

                    // Keeps the second and third dash-separated parts, so a time such as "a-03-05"
                    // becomes the label "03-05".
                    String[] stringResult = statisticsModel.getData().getTime().get(i).split("-");

                    dates.add(stringResult[1] + "-" + stringResult[2]);
                }

                updateBarChart();

                updatePieChart(statisticsModel.getData().getPay_source().getWx_money(), statisticsModel.getData().getPay_source().getZfb_money());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 计算起点时间与终点时间之间的天数
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 天数
     */
    private double countDays(Date startTime, Date endTime) {

        // Counts whole days inclusively. The millisecond difference is integer-divided by
        // 86,400,000, so a partial day is dropped, and 1 is added. The long result is returned
        // widened to double.
        GregorianCalendar gc1 = new GregorianCalendar();

        GregorianCalendar gc2 = new GregorianCalendar();

        gc1.setTime(startTime);

        gc2.setTime(endTime);

        long t1 = gc1.getTimeInMillis();

        long t2 = gc2.getTimeInMillis();

        // Example: dates 30 full days apart give 30 + 1 = 31, which passes the picker's "> 31"
        // check, while 31 days apart gives 32 and is rejected.
        long days = (t2 - t1) / (1000 * 60 * 60 * 24) + 1;

        return days;

    }

    /**
     * 设置柱状图
     */
    private void setupBarChart() {

        barChart.getDescription().setEnabled(false);

        // MPAndroidChart draws value labels on bars only while fewer than 60 entries are visible.
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis labels on whole-number x values, matching the integer bar
        // indices.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // value arrives as a float. With 3 dates, 2.0 maps to dates.get(2), while a value
                // past the list, such as 5.0, is printed as "5.0".
                if (dates.size() > value) {
                    return dates.get((int) value);
                } else {
                    return "" + value;
                }
            }
        });

        YAxis rightAxis = barChart.getAxisRight();

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);

        // Only the left axis shows a scale; it draws a zero line.
        rightAxis.setEnabled(false);
        rightAxis.setEnabled(false);

        barChart.animateY(1500);

        barChart.getLegend().setEnabled(false);
    }

    /**
     * 设置饼图
     */
    private void setupPieChart() {

        // Percent mode makes slices show each source's share rather than its raw amount.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText("支付来源");
        pieChart.setExtraOffsets(35, 0, 35, 0);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        // Starts the first slice at 90 degrees; users can still rotate the chart and tap slices to
        // highlight them.
        pieChart.setRotationAngle(90);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        pieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * 更新 Bar 图
     */
    private void updateBarChart() {
        // The first call creates the data set. Later calls only swap the values of data set 0.
        // Both notify calls are needed so the data and the chart recompute their bounds before
        // invalidate redraws.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(barEntries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(barEntries, "");
            // setColor below replaces this color list, so every bar is drawn in one gray.
            set1.setColors(com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS);
            set1.setDrawValues(true);
            set1.setColor(getResources().getColor(R.color.gray_dark));
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            // LargeValueFormatter shortens big bar values with unit suffixes. Like the colors, it
            // is set only when the data set is first created.
            set1.setValueFormatter(new LargeValueFormatter());

            BarData barData = new BarData(dataSets);

            barChart.setData(barData);
            // setFitBars pads the x range so the first and last bars are not cut in half at the
            // edges.
            barChart.setFitBars(true);
        }
        barChart.invalidate();
    }

    /**
     * 更新饼图数据
     *
     * @param wxMoney 微信支付金额
     * @param zfbMoney 支付宝支付金额
     */
    private void updatePieChart(String wxMoney, String zfbMoney) {
        // Only the exact string "0" counts as empty, so an amount such as "0.00" keeps the normal
        // center text.
        if ("0".equals(wxMoney) && "0".equals(zfbMoney)) {
            pieChart.setCenterText("暂无数据");
        } else {
            pieChart.setCenterText("支付来源");
        }

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // A non-numeric amount makes parseFloat throw NumberFormatException, which ends in
        // parseStatistics' catch.
        entries.add(new PieEntry(Float.parseFloat(wxMoney), "微信"));
        entries.add(new PieEntry(Float.parseFloat(zfbMoney), "支付宝"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();

        // Colors are assigned to entries in order, so the first entry gets green and the second
        // gets blue.
        colors.add(Color.rgb(128, 194, 105));
        colors.add(Color.rgb(63, 180, 255));

        colors.add(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Values are drawn outside their slices on leader lines whose shape the three line
        // settings above control.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        // Adds a percent sign to the percentages produced by setUsePercentValues.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);

        // Clears any highlighted slice so that a selection from the previous data is not carried
        // over.
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    @Override
    public void onSuccess(HttpModel httpModel) {
        // Only type 0 results are parsed; results of any other type are ignored.
        if (httpModel.getType() == 0) {
            parseStatistics(httpModel.getResult());
        }
    }

    @Override
    public void onError() {
    }


    /**
     * type 0 picks the start date and any other value picks the end date. date sets where the
     * picker opens, and null opens it on the current time.
     */
    private void showDatePicker(String title, final int type, Date date) {

        KeyboardUtils.hideKeyboard(getActivity());

        Calendar calendar = Calendar.getInstance();

        if (date != null) {
            calendar.setTime(date);
        }

        // 时间选择器
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // 开始日期添加对应的结束日期
                if (type == 0) {
                    // The old start is saved before it is overwritten, so that a rejected end date
                    // can restore it.
                    prevStartDate = startDate;
                    startDate = date;
                    startDateText.setText(KeyboardUtils.formatDate(date));
                    // Picking a start always chains straight into the end picker, which opens on
                    // the previous end date if there is one.
                    showDatePicker("请选择结束时间", 1, endDate);

                } else {

                    // The range is checked and queried only when a start exists and is strictly
                    // earlier than the chosen end. Otherwise the end is just stored without a
                    // query.
                    if (startDate != null && startDate.getTime() < date.getTime()) {

                        // A span over 31 days restores the previous start and both labels. It
                        // returns before endDate is changed, so no query runs.
                        if (countDays(startDate, date) > 31) {
                            ToastUtils.show(getActivity(), "时间间隔不能大于31天");
                            startDate = prevStartDate;
                            if (startDate == null) {
                                startDateText.setText("开始时间");
                            } else {
                                startDateText.setText(KeyboardUtils.formatDate(startDate));
                            }
                            if (endDate == null) {
                                endDateText.setText("结束时间");
                            } else {
                                endDateText.setText(KeyboardUtils.formatDate(endDate));
                            }
                            return;
                        }
                        // Custom ranges query with "2" and the start and end dates formatted by
                        // KeyboardUtils.
                        revenuePresenter.queryReport("2", "0", KeyboardUtils.formatDate(startDate), KeyboardUtils.formatDate(date));
                    }

                    // The end date is stored and shown even when the branch above made no query.
                    endDate = date;
                    endDateText.setText(KeyboardUtils.formatDate(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(title)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorOrange))
                .setCancelColor(getResources().getColor(R.color.colorLightBlue))
                .setTitleSize(14)
                .setSubCalSize(14)
                .setRangDate(null, Calendar.getInstance())
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(new Float(2))
                .setDividerColor(getResources().getColor(R.color.gray_deady))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDate(calendar)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", null)
                .isDialog(false).build().show();
    }

    @Override
    public void showLoading() {
        // Guards make show and dismiss act only when the activity is alive and the dialog is in
        // the opposite state.
        if (!getActivity().isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!getActivity().isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        // Daily and monthly hide the custom panel and re-query at once. The custom tab only
        // changes the views; its query waits until a valid date range is picked.
        switch (v.getId()) {
            case R.id.tab_btn_daily:
                summaryText.setVisibility(View.GONE);
                customPanel.setVisibility(View.GONE);
                dailyTab.setTextColor(getResources().getColor(R.color.colorBlue));
                monthlyTab.setTextColor(getResources().getColor(R.color.colorGrayDarkest));
                customTab.setTextColor(getResources().getColor(R.color.colorGrayDarkest));
                dailyTab.setBackgroundResource(R.drawable.tab_btn);
                monthlyTab.setBackgroundResource(R.drawable.tab_btn_bg);
                customTab.setBackgroundResource(R.drawable.tab_btn_bg);
                revenuePresenter.queryReport("0", "0", "", "");
                break;
            case R.id.tab_btn_monthly:
                customPanel.setVisibility(View.GONE);
                summaryText.setVisibility(View.GONE);
                monthlyTab.setTextColor(getResources().getColor(R.color.colorBlue));
                dailyTab.setTextColor(getResources().getColor(R.color.colorGrayDarkest));
                customTab.setTextColor(getResources().getColor(R.color.colorGrayDarkest));
                monthlyTab.setBackgroundResource(R.drawable.tab_btn);
                dailyTab.setBackgroundResource(R.drawable.tab_btn_bg);
                customTab.setBackgroundResource(R.drawable.tab_btn_bg);
                revenuePresenter.queryReport("1", "0", "", "");
                break;
            case R.id.tab_btn_custom_time:
                summaryText.setVisibility(View.VISIBLE);
                customPanel.setVisibility(View.VISIBLE);
                customTab.setTextColor(getResources().getColor(R.color.colorBlue));
                dailyTab.setTextColor(getResources().getColor(R.color.colorGrayDarkest));
                monthlyTab.setTextColor(getResources().getColor(R.color.colorGrayDarkest));
                customTab.setBackgroundResource(R.drawable.tab_btn);
                dailyTab.setBackgroundResource(R.drawable.tab_btn_bg);
                monthlyTab.setBackgroundResource(R.drawable.tab_btn_bg);
                break;
            // 点击开始或结束时间都从开始时间重新选择
            case R.id.start_time:
                // Only the labels are reset; startDate and endDate keep their values and seed the
                // pickers.
                startDateText.setText("开始时间");
                endDateText.setText("结束时间");
                showDatePicker("请选择开始时间", 0, startDate);
                break;
            case R.id.end_time:
                startDateText.setText("开始时间");
                endDateText.setText("结束时间");
                showDatePicker("请选择开始时间", 0, startDate);
                break;
        }
    }
}
