/*
 * Hosts four fragments (store operation, success cases, join guide and common questions) as pages
 * of a custom pager bound to a tab layout. The back button is the only click it handles. It makes
 * no requests, and the presenter hook and every HTTP and tab callback are left empty.
 */
package com.weltavel.towncashierdesk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.fragment.JoinPointFragment;
import com.weltavel.towncashierdesk.fragment.StoreOperationFragment;
import com.weltavel.towncashierdesk.fragment.SuccessCaseFragment;
import com.weltavel.towncashierdesk.fragment.UsuallyQuestionFragment;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;
import com.google.android.material.tabs.TabLayout;

import app.adapter.FragmentArrayPagerAdapter;

import com.leaf.library.StatusBarUtil;

import http.HttpRequestCallback;

public class StoreOperationActivity extends MvpBaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, HttpRequestCallback<HttpModel> {

    public TabLayout tabLayout;
    public SlideViewPager viewPager;
    public StoreOperationFragment operationFragment;
    public SuccessCaseFragment successCaseFragment;
    public JoinPointFragment joinPointFragment;
    public UsuallyQuestionFragment questionFragment;
    public ImageView backButton;
    public TextView titleView;
    public FragmentArrayPagerAdapter pagerAdapter;

    @Override
    public int createContentView() {
        return R.layout.activity_store_operation;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_color3));
        tabLayout = findViewById(R.id.tab_layout);
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void initPresenter(boolean isRestore) {

    }


    @Override
    public void initViews() {
        titleView.setTextColor(getResources().getColor(R.color.color_2C3E50));
        titleView.setText("门店运营");
        operationFragment = new StoreOperationFragment();
        successCaseFragment = new SuccessCaseFragment();
        joinPointFragment = new JoinPointFragment();
        questionFragment = new UsuallyQuestionFragment();
        // The array order sets the page order: indexes 0 to 3 are the operation, success case,
        // join point and question fragments, and the tab titles below rely on the same indexes.
        pagerAdapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(), new Fragment[]{operationFragment, successCaseFragment, joinPointFragment, questionFragment});
        viewPager.setAdapter(pagerAdapter);
        viewPager.setIsScanScroll(false);
        // With four pages, a limit of 3 keeps every page alive whichever page is shown, so
        // switching tabs doesn't rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page, so the titles can only be set after
        // this call. getTabAt would return null for an index past the page count.
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.getTabAt(0).setText("门店运营");
        tabLayout.getTabAt(1).setText("成功案例");
        tabLayout.getTabAt(2).setText("加盟指引");
        tabLayout.getTabAt(3).setText("常见问题");
        backButton.setOnClickListener(this);
        // Selecting a tab triggers nothing here, because all three tab callbacks below are empty.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onSuccess(HttpModel data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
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
