/*
 * Hosts a revenue statistics screen whose four tab pages are separate fragments in a view pager,
 * with a date filter dialog behind the filter button. initData looks up the views and initViews
 * then uses them, so initData must run first or every view field used there is still null.
 * initViews builds the fragments, hands them with their titles to a TabPagerAdapter and links the
 * tab bar to the pager. onClick then either finishes the screen or opens the dialog.
 */
package com.weltavel.towncashierdesk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.StatsDialog;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.fragment.RevenueStatisticsFourFragment;
import com.weltavel.towncashierdesk.fragment.RevenueStatisticsOneFragment;
import com.weltavel.towncashierdesk.fragment.RevenueStatisticsThreeFragment;
import com.weltavel.towncashierdesk.fragment.RevenueStatisticsTwoFragment;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;

import app.adapter.TabPagerAdapter;

import statusbar.StatusBarUtils;

/**
 * Package:com.weltavel.towncashierdesk.activity
 * Describe: 营收统计
 */
public class NewRevenueStatisticsActivity extends MvpBaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleText;

    //标签栏
    public XTabLayout tabLayout;
    /**
     * Tab labels, where entry i names fragments[i], so adding a page means growing this array, the
     * fragments array and its fill in step.
     */
    public String[] titles = {"实际收益", "订单统计", "商品统计", "访客统计"};

    //viewpager
    public SlideViewPager viewPager;
    public Fragment[] fragments;
    public RevenueStatisticsOneFragment oneFragment;
    public RevenueStatisticsTwoFragment twoFragment;
    public RevenueStatisticsThreeFragment threeFragment;
    public RevenueStatisticsFourFragment fourFragment;
    public TabPagerAdapter pagerAdapter;

    //右侧按钮
    public ImageView rightButton, filterButton;

    public StatsDialog loadingDialog;

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(NewRevenueStatisticsActivity.this,
                getResources().getColor(R.color.main_title_bg_2));

        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        rightButton = findViewById(R.id.right_button);
        filterButton = findViewById(R.id.filter_button);
    }

    @Override
    public void initPresenter(boolean isRefresh) {
    }

    @Override
    public void initViews() {

        // Sized for the four fragments placed in slots 0 to 3 below, one per title.
        fragments = new Fragment[4];
        //日期选择
        loadingDialog = new StatsDialog(this);

        titleText.setText("营收统计");

        tabLayout.setTabMode(1);
        rightButton.setVisibility(View.VISIBLE);

        //创建fragment
        oneFragment = new RevenueStatisticsOneFragment();
        twoFragment = new RevenueStatisticsTwoFragment();
        threeFragment = new RevenueStatisticsThreeFragment();
        fourFragment = new RevenueStatisticsFourFragment();

        fragments[0] = oneFragment;
        fragments[1] = twoFragment;
        fragments[2] = threeFragment;
        fragments[3] = fourFragment;

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        // The same titles array is passed for both title arguments.
        pagerAdapter.setTitles(titles, titles);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setIsScanScroll(false);
        // Called after setAdapter so the tab bar has the adapter's pages and titles to build its
        // tabs from.
        tabLayout.setupWithViewPager(viewPager);

        filterButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.filter_button:
                // The null check covers a click arriving before initViews creates the dialog, and
                // the isShowing check keeps a second tap from showing it again while it is open.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                break;
        }
    }

    @Override
    public int createContentView() {
        return R.layout.activity_new_revenue_statics;
    }
}
