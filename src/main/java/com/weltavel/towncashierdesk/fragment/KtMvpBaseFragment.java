package com.weltavel.towncashierdesk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.screenshot.DeviceUtils2;

/**
 * Base for fragments that build their view through bindLayout. onCreateView runs inflate,
 * bindLayout, loadData and then initViews, so loadData runs before initViews.
 */
public abstract class KtMvpBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the container's layout params apply without the view being
        // added twice.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        contentView = bindLayout(contentView);
        loadData();
        initViews(DeviceUtils2.isTablet(A()));
        return contentView;
    }

    @Override
    public void b1() {
        super.b1();
        System.gc();
    }

    @Override
    public void m1() {
        super.m1();
    }

    @Override
    public void r1() {
        super.r1();
    }

    public abstract int getLayoutId();

    public abstract View bindLayout(View view);

    public abstract void loadData();

    public abstract void initViews(boolean isTablet);
}
