/*
 * Hosts two child order lists, OutSellFragment and StoreTakeFragment, as pages of a SlideViewPager
 * with TabLayout headers. setData copies the store id into both new children, so setStoreId has to
 * come before setData, and a later call does not reach them. setData also uses the pager and tab
 * views that getView finds, so getView must run first. The fragment registers itself as the tab
 * listener, but all three tab callbacks are empty.
 */
package com.weltavel.towncashierdesk.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.ViewPageAdapter;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;
import com.google.android.material.tabs.TabLayout;

public class NativeOrderFragment extends MvpBaseFragment  implements
        TabLayout.BaseOnTabSelectedListener{

    private SlideViewPager mSlideViewPager;
    private TabLayout mTabLayout;
    private ViewPageAdapter mViewPageAdapter;

    /**
     * Store id forwarded to both children; it stays null if setStoreId is not called.
     */
    private String storeId;

    private OutSellFragment mOutSellFragment;
    private StoreTakeFragment mStoreTakeFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_native_order;
    }

    @Override
    protected void getView(View mainView) {

        mSlideViewPager = mainView.findViewById(R.id.view_pager);
        mTabLayout = mainView.findViewById(R.id.tl_title);

    }

    @Override
    protected void setListener() {



    }

    @Override
    protected void setData(boolean isCreate) {

        Fragment[] mFragment = new Fragment[2];

        mOutSellFragment = new OutSellFragment();
        mStoreTakeFragment = new StoreTakeFragment();

        mOutSellFragment.setStoreId(storeId);
        mStoreTakeFragment.setStoreId(storeId);

        mFragment[0] = mOutSellFragment;
        mFragment[1] = mStoreTakeFragment;


        mViewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), mFragment);
        mSlideViewPager.setAdapter(mViewPageAdapter);
        mSlideViewPager.setIsScanScroll(false);
        // Keeps both pages attached while off screen, so switching tabs does not tear down either
        // child list.
        mSlideViewPager.setOffscreenPageLimit(2);

        // Passing false stops the tabs being rebuilt when the adapter changes, so the texts set
        // below persist. getTabAt needs at least two pages, or it returns null.
        mTabLayout.setupWithViewPager(mSlideViewPager, false);
        mTabLayout.getTabAt(0).setText("外卖订单");
        mTabLayout.getTabAt(1).setText("自提订单");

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

    public void setStoreId(String storeId){
        this.storeId = storeId;
    }

}
