/*
 * Shows a paged, pull-to-refresh list of account records filtered by a record type and a date
 * range, with a total amount that comes from the first page. Tapping the type bar opens a
 * three-entry drop-down, and tapping a date label opens a day picker. Each accepted change resets
 * page to 1 and calls loadRecords, which sends page, range and type to the presenter. Responses
 * come back through onSuccess into parseBillList, which replaces the list for page 1 or appends
 * later pages and ends the matching refresh or load-more. The fields page, startDate, endDate and
 * tempStartDate are shared by these callbacks, and a null date stands for today.
 */
package com.weltavel.towncashierdesk.activity;

import popup.PopupBuilder;

import app.adapter.BillDetailAdapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.BillDetailDropMenuAdapter;
import com.weltavel.towncashierdesk.model.BillDetailListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;

import http.HttpRequestCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.AccountRecordPresenter;

import statusbar.StatusBarUtils;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import toast.ToastUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class BillDetailActivity extends MvpBaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, HttpRequestCallback<HttpModel> {
    /**
     * The position picked in the type drop-down, as a string ("0" for the first entry, "1" and "2"
     * for the others), sent with every request.
     */
    private String queryType = "0";
    private AccountRecordPresenter presenter;
    /**
     * startDate and endDate stay null until the user accepts a pick, and until then labels and
     * requests use today. tempStartDate keeps the last accepted start so that a rejected or
     * cancelled end pick can restore it.
     */
    private Date startDate, endDate, today, tempStartDate;
    private PopupBuilder popupWindow;
    /**
     * 1-based number of the page being requested: 1 replaces the list and ends a refresh, higher
     * pages append and end a load-more.
     */
    private int page;
    private ConstraintLayout typeLayout;
    /**
     * The same list instance the adapter shows, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<BillDetailListModel.DataBean.ListDataBean> dataList;
    private TextView typeTextView, startDateText, endDateText, totalAmountText, titleText,emptyText;
    private BillDetailAdapter billAdapter;
    private ImageView backButton,emptyImage;
    private LinearLayout filterBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    @Override
    public int createContentView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initData() {
        typeTextView = findViewById(R.id.type_textview);
        recyclerView = findViewById(R.id.bill_list_recyclerview);
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_text);
        filterBar = findViewById(R.id.filter_bar);
        typeLayout = findViewById(R.id.type_layout);
        startDateText = findViewById(R.id.start_date_textview);
        totalAmountText = findViewById(R.id.total_textview);
        endDateText = findViewById(R.id.end_date_textview);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyImage=findViewById(R.id.empty_image);
        emptyText=findViewById(R.id.empty_text);
    }

    @Override
    public void initPresenter(boolean isInstanceStateNotNull) {
        // The activity is both the presenter's view and its response callback. The first request
        // is sent as soon as the presenter exists.
        presenter = new AccountRecordPresenter(this, this);
        loadRecords();
    }

    /** Asks for the page of records of the type and range shown; an unpicked date is today, as its label shows. */
    private void loadRecords() {
        presenter.loadAccountRecords(page, KeyboardUtils.getTimeStr(startDate == null ? today : startDate),
                KeyboardUtils.getTimeStr(endDate == null ? today : endDate), queryType);
    }

    @Override
    public void initViews() {
        // Captured once, so a screen left open past midnight keeps the earlier day as its default.
        today = new Date();
        page = 1;
        MMKV mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        mmkv.decodeString("userId", "");
        dataList = new ArrayList<>();
        titleText.setTextColor(getResources().getColor(R.color.white));
        titleText.setText("账单明细");
        startDateText.setText(KeyboardUtils.formatDate(today));
        endDateText.setText(KeyboardUtils.formatDate(today));
        typeLayout.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        // The adapter holds dataList itself, which is why parseBillList's clear and addAll show up
        // after a notify.
        billAdapter = new BillDetailAdapter(R.layout.item_bill_detail, dataList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));//设置分割线
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(billAdapter);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(mClassicsFooter);
        // A pull-up runs onLoadMore for the next page and a pull-down runs onRefresh for page 1.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
        backButton.setOnClickListener(this);
    }

    /**
     * Reads the "code" field of the response text first and maps the whole text with Gson only on
     * success. For example, a second page of 10 rows after 20 shown leaves 30 rows and the total
     * label unchanged, since only page 1 sets the total.
     */
    private void parseBillList(String data) {
        try {
            JSONObject object = new JSONObject(data);
            int code = object.optInt("code");
            // A code of 1 marks success. Any other code shows the server's "info" message and ends
            // the refresh or load-more, and the list is left untouched.
            if (code == 1) {
                BillDetailListModel billListModel = new Gson().fromJson(data, BillDetailListModel.class);
                // Page 1 alone carries the shown total and drops the old rows before the new ones
                // are added.
                if (page == 1) {
                    totalAmountText.setText("¥"+billListModel.getData().getTotal_amount() + "元");
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                dataList.addAll(billListModel.getData().getList_data());
                billAdapter.notifyDataSetChanged();
                // The empty picture and text follow the size of the combined list, not of the page
                // just received.
                if(dataList.size()==0)
                {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    emptyText.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.show(this, object.optString("info"));
                finishPaging();
            }
        } catch (Exception e) {
            ToastUtils.show(this, "数据解析失败");
            finishPaging();
        }

    }

    /** Ends the pending refresh or load-more after a failed response; a failed later page is requested again next time. */
    private void finishPaging() {
        // onLoadMore raised page before sending, so a failed load-more lowers it again. For
        // example, a failed page 3 sets page back to 2, and the next pull-up asks for 3 again.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            page--;
        }
    }

    /**
     * Subtracts dateOne's milliseconds from dateTwo's and divides by the 86,400,000 ms in a day
     * using long division, so whole days remain before the result becomes a double. For example,
     * 31.5 days apart gives 31.0.
     */
    private double getDaysBetween(Date dateOne, Date dateTwo) {
        Calendar gregorianCalendarOne = new GregorianCalendar();
        Calendar gregorianCalendarTwo = new GregorianCalendar();
        gregorianCalendarOne.setTime(dateOne);
        gregorianCalendarTwo.setTime(dateTwo);
        long timeOne = gregorianCalendarTwo.getTimeInMillis();
        long timeTwo = gregorianCalendarOne.getTimeInMillis();
        long oneDay = 60 * 60 * 24 * 1000;
        return (timeOne - timeTwo) / oneDay;
    }

    /**
     * Fills the drop-down inside the given popup view. The clicked position becomes queryType, so
     * the entry order must match the type codes the request expects.
     */
    private void showTypeDropMenu(View view) {
        ArrayList<String> list = new ArrayList<>();
        list.add("所有类型");
        list.add("结算收入");
        list.add("结算支出");
        RecyclerView menuList = view.findViewById(R.id.drop_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        menuList.setLayoutManager(layoutManager);
        BillDetailDropMenuAdapter adapter = new BillDetailDropMenuAdapter(R.layout.item_drop_menu, list);
        menuList.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // popupWindow is assigned in showFilterPopup right after this method returns,
                // which is before any item can be clicked.
                popupWindow.dismiss();
                queryType = String.valueOf(position);
                typeTextView.setText(list.get(position));
                // A new type starts again from page 1, so the old rows are replaced and not
                // appended.
                page = 1;
                loadRecords();
            }
        });
    }

    @Override
    public void onSuccess(HttpModel response) {
        String json = validateJson(response.getResult());
        parseBillList(json);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; finishPaging lowers it again if the response
        // fails.
        page++;
        loadRecords();
    }

    /**
     * type 0 picks the start date and type 1 the end date. currentDate preselects the wheel, or
     * the current time if null. Only year, month and day are shown, and no day after the current
     * moment can be picked.
     */
    private void showDatePicker(final String hint, final int type, Date currentDate) {
        KeyboardUtils.hideKeyboard(this);
        final Calendar calendar = Calendar.getInstance();// 获取日期对象
        if (currentDate != null) {
            calendar.setTime(currentDate);
        }
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 0) {
                    // Keeps the previously accepted start before overwriting it. The end picker
                    // then opens straight away, and no request is sent until an end date is
                    // accepted.
                    tempStartDate = startDate;
                    startDate = date;
                    startDateText.setText(KeyboardUtils.formatDate(date));
                    showDatePicker("请选择结束时间", 1, endDate);//选择完开始日期之后弹出选择结束日期dialog
                } else {
                    // An end before the start rolls back the just-picked start to tempStartDate
                    // and resets both labels from the accepted dates, or today where none is set,
                    // before the toast.
                    if (startDate != null && (startDate.getTime() / 1000000) > (date.getTime() / 1000000)) {
                        startDate = tempStartDate;
                        if (startDate == null) {
                            startDateText.setText(KeyboardUtils.formatDate(today));
                        } else {
                            startDateText.setText(KeyboardUtils.formatDate(startDate));
                        }
                        if (endDate == null) {
                            endDateText.setText(KeyboardUtils.formatDate(today));
                        } else {
                            endDateText.setText(KeyboardUtils.formatDate(endDate));
                        }
                        ToastUtils.show(BillDetailActivity.this, "结束时间不能小于开始时间");
                    } else {
                        // Only an end later than a set start is checked and applied. For example,
                        // with a start on Jan 1, an end on Feb 1 at the same time of day is 31
                        // days and accepted, while Feb 2 is 32 days and rolled back like an end
                        // before the start.
                        if (startDate != null && startDate.getTime() < date.getTime()) {
                            if (getDaysBetween(startDate, date) > 31) {
                                startDate = tempStartDate;
                                if (startDate == null) {
                                    startDateText.setText(KeyboardUtils.formatDate(today));
                                } else {
                                    startDateText.setText(KeyboardUtils.formatDate(startDate));
                                }
                                if (endDate == null) {
                                    endDateText.setText(KeyboardUtils.formatDate(today));
                                } else {
                                    endDateText.setText(KeyboardUtils.formatDate(endDate));
                                }
                                ToastUtils.show(BillDetailActivity.this, "最大查询时间不能大于31天");
                            } else {
                                // Accepting the pair makes this start the new fallback in
                                // tempStartDate and reloads from page 1.
                                endDate = date;
                                tempStartDate = startDate;
                                endDateText.setText(KeyboardUtils.formatDate(date));
                                page = 1;
                                loadRecords();
                            }
                        }
                    }
                }
            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the end picker undoes a start picked just before it in the same pair.
                // Cancelling the start picker changes nothing because nothing has been committed
                // yet.
                if (type == 1) {
                    startDate = tempStartDate;
                    startDateText.setText(KeyboardUtils.formatDate(startDate == null ? today : startDate));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(14)
                .setSubCalSize(14)
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setTitleText(hint)
                .setRangDate(null, Calendar.getInstance())
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(new Float(2))
                .setDividerColor(getResources().getColor(R.color.divider))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDate(calendar)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", null)
                .isDialog(false)
                .build()
                .show();
    }

    private void showFilterPopup() {
        // The menu list is wired before the popup is built. The popup drops below the filter bar,
        // full width, 5 pixels lower.
        View popView = LayoutInflater.from(this).inflate(R.layout.drop_down_menu, null);
        showTypeDropMenu(popView);
        popupWindow = new PopupBuilder.Builder(this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAsDropDown(filterBar, 0, 5);
    }

    @Override
    public void onError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {
        // Each date label opens the picker preselected with its accepted date, or the current time
        // if none has been picked yet.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.start_date_textview:
                showDatePicker("请选择开始时间", 0, startDate);
                break;
            case R.id.end_date_textview:
                showDatePicker("请选择结束时间", 1, endDate);
                break;
            case R.id.type_layout:
                showFilterPopup();
                break;
        }
    }
}
