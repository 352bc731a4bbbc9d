/*
 * Hosts two order-list pages, pending pickup and completed, in a SlideViewPager tied to a
 * TabLayout. setListener copies the storeId given through setStoreId into both child fragments
 * when it builds them. It must therefore be set before that call; a later change does not reach
 * the children.
 */
package com.weltavel.towncashierdesk.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.ViewPageAdapter;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;
import com.google.android.material.tabs.TabLayout;

public class StoreTakeFragment extends MvpBaseFragment implements TabLayout.BaseOnTabSelectedListener {

    private String storeId;
    private TabLayout mTabLayout;
    private SlideViewPager mSlideViewPager;
    private ViewPageAdapter mViewPageAdapter;
    private TakeOrderOneFragment mTabOneFragment;
    private TakeOrderTwoFragment mTabTwoFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_store_take;
    }

    @Override
    protected void getView(View view) {
        mSlideViewPager = view.findViewById(R.id.view_pager);
        mTabLayout = view.findViewById(R.id.tl_title);
    }

    @Override
    protected void setData(boolean init) {

    }


    @Override
    protected void setListener() {
        // The array order fixes the tab order: index 0 is TakeOrderOneFragment and index 1 is
        // TakeOrderTwoFragment.
        Fragment[] mFragmentList = new Fragment[2];
        mTabOneFragment = new TakeOrderOneFragment();
        mTabTwoFragment = new TakeOrderTwoFragment();
        mTabOneFragment.setStoreId(storeId);
        mTabTwoFragment.setStoreId(storeId);
        mFragmentList[0] = mTabOneFragment;
        mFragmentList[1] = mTabTwoFragment;

        //初始化viewPage
        mViewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), mFragmentList);
        mSlideViewPager.setAdapter(mViewPageAdapter);
        mSlideViewPager.setIsScanScroll(false);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild the other list.
        mSlideViewPager.setOffscreenPageLimit(2);
        //初始化tabLayout
        mTabLayout.setupWithViewPager(mSlideViewPager, false);
        mTabLayout.getTabAt(0).setText("待取餐");
        mTabLayout.getTabAt(1).setText("已完成 ");
        mTabLayout.addOnTabSelectedListener(this);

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



    public void setStoreId(String favoritesPosition) {
        storeId = favoritesPosition;
    }

}
