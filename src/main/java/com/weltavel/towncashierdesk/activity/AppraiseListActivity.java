/*
 * Shows review lists in a pager with one or two AppraiseTypeFragment pages, created with 1 and 2.
 * The "openVerificationActivity" value in the multi-process "store" MMKV decides the layout: "1"
 * shows a header with two tabs and two pages, anything else hides the header and shows a subtitle
 * over a single page. The two tab texts switch pages and swap highlight styles.
 */
package com.weltavel.towncashierdesk.activity;

import android.view.View;

import app.adapter.OrderFragmentPagerAdapter;

import app.ui.binding.HeaderPagerBinding;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.fragment.AppraiseTypeFragment;
import com.weltavel.towncashierdesk.fragment.KtMvpBaseFragment;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import statusbar.StatusBarUtils;

public final class AppraiseListActivity extends KtMvpBaseActivity {
    public HeaderPagerBinding binding;

    @Override
    public void requestActiveInfo(boolean isBundleNotNull) {
    }

    @Override
    public void initViews() {
       //界面初始化的方法
    }

    @Override
    public View createContentView() {
       //初始化界面的视图的方法
        binding = HeaderPagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void preInit() {
       //业务处理的方法
        StatusBarUtils.setColor(this, getResources().getColor(R.color.my_theme));
        // Multi-process mode lets other processes of the app read the same "store" values.
        MMKV mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        String openVerificationActivity = mmkv.decodeString("openVerificationActivity");
        binding.subtitleText.setText("外卖评价");
        // Wrapped in an ArrayList because the fixed-size list from Arrays.asList throws on remove,
        // which the single-page case needs.
        List<String> titles = new ArrayList<>(Arrays.asList("外卖评价", "团购评价"));
        List<KtMvpBaseFragment> fragments;
        // Only the exact string "1" gives two pages; a missing value yields null and falls to the
        // single-page case.
        if("1".equals(openVerificationActivity)){
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.GONE);
            fragments = Arrays.asList(
                    AppraiseTypeFragment.factory.newInstance(1),
                    AppraiseTypeFragment.factory.newInstance(2)
            );
        }else{
            binding.headerLayout.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            // Drops the second title so titles and fragments both have one entry.
            titles.remove(1);
            fragments = Collections.singletonList(AppraiseTypeFragment.factory.newInstance(1));
        }
        OrderFragmentPagerAdapter orderFragmentPagerAdapter = new OrderFragmentPagerAdapter(fragments, getSupportFragmentManager(), titles);
        binding.slideViewPager.setAdapter(orderFragmentPagerAdapter);
        binding.titleText.setOnClickListener(v -> {
            // Restyles and switches only when page 0 is not already showing.
            if(binding.slideViewPager.getCurrentItem() != 0){
                binding.titleText.setTextColor(getResources().getColor(R.color.my_theme));
                binding.titleText.setBackgroundResource(R.drawable.order_detail_bg_round10);
                binding.actionText.setBackgroundResource(0);
                binding.actionText.setTextColor(getResources().getColor(R.color.gray2));
                binding.slideViewPager.setCurrentItem(0);
            }
        });
        binding.actionText.setOnClickListener(v -> {
            binding.actionText.setTextColor(getResources().getColor(R.color.my_theme));
            binding.actionText.setBackgroundResource(R.drawable.order_detail_bg_round10);
            binding.titleText.setBackgroundResource(0);
            binding.titleText.setTextColor(getResources().getColor(R.color.gray2));
            // The second tab is restyled in both cases, but the page changes only when two pages
            // exist.
            if(fragments.size() == 2){
                binding.slideViewPager.setCurrentItem(1);
            }
        });
        binding.backButton.setOnClickListener(v -> this.finish());
    }
}
