/*
 * Hosts two tab pages in a view-binding layout, a RenewQualificationFragment and a
 * BrandQualificationFragment, with the tab labels set in code. createContentView must run before
 * initViews, because every read of binding goes through a check that throws if the property is
 * still unassigned. The first fragment is also kept in renewFragment so that onActivityResult can
 * forward each activity result to it; the second page gets none. Companion.createIntent builds the
 * Intent that opens this screen.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.adapter.FragmentArrayPagerAdapter;

import app.ui.binding.SlideTabBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.fragment.BrandQualificationFragment;
import com.weltavel.towncashierdesk.fragment.RenewQualificationFragment;

import statusbar.StatusBarUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 资质认证与品牌授权
 */
public final class RenewQualificationParentActivity extends KtMvpBaseActivity {
    /**
     * Assigned in createContentView and null until then; each read below is guarded by a throw for
     * that case.
     */
    public SlideTabBinding binding;
    /**
     * Kept so that activity results can be forwarded to this page; it stays null until initViews
     * runs.
     */
    public RenewQualificationFragment renewFragment;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Rejects a null context, then builds an explicit intent for this screen.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, RenewQualificationParentActivity.class);
        }

        /**
         * Delegates to the no-arg constructor; the static instance below is created through this
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The single shared instance through which createIntent is reached.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public View createContentView() {
        SlideTabBinding inflated = SlideTabBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        LinearLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    public void requestActiveInfo(boolean flag) {
    }

    @Override
    public void initViews() {
        // Array order fixes tab order: index 0 is the renewal fragment and index 1 the brand
        // fragment, matching the labels set below.
        Fragment[] fragmentArr = new Fragment[2];
        fragmentArr[0] = renewFragment = RenewQualificationFragment.Companion.newInstance();
        fragmentArr[1] = BrandQualificationFragment.companion.newInstance();
        FragmentArrayPagerAdapter fragmentArrayPagerAdapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(), fragmentArr);
        SlideTabBinding slideTabBinding = binding;
        SlideTabBinding slideTabBinding2 = null;
        if (slideTabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            slideTabBinding = null;
        }
        slideTabBinding.pager.setAdapter(fragmentArrayPagerAdapter);
        SlideTabBinding slideTabBinding3 = binding;
        if (slideTabBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            slideTabBinding3 = null;
        }
        slideTabBinding3.pager.setIsScanScroll(false);
        SlideTabBinding slideTabBinding4 = binding;
        if (slideTabBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            slideTabBinding4 = null;
        }
        // With only two pages, a limit of 3 keeps both pages in memory when the user switches
        // tabs.
        slideTabBinding4.pager.setOffscreenPageLimit(3);
        SlideTabBinding slideTabBinding5 = binding;
        if (slideTabBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            slideTabBinding5 = null;
        }
        XTabLayout xTabLayout = slideTabBinding5.tabs;
        SlideTabBinding slideTabBinding6 = binding;
        if (slideTabBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            slideTabBinding6 = null;
        }
        // The tabs come from the pager's pages, so the labels are set only after this call.
        xTabLayout.setupWithViewPager(slideTabBinding6.pager);
        SlideTabBinding slideTabBinding7 = binding;
        if (slideTabBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            slideTabBinding7 = null;
        }
        XTabLayout.Tab firstTab = slideTabBinding7.tabs.getTabAt(0);
        if (firstTab != null) {
            firstTab.setText("资质认证");
        }
        SlideTabBinding slideTabBinding8 = binding;
        if (slideTabBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            slideTabBinding8 = null;
        }
        XTabLayout.Tab secondTab = slideTabBinding8.tabs.getTabAt(1);
        if (secondTab != null) {
            secondTab.setText("品牌授权");
        }
        // The last check stores the binding in slideTabBinding2 only when it is non-null;
        // otherwise the throw ends the method.
        SlideTabBinding slideTabBinding9 = binding;
        if (slideTabBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            slideTabBinding2 = slideTabBinding9;
        }
        // Tapping the icon finishes the activity through the static onBackClicked.
        slideTabBinding2.icon.setOnClickListener(new View.OnClickListener() {
            @Override  // android.view.View.OnClickListener
            public final void onClick(View view) {
                RenewQualificationParentActivity.onBackClicked(RenewQualificationParentActivity.this, view);
            }
        });
    }

    /**
     * Takes the activity as an explicit argument, and a null argument throws before finish is
     * called.
     */
    public static final void onBackClicked(RenewQualificationParentActivity renewQualificationParentActivity, View view) {
        Intrinsics.checkNotNullParameter(renewQualificationParentActivity, "renewQualificationParentActivity");
        renewQualificationParentActivity.finish();
    }

    @Override  // androidx.activity.ComponentActivity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the superclass handling, the result goes straight to the renewal page; before
        // initViews sets renewFragment, nothing is forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        RenewQualificationFragment fragment = renewFragment;
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
