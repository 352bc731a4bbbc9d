/*
 * Shows revenue statistics in two pages, a day fragment and a month fragment, inside a
 * non-swipeable pager. Both fragments get the store id from the "id" extra, and a TabLayout is
 * linked to the pager so tab taps switch pages. The back icon finishes the activity. The
 * tab-selection callbacks are empty because setupWithViewPager already handles page switching.
 */
package com.weltavel.towncashierdesk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.ViewPageAdapter;
import com.weltavel.towncashierdesk.fragment.RevenueDayFragment;
import com.weltavel.towncashierdesk.fragment.RevenueMonthFragment;
import com.weltavel.towncashierdesk.presenter.PromoteControlPresenter;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;
import com.google.android.material.tabs.TabLayout;
import com.leaf.library.StatusBarUtil;

public class RevenueStatisticsActivity extends MvpBaseActivity implements View.OnClickListener, TabLayout.BaseOnTabSelectedListener {

    private TabLayout tl_title;
    private SlideViewPager mSlideViewPager;
    private RevenueDayFragment mRevenueDayFragment;
    private RevenueMonthFragment mRevenueMonthFragment;
    private ViewPageAdapter mViewPageAdapter;
    private ImageView iv_back;
    private TextView tv_title;
    private PromoteControlPresenter mPresenter;
    private String storeId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_revenue_statistics;
    }

    @Override
    protected void getView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bar));
        tl_title = findViewById(R.id.tl_title);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        mSlideViewPager = findViewById(R.id.svp);

    }

    @Override
    protected void setListener() {
        tv_title.setText("营收统计");
        storeId = getIntent().getStringExtra("id");
        mRevenueDayFragment = new RevenueDayFragment();
        mRevenueMonthFragment = new RevenueMonthFragment();
        mRevenueDayFragment.setStoreId(storeId);
        mRevenueMonthFragment.setStoreId(storeId);
        Fragment[] fragments = {mRevenueDayFragment, mRevenueMonthFragment};
        mViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);

        mSlideViewPager.setAdapter(mViewPageAdapter);
        mSlideViewPager.setIsScanScroll(false);
        // A limit equal to the page count keeps both fragments alive across tab switches.
        mSlideViewPager.setOffscreenPageLimit(fragments.length);

        // Creates one tab per adapter page. The texts set on the next lines replace whatever
        // titles the adapter supplied.
        tl_title.setupWithViewPager(mSlideViewPager, false);
        // getTabAt returns a tab here only because the adapter holds exactly two fragments. Fewer
        // pages would leave it null.
        tl_title.getTabAt(0).setText("日报");
        tl_title.getTabAt(1).setText("月报");
        iv_back.setOnClickListener(this);
        tl_title.addOnTabSelectedListener(this);
    }

    @Override
    protected void setData(boolean isRefresh) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
