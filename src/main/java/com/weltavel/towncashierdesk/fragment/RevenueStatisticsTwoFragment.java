/*
 * Shows revenue statistics as two line charts, one for order counts and one for the customer unit
 * value, with three tabs and a start/end date picker. bindViews finds the views, setupViews styles
 * both charts and wires the listeners, and loadData creates the presenter and sends the first
 * report query. The presenter's response arrives in onSuccess, which hands the JSON to
 * parseStatisticsJson; that refills the shared lists and redraws both charts. timeLabels is read
 * by both axis formatters and both marker views, so x index i means the i-th time entry of the
 * latest response in every chart. A range is picked start first, then end, and a valid range of at
 * most 31 days sends a new query.
 */
package com.weltavel.towncashierdesk.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.LoadingDialog;

import app.presenter.ReportPresenter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.RevenueStatisticsTwoModel;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import toast.ToastUtils;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import http.HttpRequestCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 描述:营业额统计_统计视图
 */
public class RevenueStatisticsTwoFragment extends MvpBaseFragment
        implements OnChartValueSelectedListener, HttpRequestCallback<HttpModel>, View.OnClickListener
{

    /**
     * Chart of order counts; its x values are indexes into timeLabels.
     */
    public LineChart orderChart;
    /**
     * Chart of customer unit values, indexed the same way as orderChart.
     */
    public LineChart customerUnitChart;
    public TextView tabOverview;
    public TextView tabDetail;
    public TextView tabChart;
    public TextView startDateText;
    public TextView endDateText;
    /**
     * Created in setupViews, so showLoading and hideLoading check it for null in case they run
     * earlier.
     */
    public LoadingDialog loadingDialog;//加载框
    /**
     * Entry x is the loop index from parseStatisticsJson, so entry i lines up with
     * timeLabels.get(i).
     */
    public ArrayList<Entry> orderEntries;
    public ArrayList<Entry> customerUnitEntries;
    /**
     * Filled as month-day strings; cleared and refilled in place so the instance handed to both
     * marker views in setup stays the one being updated.
     */
    public List<String> timeLabels;//X轴的时间
    public MyMarkerView markerView;
    public BabushkaText legendText;
    public LinearLayout chartLayout;
    /**
     * Set by the start picker; the end picker compares against it before querying.
     */
    public Date startDate;
    public Date endDate;
    /**
     * Start date from before the latest start pick, restored when the chosen range turns out
     * longer than 31 days.
     */
    public Date lastStartDate;
    /**
     * Created in loadData; onClick and the end picker call it, so they depend on loadData having
     * run first.
     */
    public ReportPresenter presenter;

    @Override public void bindViews(View root)
    {
        orderChart = root.findViewById(R.id.order_chart);
        customerUnitChart = root.findViewById(R.id.customer_unit_chart);
        tabOverview = root.findViewById(R.id.tab_overview);
        tabDetail = root.findViewById(R.id.tab_detail);
        tabChart = root.findViewById(R.id.tab_chart);
        startDateText = root.findViewById(R.id.start_date);
        endDateText = root.findViewById(R.id.end_date);
        TextView confirm = root.findViewById(R.id.confirm);
        chartLayout = root.findViewById(R.id.chart_layout);
        legendText = root.findViewById(R.id.legend_text);
    }

    /**
     * Builds the presenter with this fragment as its callback and asks for the default report; its
     * answer comes back through onSuccess.
     */
    @Override public void loadData(boolean showLoading)
    {
        presenter = new ReportPresenter(getAttachActivity(), this);
        presenter.queryReport("0", "1", "", "");
    }

    @Override public void setupViews()
    {
        // Builds the hint "time span is 31 days" from three spans, with the number in the main
        // color; 31 is the same limit the end picker enforces.
        legendText.clear();
        legendText.addSpan(new BabushkaText.Span.Builder("时间跨度为")
                .setForegroundColor(getResources().getColor(R.color.chart_highlight_orange))
                .build());
        legendText.addSpan(new BabushkaText.Span.Builder("31")
                .setForegroundColor(getResources().getColor(R.color.main_color))
                .build());
        legendText.addSpan(new BabushkaText.Span.Builder("天")
                .setForegroundColor(getResources().getColor(R.color.chart_highlight_orange))
                .build());
        legendText.updateText();
        loadingDialog = new LoadingDialog(getAttachActivity());
        // The lists must exist before the marker views receive timeLabels below and before any
        // response is parsed.
        orderEntries = new ArrayList<>();
        customerUnitEntries = new ArrayList<>();
        timeLabels = new ArrayList<>();
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        tabOverview.setOnClickListener(this);
        tabDetail.setOnClickListener(this);
        tabChart.setOnClickListener(this);

        orderChart.setBackgroundColor(Color.WHITE);
        orderChart.getDescription().setEnabled(false);
        orderChart.setPinchZoom(false);
        orderChart.setScaleEnabled(false);
        // Both charts share this fragment as selection listener, whose callbacks do nothing.
        orderChart.setOnChartValueSelectedListener(this);
        orderChart.setDrawGridBackground(false);
        markerView = new MyMarkerView(getAttachActivity(), R.layout.layout_marker_view);
        markerView.setChartView(orderChart);
        markerView.setHintText("订单量");
        // Both marker views get this same list, so they show the labels of whatever the last parse
        // put in it.
        markerView.setTimeStrList(timeLabels);
        orderChart.setMarker(markerView);
        orderChart.setDragEnabled(true);
        orderChart.getAxisLeft().setDrawZeroLine(true);

        XAxis xAxis = orderChart.getXAxis();
        xAxis.setDrawGridLines(false);
        // A step of 1 keeps axis labels on whole indexes, which the formatter below casts to int.
        xAxis.setGranularity(1f);
        xAxis.enableGridDashedLine(0, 0, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter()
        {
            // Maps an x value to its label while it lies inside the list, e.g. with three labels
            // 2.0 gives timeLabels.get(2) and 3.0 falls back to "3.0". The field is read on each
            // call, so new labels show without setting a new formatter.
            @Override public String getFormattedValue(float value, AxisBase axis)
            {
                if (timeLabels.size() <= value || value < 0)
                {
                    return String.valueOf(value);
                }
                return timeLabels.get((int) value);
            }
        });

        AxisBase yAxis = orderChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setGranularity(1f);
        // Only the left axis is kept; the right one is turned off.
        orderChart.getAxisRight().setEnabled(false);
        yAxis.enableGridDashedLine(0f, 0f, 0f);
        // The customer unit chart gets the same setup, with its own marker view.
        setupCustomerUnitChart();
    }

    /**
     * Keeps to the response's time list for the loop length, so the order count and customer unit
     * lists must be at least that long and hold numeric strings. Any exception, such as an index
     * past the end or a value that does not parse, is caught and ignored, and neither chart is
     * redrawn for that response.
     */
    public final void parseStatisticsJson(String json)
    {
        try
        {
            RevenueStatisticsTwoModel reportStatisticsModel = new Gson().fromJson(json, RevenueStatisticsTwoModel.class);
            // Only code 1 changes anything; any other code leaves the lists and charts as they
            // were.
            if (reportStatisticsModel.getCode() == 1)
            {
                timeLabels.clear();
                orderEntries.clear();
                customerUnitEntries.clear();
                for (int i = 0; i < reportStatisticsModel.getData().getTime().size(); i++)
                {
                    orderEntries.add(new Entry(i, Float.parseFloat(reportStatisticsModel.getData().getOrder_count().get(i))));
                    customerUnitEntries.add(new Entry(i, Float.parseFloat(reportStatisticsModel.getData().getCustomer_unit().get(i))));
                    // Splits on dashes and keeps the second and third parts, so a year-month-day
                    // value becomes month-day; a value with fewer than three parts throws and is
                    // caught below.
                    String[] splitData = reportStatisticsModel.getData().getTime().get(i).split("-");
                    timeLabels.add(splitData[1] + "-" + splitData[2]);
                }
                // Redraws from the refilled lists, after all three have been rebuilt to the same
                // length.
                renderOrderChart();
                renderCustomerUnitChart();
            }
        } catch (Exception e)
        {
        }
    }

    /**
     * 求两个日期差
     */
    public final double daysBetween(Date firstData, Date lastData)
    {
        //声明两个日历
        GregorianCalendar firstGc = new GregorianCalendar();
        GregorianCalendar lastGc = new GregorianCalendar();
        firstGc.setTime(firstData);
        lastGc.setTime(lastData);
        // The millisecond gap is divided as a long, so any partial day is dropped, and one is
        // added to count both ends. A gap of exactly 30 days gives 31, as does 30.5 days, while 31
        // days gives 32 and is rejected by the end picker.
        double days = (lastGc.getTimeInMillis() - firstGc.getTimeInMillis()) / (1000 * 60 * 60 * 24) + 1;
        return days;
    }

    //客单价图表配置
    public final void setupCustomerUnitChart()
    {
        customerUnitChart.setBackgroundColor(Color.WHITE);
        customerUnitChart.getDescription().setEnabled(false);
        customerUnitChart.setPinchZoom(false);
        customerUnitChart.setScaleEnabled(false);
        customerUnitChart.setOnChartValueSelectedListener(this);
        customerUnitChart.setDrawGridBackground(false);
        customerUnitChart.getAxisLeft().setDrawZeroLine(true);
        // Local marker, separate from the field markerView used by the order chart.
        MyMarkerView markerView = new MyMarkerView(getAttachActivity(), R.layout.layout_marker_view);
        markerView.setChartView(customerUnitChart);
        markerView.setHintText("客单价");
        markerView.setTimeStrList(timeLabels);
        customerUnitChart.setMarker(markerView);
        customerUnitChart.setDragEnabled(true);
        XAxis xAxis = customerUnitChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.enableGridDashedLine(0, 0, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter()
        {
            @Override public String getFormattedValue(float value, AxisBase axis)
            {
                // Same index-to-label mapping as the order chart formatter.
                if (timeLabels.size() <= value || value < 0)
                {
                    return String.valueOf(value);
                }
                return timeLabels.get((int) value);
            }
        });
        AxisBase yAxis = customerUnitChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        customerUnitChart.getAxisRight().setEnabled(false);
        yAxis.enableGridDashedLine(0f, 0f, 0f);
    }

    //客单价图表数据渲染
    public final void renderCustomerUnitChart()
    {
        // Empty label, and the legend below has no form and white text on the white background, so
        // it shows nothing visible.
        LineDataSet lineDataSet = new LineDataSet(customerUnitEntries, "");
        //设置曲线的颜色
        lineDataSet.setColor(getResources().getColor(R.color.chart_line_yellow));
        //设置线宽
        lineDataSet.setLineWidth(1.5f);
        //设置圆点大小
        lineDataSet.setCircleRadius(4f);
        //圆点颜色
        lineDataSet.setCircleColor(getResources().getColor(R.color.chart_line_yellow));
        //设置曲线是否平滑
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);
        // Returning an empty string hides the number drawn beside each point.
        data.setValueFormatter(new com.github.mikephil.charting.formatter.IValueFormatter()
        {
            @Override public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler handler) { return ""; }
        });
        customerUnitChart.setData(data);
        // Plays a 1500 ms left-to-right animation every time new data is set.
        customerUnitChart.animateX(1500);

        //设置图例和颜色
        Legend legend = customerUnitChart.getLegend();
        // 不显示图例图形
        legend.setForm(Legend.LegendForm.NONE);
        //设置图例文本颜色
        legend.setTextColor(Color.WHITE);
    }

    //下单量折线图表数据
    public final void renderOrderChart()
    {
        // Same styling as the customer unit chart, fed from orderEntries.
        LineDataSet lineDataSet = new LineDataSet(orderEntries, "");
        //设置曲线的颜色
        lineDataSet.setColor(getResources().getColor(R.color.chart_line_yellow));
        //设置线宽
        lineDataSet.setLineWidth(1.5f);
        //设置圆点大小
        lineDataSet.setCircleRadius(4f);
        //圆点颜色
        lineDataSet.setCircleColor(getResources().getColor(R.color.chart_line_yellow));
        //设置曲线是否平滑
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.IValueFormatter()
        {
            @Override public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler handler) { return ""; }
        });
        // setData replaces the previous LineData, so each response fully redraws the chart.
        orderChart.setData(data);
        orderChart.animateX(1500);

        //设置图例和颜色
        Legend legend = orderChart.getLegend();
        // 不显示图例图形
        legend.setForm(Legend.LegendForm.NONE);
        //设置图例文本颜色
        legend.setTextColor(Color.WHITE);
    }


    @Override public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h)
    {

    }

    @Override public void onNothingSelected()
    {

    }

    @Override public void onError()
    {

    }

    /**
     * Only type 0 responses are parsed into the charts; others are ignored here.
     */
    @Override public void onSuccess(HttpModel httpModel)
    {
        if (httpModel.getType() == 0)
        {
            parseStatisticsJson(httpModel.getResult());
        }
    }

    //时间控件
    public final void showDatePicker(String str, int mode, final Date dataDefault)
    {
        KeyboardUtils.hideKeyboard(getAttachActivity());
        Calendar calendar = Calendar.getInstance();
        if (dataDefault != null)
        {
            calendar.setTime(dataDefault);
        }
        new TimePickerBuilder(getAttachActivity(), new OnTimeSelectListener()
        {
            @Override public void onTimeSelect(Date date, View v)
            {
                if (mode == 0)
                {
                    // The previous start is saved first so an oversized range can roll it back.
                    lastStartDate = startDate;
                    startDate = date;
                    startDateText.setText(KeyboardUtils.formatDate(date));
                    // Chains straight into the end picker, starting at the last end date.
                    showDatePicker("请选择结束时间", 1, endDate);
                } else
                {
                    if (startDate != null)
                    {
                        // A query runs only when a start exists and lies strictly before the
                        // chosen end; otherwise the end date is still stored and shown but no
                        // query is sent.
                        if (startDate.getTime() < date.getTime())
                        {
                            if (daysBetween(startDate, date) > 31)
                            {
                                ToastUtils.show(getAttachActivity(), "时间间隔不能大于31天");
                                // Rolls back to the earlier start and shows the last accepted
                                // dates, or the placeholder texts if none were set, and returns
                                // before endDate changes.
                                startDate = lastStartDate;
                                if (startDate == null)
                                {
                                    startDateText.setText("开始时间");
                                } else
                                {
                                    startDateText.setText(KeyboardUtils.formatDate(startDate));
                                }
                                if (endDate == null)
                                {
                                    endDateText.setText("结束时间");
                                } else
                                {
                                    endDateText.setText(KeyboardUtils.formatDate(endDate));
                                }
                                return;
                            } else
                            {
                                // The range is at most 31 days, so the report for it is requested
                                // with both dates formatted by KeyboardUtils.formatDate.
                                presenter.queryReport("2", "1", KeyboardUtils.formatDate(startDate), KeyboardUtils.formatDate(date));
                            }
                        }
                    }
                    endDate = date;
                    endDateText.setText(KeyboardUtils.formatDate(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleText(str)//标题文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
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
                .setDate(calendar)//设置默认时间
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", null)
                .isDialog(false)
                .build()
                .show();
    }

    @Override public int getLayoutId()
    {
        return R.layout.fragment_revenue_statistics_two;
    }

    @Override public void showLoading()
    {
        // Skips the dialog when the activity is finishing, so no dialog is shown on a closing
        // window.
        if (!getAttachActivity().isFinishing())
        {
            if (loadingDialog != null)
            {
                if (!loadingDialog.isShowing())
                {
                    loadingDialog.show();
                }
            }
        }
    }

    @Override public void hideLoading()
    {
        // Same guards as showLoading, dismissing only if the dialog is up.
        if (!getAttachActivity().isFinishing())
        {
            if (loadingDialog != null)
            {
                if (loadingDialog.isShowing())
                {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Overview and detail hide the chart area and send a new query; the chart tab only shows the
     * chart area and relies on the data from the last parsed response. The selected tab gets the
     * main color and outlined shape, the others gray.
     */
    @Override public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tab_overview:
                legendText.setVisibility(View.GONE);
                chartLayout.setVisibility(View.GONE);
                tabOverview.setTextColor(getResources().getColor(R.color.main_color));
                tabDetail.setTextColor(getResources().getColor(R.color.app_text_gray));
                tabChart.setTextColor(getResources().getColor(R.color.app_text_gray));
                tabOverview.setBackgroundResource(R.drawable.shape_rectangle_4_solid_stroke_yellow_e9);
                tabDetail.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                tabChart.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                presenter.queryReport("0", "1", "", "");
                break;
            case R.id.tab_detail:
                chartLayout.setVisibility(View.GONE);
                legendText.setVisibility(View.GONE);
                tabOverview.setTextColor(getResources().getColor(R.color.app_text_gray));
                tabDetail.setTextColor(getResources().getColor(R.color.main_color));
                tabChart.setTextColor(getResources().getColor(R.color.app_text_gray));
                tabOverview.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                tabDetail.setBackgroundResource(R.drawable.shape_rectangle_4_solid_stroke_yellow_e9);
                tabChart.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                presenter.queryReport("1", "1", "", "");
                break;
            case R.id.tab_chart:
                legendText.setVisibility(View.VISIBLE);
                chartLayout.setVisibility(View.VISIBLE);
                tabOverview.setTextColor(getResources().getColor(R.color.app_text_gray));
                tabDetail.setTextColor(getResources().getColor(R.color.app_text_gray));
                tabChart.setTextColor(getResources().getColor(R.color.main_color));
                tabOverview.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                tabDetail.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f0);
                tabChart.setBackgroundResource(R.drawable.shape_rectangle_4_solid_stroke_yellow_e9);
                break;
            case R.id.start_date:
                // Both texts reset to their placeholders before picking starts, while startDate
                // and endDate keep their values until a pick changes them.
                startDateText.setText("开始时间");
                endDateText.setText("结束时间");
                showDatePicker("请选择开始时间", 0, startDate);
                break;
            case R.id.end_date:
                // Tapping the end date also starts from the start picker, so a range is always
                // picked as a pair.
                startDateText.setText("开始时间");
                endDateText.setText("结束时间");
                showDatePicker("请选择开始时间", 0, startDate);
                break;
            default:
                break;
        }
    }

}
