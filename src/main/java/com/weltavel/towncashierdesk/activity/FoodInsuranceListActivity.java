/*
 * Hosts a two-page tabbed screen with an explanation fragment first and a records fragment second,
 * both created in initViews and given to a pager that the tab strip follows. Tab labels are set
 * after linking, and the header icon closes the screen. Companion.newIntent builds the launching
 * intent, which carries no extras.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.adapter.FragmentArrayPagerAdapter;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.fragment.FoodInsuranceExplainFragment;
import com.weltavel.towncashierdesk.fragment.FoodInsuranceListFragment;

import app.ui.binding.SlideTabBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FoodInsuranceListActivity extends KtMvpBaseActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Holds the inflated layout; createContentView must run before initViews reads it.
     */
    public SlideTabBinding binding;

    @Override
    public View createContentView() {
        binding = SlideTabBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
    }

    @Override
    public void requestActiveInfo(boolean isNeedNet) {
    }

    @Override
    public void initViews() {
        Fragment[] fragments = new Fragment[]{
                (Fragment) FoodInsuranceExplainFragment.Companion.newInstance(),
                (Fragment) FoodInsuranceListFragment.Companion.newInstance()
        };

        FragmentArrayPagerAdapter adapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(), fragments);
        (binding.pager).setAdapter(adapter);
        (binding.pager).setIsScanScroll(false);
        (binding.pager).setOffscreenPageLimit(3);
        (binding.tabs).setupWithViewPager(binding.pager);

        // Labels are set once setupWithViewPager has produced the tabs; getTabAt can return null,
        // hence the checks.
        XTabLayout.Tab tab0 = (binding.tabs).getTabAt(0);
        if (tab0 != null) {
            tab0.setText("\u98df\u5b89\u9669\u4ecb\u7ecd");
        }

        XTabLayout.Tab tab1 = (binding.tabs).getTabAt(1);
        if (tab1 != null) {
            tab1.setText("\u51fa\u9669\u8bb0\u5f55");
        }

        (binding.icon).setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        }));
    }

    public static final class Companion {
        public final Intent newIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, FoodInsuranceListActivity.class);
        }

        public Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
