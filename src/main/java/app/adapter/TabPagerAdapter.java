/*
 * Feeds a fixed array of fragments to a ViewPager and supplies optional tab titles for each page.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 公用的tab+viewpager的适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public Fragment[] fragments;
    public String[] titles;
    public String[] defaultTitles;

    public TabPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No titles set gives every tab an empty title. A null entry falls back to the same index
        // in defaultTitles. Both arrays must have at least as many entries as there are fragments.
        if (titles != null) {
            if (titles[position] == null)
                return defaultTitles[position];
            return titles[position];
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    public void setTitles(String[] titles, String[] defaultTitles) {
        this.titles = titles;
        this.defaultTitles = defaultTitles;
    }
}
