/*
 * Serves fragments by position from the array given at construction and reports its length as the
 * page count. The same array is also handed to the TabPagerAdapter constructor.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentArrayPagerAdapter extends TabPagerAdapter {
    public Fragment[] fragments2;

    public FragmentArrayPagerAdapter(FragmentManager fragmentManager, Fragment[] fragments) {
        super(fragmentManager, fragments);

        this.fragments2 = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments2[position];
    }

    @Override
    public int getCount() {
        return this.fragments2.length;
    }
}
