/*
 * Base for fragments that use view binding: it inflates getLayoutId without attaching it, lets
 * bindLayout return the view actually shown, then calls loadData and finally initViews with the
 * tablet flag. bindLayout must run first so the bindings exist when loadData uses them. onDestroy
 * also asks the runtime for a garbage collection.
 */
package com.weltavel.towncashierdesk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.screenshot.DeviceStateUtils;

public abstract class KtMvpBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        contentView = bindLayout(contentView);
        loadData();
        initViews(DeviceStateUtils.isTablet(getActivity()));
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract int getLayoutId();

    public abstract View bindLayout(View view);

    public abstract void loadData();

    public abstract void initViews(boolean isTablet);
}
