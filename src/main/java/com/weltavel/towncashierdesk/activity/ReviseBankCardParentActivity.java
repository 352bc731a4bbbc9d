/*
 * Hosts two tabbed pages in one pager: a bank-card form and an ID-card form. It keeps a reference
 * to the bank-card fragment so that activity results can be passed to it. Tab titles are set after
 * the tab layout is linked to the pager, and tapping the first image finishes the screen. Other
 * code builds the launch intent through the static launcher.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.fragment.ReviseBankCardFragment;
import com.weltavel.towncashierdesk.fragment.ReviseIdCardFragment;

import app.adapter.FragmentArrayPagerAdapter;

import app.ui.binding.ReviseBankCardParentBinding;

import statusbar.StatusBarUtils;

public final class ReviseBankCardParentActivity extends KtMvpBaseActivity {
    public static final IntentFactory launcher = new IntentFactory();
    public ReviseBankCardParentBinding binding;
    public ReviseBankCardFragment bankCardFragment;

    @Override public View createContentView() {
        binding = ReviseBankCardParentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override public void preInit() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override public void requestActiveInfo(boolean z) {

    }

    @Override public void initViews() {
        binding.titleLabel.setText("修改进件信息");
        // The bank-card fragment is stored while the page array is built, which gives
        // onActivityResult its target.
        final FragmentArrayPagerAdapter pagerAdapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(), new Fragment[]{bankCardFragment = ReviseBankCardFragment.Companion.newInstance(), ReviseIdCardFragment.companion.newInstance()});
        binding.slideViewPager.setAdapter(pagerAdapter);
        binding.slideViewPager.setIsScanScroll(false);
        // With only two pages, a limit of 3 keeps both fragments alive when switching tabs.
        binding.slideViewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.slideViewPager);
        // Tabs exist only after setupWithViewPager, so titles must be set after it; a tab that is
        // missing is skipped.
        XTabLayout.Tab mTabImage = binding.tabLayout.getTabAt(0);
        if (mTabImage != null) {
            mTabImage.setText("修改银行卡");
        }
        XTabLayout.Tab mTabImage2 = binding.tabLayout.getTabAt(1);
        if (mTabImage2 != null) {
            mTabImage2.setText("修改身份证");
        }


        binding.firstImage.setOnClickListener(v -> onBackClicked(v));

    }

    private void onBackClicked(View v) {

        finish();
    }

    /**
     * Results are forwarded only to the bank-card fragment, which handles request 1002 from its
     * region screen; the ID-card page gets nothing from here.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bankCardFragment != null) {
            bankCardFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Holds no state; the activity keeps one shared instance in launcher.
     */
    public final static class IntentFactory {

        public final Intent createIntent(Context context) {
            return new Intent(context, ReviseBankCardParentActivity.class);
        }

        public IntentFactory() {
        }
    }


}
