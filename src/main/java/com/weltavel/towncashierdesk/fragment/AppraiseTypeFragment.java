/*
 * Builds a four-tab pager of AppraiseItemFragment pages for one appraisal type.
 * Factory1.newInstance puts the type into the arguments, and bindLayout keeps the view binding.
 * loadData reads the type, creates one item page per tab with a fixed status string, and wires the
 * pager adapter, tab layout and page limit onto the binding. loadData depends on bindLayout having
 * run, since each binding read throws if the binding is still unset.
 */
package com.weltavel.towncashierdesk.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.adapter.OrderFragmentPagerAdapter;

import app.ui.binding.FragmentAppraiseTypeBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppraiseTypeFragment extends KtMvpBaseFragment {
    /**
     * Static entry point for creating instances; the constructor argument it receives is ignored.
     */
    public static final Factory1 factory = new Factory1(null);
    public FragmentAppraiseTypeBinding binding;
    /**
     * Stays 1 when there are no arguments; if arguments exist without the key, getInt sets it to
     * 0.
     */
    public int appraiseType = 1;


    public static final class Factory1 {
        public Factory1() {
        }

        public Factory1(DefaultConstructorMarker marker) {
            this();
        }

        public final AppraiseTypeFragment newInstance(int appraiseType) {
            AppraiseTypeFragment fragment = new AppraiseTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("appraiseType", appraiseType);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_pager_tabs;
    }

    @Override
    public View bindLayout(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentAppraiseTypeBinding viewBinding = FragmentAppraiseTypeBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(view)");
        this.binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        LinearLayout root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.appraiseType = arguments.getInt("appraiseType");
        }
        // Titles match pages by index: title 0 with status "3", title 1 with "0", title 2 with
        // "1", and title 3 with "2".
        List tabs = CollectionsKt.mutableListOf(new String[]{"全部", "好评", "一般", "差评"});
        KtMvpBaseFragment[] fragments = new KtMvpBaseFragment[4];
        AppraiseItemFragment.Factory itemFactory = AppraiseItemFragment.factory;
        // Every page gets the same appraiseType; only the status string differs between them.
        fragments[0] = itemFactory.newInstance("3", this.appraiseType);
        fragments[1] = itemFactory.newInstance("0", this.appraiseType);
        fragments[2] = itemFactory.newInstance("1", this.appraiseType);
        fragments[3] = itemFactory.newInstance("2", this.appraiseType);
        List pages = CollectionsKt.listOf(fragments);
        // The child fragment manager makes the pages children of this fragment.
        OrderFragmentPagerAdapter pagerAdapter = new OrderFragmentPagerAdapter(pages, getChildFragmentManager(), tabs);
        FragmentAppraiseTypeBinding adapterBinding = this.binding;
        // If bindLayout has not run, this throws UninitializedPropertyAccessException, and so does
        // each later binding read.
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adapterBinding = null;
        }
        adapterBinding.viewPager.setAdapter(pagerAdapter);
        FragmentAppraiseTypeBinding tabsBinding = this.binding;
        if (tabsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabsBinding = null;
        }
        XTabLayout tabLayout = tabsBinding.tabLayout;
        FragmentAppraiseTypeBinding pagerBinding = this.binding;
        if (pagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pagerBinding = null;
        }
        tabLayout.setupWithViewPager(pagerBinding.viewPager);
        FragmentAppraiseTypeBinding limitBinding = this.binding;
        if (limitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            limitBinding = null;
        }
        // A limit of 4 with four pages keeps every created page alive as tabs switch, so each page
        // keeps its loaded list.
        limitBinding.viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void initViews(boolean lazyLoad) {
    }
}
