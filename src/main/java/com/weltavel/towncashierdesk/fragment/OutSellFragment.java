/*
 * Hosts the three order-status tabs in a pager with a tab bar and passes the store id to each
 * child when it is created, so setStoreId here has to be called before setListener runs. Selecting
 * a tab asks that tab's fragment to reload from its first page.
 */
package com.weltavel.towncashierdesk.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.ViewPageAdapter;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;
import com.google.android.material.tabs.TabLayout;

public class OutSellFragment extends MvpBaseFragment implements TabLayout.BaseOnTabSelectedListener {
    private SlideViewPager mSlideViewPager;
    private TabLayout mTabLayout;
    private ViewPageAdapter mViewPageAdapter;
    private OrderTabOneFragment mTabOneFragment;
    private OrderTabTwoFragment mTabTwoFragment;
    private OrderTabThreeFragment mTabThreeFragment;

    private String storeId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_out_sell;
    }

    @Override
    protected void getView(View mView) {
        mSlideViewPager = mView.findViewById(R.id.view_pager);
        mTabLayout = mView.findViewById(R.id.tl_title);
    }

    @Override
    protected void setListener() {
        // Index order here fixes the pager order, the tab order and the positions matched in
        // onTabSelected.
        Fragment[] fragments = new Fragment[3];
        mTabOneFragment = new OrderTabOneFragment();
        mTabTwoFragment = new OrderTabTwoFragment();
        mTabThreeFragment = new OrderTabThreeFragment();

        mTabOneFragment.setStoreId(storeId);
        mTabTwoFragment.setStoreId(storeId);
        mTabThreeFragment.setStoreId(storeId);

        fragments[0] = mTabOneFragment;
        fragments[1] = mTabTwoFragment;
        fragments[2] = mTabThreeFragment;
        mViewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        mSlideViewPager.setAdapter(mViewPageAdapter);
        mSlideViewPager.setIsScanScroll(false);
        // Keeping two offscreen pages leaves all three fragments alive, so switching tabs reuses
        // them instead of recreating them.
        mSlideViewPager.setOffscreenPageLimit(2);
        // Passing false stops the tabs from being rebuilt when the adapter's data changes; the
        // titles are then set by position, which relies on the adapter exposing exactly three
        // pages.
        mTabLayout.setupWithViewPager(mSlideViewPager,false);
        mTabLayout.getTabAt(0).setText("新订单");
        mTabLayout.getTabAt(1).setText("进行中");
        mTabLayout.getTabAt(2).setText("已完成");
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void setData(boolean b) {

    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reselecting the current tab does not reload, since onTabReselected is empty; for the
        // second tab, refreshData itself sends nothing until that fragment's presenter exists.
        switch (tab.getPosition()){
            case 0:
                if (mTabOneFragment != null){
                    mTabOneFragment.refreshData();
                }
                break;

            case 1:
                if (mTabTwoFragment != null){
                    mTabTwoFragment.refreshData();
                }
                break;

            case 2:
                if (mTabThreeFragment != null){
                    mTabThreeFragment.refreshData();
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
