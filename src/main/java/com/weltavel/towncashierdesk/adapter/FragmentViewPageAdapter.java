/*
 * Serves a fixed array of fragments to a ViewPager, one page per element, along with tab titles.
 * Titles come from setNumberTitles: a position uses its number title when it is non-null,
 * otherwise its plain tab title. Before that call every title is empty.
 */
package com.weltavel.towncashierdesk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * @Description: fragment平铺适配器
 */
public class FragmentViewPageAdapter extends FragmentPagerAdapter {

    private Fragment[] mList;
    private String[] mTabTitles;
    private String[] mNumberTitles;

    public FragmentViewPageAdapter(FragmentManager fm, Fragment[] list) {
        super(fm);
        mList = list;
    }

    public void setNumberTitles(String[] numberTitles, String[] tabTitles) {
        mNumberTitles = numberTitles;
        mTabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mList[position];
    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Both title arrays are indexed by page position, so each must be at least as long as the
        // fragment array.
        if (mNumberTitles != null) {
            if (mNumberTitles[position] == null) {
                return mTabTitles[position];
            }
            return mNumberTitles[position];
        }
        return "";
    }
}
