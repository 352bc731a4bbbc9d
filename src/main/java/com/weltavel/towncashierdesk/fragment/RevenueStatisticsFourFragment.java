/*
 * Shows a line chart of visitor counts per day, with tabs for a day view, a week view and a custom
 * date range. loadData creates the presenter and asks for the day report, and replies come back
 * through onSuccess. Those replies go to parseStatistics, which refills visitEntries and
 * timeLabels and then calls drawChart. The x-axis formatter and the marker view read the same
 * timeLabels list, so that list is only cleared and refilled, never replaced. A custom range is
 * picked with two date pickers in a row, start and then end, and the range is checked before it is
 * queried.
 */
package com.weltavel.towncashierdesk.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.LoadingDialog;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.RevenueStatisticsFourModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.MyMarkerView;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import toast.ToastUtils;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.presenter.ReportPresenter;

import com.github.mikephil.charting.utils.ViewPortHandler;

import http.HttpRequestCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Acts as its own click listener, chart selection listener and HTTP callback, so all taps, chart
 * events and presenter replies land in this one class.
 */
public class RevenueStatisticsFourFragment extends MvpBaseFragment implements View.OnClickListener, OnChartValueSelectedListener, HttpRequestCallback<HttpModel> {

    public ReportPresenter statisticsPresenter;
    public LineChart lineChart;
    /**
     * One entry per day index, with x set to the index and y set to that day's visit count;
     * rebuilt in parseStatistics.
     */
    public ArrayList<com.github.mikephil.charting.data.Entry> visitEntries;
    /**
     * Month-day labels kept parallel to visitEntries by index; the marker view and the x-axis
     * formatter hold this exact list instance.
     */
    public List<String> timeLabels;
    public LoadingDialog loadingDialog;
    /**
     * startDate and endDate hold the picked range; lastStartDate keeps the previous start so a
     * rejected range can be undone.
     */
    public Date startDate, endDate, lastStartDate;
    public TextView startTimeView, endTimeView;
    public TextView dayTab, weekTab, customTab;
    public LinearLayout timeRangeLayout;
    /**
     * Shows the 31-day span limit while the custom tab is active.
     */
    public BabushkaText rangeHintText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_revenue_statistics_four;
    }

    @Override
    public void bindViews(View view) {
        lineChart = view.findViewById(R.id.line_chart);//折线图
        dayTab = view.findViewById(R.id.s_four_day);//日
        weekTab = view.findViewById(R.id.s_four_week);//周
        customTab = view.findViewById(R.id.s_four_custom);//自定以
        startTimeView = view.findViewById(R.id.s_four_start_time);//开始时间
        endTimeView = view.findViewById(R.id.s_four_end_time);//结束时间
        TextView rangeTips = view.findViewById(R.id.s_four_tips);//自定义时间提示
        timeRangeLayout = view.findViewById(R.id.s_four_time_range);//自定义时间
        rangeHintText = view.findViewById(R.id.text_range_hint);//时间跨度
    }

    @Override
    public void loadData(boolean isInit) {
        // A new presenter is built on each load with this fragment as its callback, so results
        // arrive in onSuccess.
        statisticsPresenter = new ReportPresenter(getActivity(), this);
        // Uses the same arguments as the day tab, so the chart first opens on the day view.
        statisticsPresenter.queryReport("0", "3", "", "");
    }

    @Override
    public void setupViews() {
        // parseStatistics and the axis formatter rely on these lists being created here first.
        visitEntries = new ArrayList<>();
        timeLabels = new ArrayList<>();

        // Clearing first keeps repeated setup from stacking spans; the hint is built from three
        // spans with the number in the main color, and updateText applies them.
        rangeHintText.clear();
        rangeHintText.addSpan(new BabushkaText.Span.Builder("时间跨度为")
                .setForegroundColor(getResources().getColor(R.color.chart_highlight_orange))
                .build());
        rangeHintText.addSpan(new BabushkaText.Span.Builder("31")
                .setForegroundColor(getResources().getColor(R.color.main_color))
                .build());
        rangeHintText.addSpan(new BabushkaText.Span.Builder("天")
                .setForegroundColor(getResources().getColor(R.color.chart_highlight_orange))
                .build());
        rangeHintText.updateText();

        loadingDialog = new LoadingDialog(getActivity());
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        dayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        customTab.setOnClickListener(this);

        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.getDescription().setEnabled(false);
        // Zoom is turned off, but dragging is turned on below so a long series can still be
        // panned.
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);

        //点击坐标点事件
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setDrawGridBackground(false);
        //坐标点标记展示
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.layout_marker_view);
        mv.setChartView(lineChart);
        // The marker gets the label list so its popup can show the date of the tapped point next
        // to the visitor count.
        mv.setTimeStrList(timeLabels);
        mv.setHintText("访客数");
        lineChart.setMarker(mv);

        lineChart.setDragEnabled(true);


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Any index outside the label list falls back to the raw float; for example, value
                // 5 with five labels prints "5.0".
                if (timeLabels.size() <= value || value < 0) {
                    return String.valueOf(value);
                }
                return timeLabels.get((int) value);
            }
        });
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps ticks on whole indexes, so the (int) cast in the formatter lands on
        // a real label.
        xAxis.setGranularity(1f);
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        AxisBase leftAxis = lineChart.getAxisLeft();
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Negative ticks show as "0", and other ticks are truncated, so 12.7 is shown as
                // "12".
                if (value < 0) {
                    return "0";
                }
                return String.valueOf((int) value);
            }
        });
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularity(1f);

        AxisBase rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(0f, 0f, 0f);
    }

    /**
     * Only a reply with code 1 changes the chart; for any other code the lists and the chart stay
     * as they were.
     */
    public final void parseStatistics(String result) {
        try {
            RevenueStatisticsFourModel model = new Gson().fromJson(result, RevenueStatisticsFourModel.class);
            if (model.getCode() == 1) {
                timeLabels.clear();
                visitEntries.clear();
                // The loop runs over the time list, so the visit list must have at least as many
                // items; a shorter one throws inside the try.
                for (int i = 0; i < model.getData().getTime().size(); i++) {
                    visitEntries.add((new com.github.mikephil.charting.data.Entry(i, Float.parseFloat(model.getData().getVisit_num().get(i)))));
                    // Each time string is split on "-" and parts 1 and 2 are kept, so "YYYY-MM-DD"
                    // becomes the label "MM-DD".
                    String[] timeSpelt = model.getData().getTime().get(i).split("-");
                    timeLabels.add(timeSpelt[1] + "-" + timeSpelt[2]);
                }
                // drawChart is only reached when the whole loop succeeds, because any exception,
                // such as bad JSON, null data, a number that can't be parsed or a short split, is
                // caught and ignored.
                drawChart();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counts the days from date1 to date2 with both ends included, so the result is always one
     * more than the full days between them.
     */
    public final double daysBetween(java.util.Date date1, java.util.Date date2) {
        GregorianCalendar cal1 = new GregorianCalendar();
        GregorianCalendar cal2 = new GregorianCalendar();
        cal1.setTime(date1);
        cal2.setTime(date2);
        // Integer division by the milliseconds in a day drops any part of a day; 30.5 days becomes
        // 30, and the method then returns 31.
        long daysBetween = (cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (1000 * 3600 * 24);
        return (double) (daysBetween + 1);
    }

    /**
     * Builds a fresh data set from visitEntries on every call and replaces the chart data, so the
     * 1500 ms animation replays after each query.
     */
    public final void drawChart() {
        LineDataSet dataSet = new LineDataSet(visitEntries, "运营统计");
        dataSet.setColor(getResources().getColor(R.color.chart_line_yellow));
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleRadius(4f);
        dataSet.setCircleColor(getResources().getColor(R.color.chart_line_yellow));
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        LineData data = new LineData(dataSets);
        // An empty string for every value hides the number labels above the points; values are
        // shown through the marker instead.
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int index, ViewPortHandler viewPortHandler) {
                return "";
            }
        });

        lineChart.setData(data);
        lineChart.animateX(1500);
        Legend legend = lineChart.getLegend();
        // With no legend form and white text on the white background, the legend is hidden.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);
        lineChart.invalidate();
    }


    @Override
    public void onSuccess(HttpModel result) {
        // Only type 0 replies are parsed; any other type is ignored.
        if (result.getType() == 0) {
            parseStatistics(result.getResult());
        }
    }

    @Override
    public void onError() {

    }

    //选择日期
    public final void showDatePicker(String headText, final int type, Date date) {
        // Picker type 0 sets the start date, and any other type sets the end date; the picker
        // opens on the given date, or on now when it is null.
        KeyboardUtils.hideKeyboard(getActivity());
        Calendar selectedDate = Calendar.getInstance();
        if (date != null) {
            selectedDate.setTime(date);
        }
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date selectedTime, View v) {
                if (type == 0) {
                    // The previous start is saved before it is overwritten, and the end picker
                    // then opens at once, so a start is always followed by an end.
                    lastStartDate = startDate;
                    startDate = selectedTime;
                    startTimeView.setText(KeyboardUtils.formatDate(selectedTime));
                    showDatePicker("请选择结束时间", 1, endDate);
                } else {
                    //时间区间结束时间获取规则处理（大于开始时间，间隔不大于31天）
                    if (startDate != null && startDate.getTime() < selectedTime.getTime()) {
                        // For example, a start on day 1 with an end on day 31 gives 31 and passes,
                        // while an end on day 32 gives 32 and is rejected.
                        if (daysBetween(startDate, selectedTime) > 31.0) {
                            ToastUtils.show(getActivity(), "时间间隔不能大于31天");
                            //提示之后时间重置
                            startDate = lastStartDate;
                            if (startDate == null) {
                                startTimeView.setText("开始时间");
                            } else {
                                startTimeView.setText(KeyboardUtils.formatDate(startDate));
                            }
                            if (endDate == null) {
                                endTimeView.setText("结束时间");
                            } else {
                                endTimeView.setText(KeyboardUtils.formatDate(endDate));
                            }
                            return;
                        }
                        //查询指定时间内的数值
                        statisticsPresenter.queryReport("2", "3", KeyboardUtils.formatDate(startDate), KeyboardUtils.formatDate(selectedTime));
                    }
                    // Reached both after a query and when no query was made, so endDate always
                    // takes the new pick unless the range was rejected.
                    endDate = selectedTime;
                    endTimeView.setText(KeyboardUtils.formatDate(selectedTime));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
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
                .setLineSpacingMultiplier(new Float(2))
                .setDividerColor(getResources().getColor(R.color.accent_red))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", null)
                .isDialog(false)
                .build()
                .show();
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    /***
     * 显示等待
     */
    @Override
    public void showLoading() {
        // The loading dialog is not shown over a finishing activity, and it is only shown if it is
        // not already visible.
        if (!getActivity().isFinishing()) {
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    /***
     * 隐藏等待
     */
    @Override
    public void hideLoading() {
        // The same guards apply when dismissing, so calling this twice does nothing the second
        // time.
        if (!getActivity().isFinishing()) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.s_four_start_time:
                // Tapping either date field resets both labels and opens the start picker, so a
                // range is always picked as a start-end pair.
                startTimeView.setText("开始时间");
                endTimeView.setText("结束时间");
                showDatePicker("请选择开始时间", 0, startDate);
                break;
            case R.id.s_four_end_time:
                startTimeView.setText("开始时间");
                endTimeView.setText("结束时间");
                showDatePicker("请选择开始时间", 0, startDate);
                break;
            case R.id.s_four_custom://自定以
                // The custom tab only reveals the range controls and restyles the tabs; no query
                // is sent until an end date is chosen.
                timeRangeLayout.setVisibility(View.VISIBLE);
                rangeHintText.setVisibility(View.VISIBLE);
                customTab.setTextColor(getResources().getColor(R.color.main_color));
                dayTab.setTextColor(getResources().getColor(R.color.app_text_gray));
                weekTab.setTextColor(getResources().getColor(R.color.app_text_gray));
                customTab.setBackgroundResource(R.drawable.shape_rectangle_4_solid_stroke_yellow_e9);
                dayTab.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                weekTab.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                break;
            case R.id.s_four_day://日
                // The day tab hides the range controls, highlights itself and requests the day
                // report, the same one used on first load.
                timeRangeLayout.setVisibility(View.GONE);
                rangeHintText.setVisibility(View.GONE);
                dayTab.setTextColor(getResources().getColor(R.color.main_color));
                weekTab.setTextColor(getResources().getColor(R.color.app_text_gray));
                customTab.setTextColor(getResources().getColor(R.color.app_text_gray));
                dayTab.setBackgroundResource(R.drawable.shape_rectangle_4_solid_stroke_yellow_e9);
                weekTab.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                customTab.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                statisticsPresenter.queryReport("0", "3", "", "");
                break;
            case R.id.s_four_week://周
                timeRangeLayout.setVisibility(View.GONE);
                rangeHintText.setVisibility(View.GONE);
                weekTab.setTextColor(getResources().getColor(R.color.main_color));
                dayTab.setTextColor(getResources().getColor(R.color.app_text_gray));
                customTab.setTextColor(getResources().getColor(R.color.app_text_gray));
                weekTab.setBackgroundResource(R.drawable.shape_rectangle_4_solid_stroke_yellow_e9);
                dayTab.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                customTab.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                // The week tab differs from the day tab only in its highlight and in sending "1"
                // as the first query argument.
                statisticsPresenter.queryReport("1", "3", "", "");
                break;
        }
    }
}
