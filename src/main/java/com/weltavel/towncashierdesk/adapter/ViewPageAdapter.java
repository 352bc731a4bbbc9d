/*
 * Serves a fixed array of fragments to a pager by index, keeping its own reference to the array it
 * also hands to the base class, so getItem and getCount read it directly.
 */
package com.weltavel.towncashierdesk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ViewPageAdapter extends FragmentViewPageAdapter {


    private Fragment[] mList;

    public ViewPageAdapter(FragmentManager fm, Fragment[] list) {
        super(fm, list);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList[position];
    }

    @Override
    public int getCount() {
        return mList.length;
    }


}
