/*
 * Two-tab message screen: the constructor builds two MessageItemFragment pages, created with "1"
 * and "2", and loadData adds two matching tabs and puts the pages into a pager through
 * OrderFragmentStateAdapter, using the child fragment manager and this fragment's lifecycle.
 * Swiping is turned off, so the tabs are the only way to change page, and picking a tab moves the
 * pager to the same index. setCallBack hands an unread-count callback to every MessageItemFragment
 * page, and onDestroy clears the adapter's fragments before the fragment itself goes. Factory
 * creates an instance with an empty arguments bundle.
 */
package com.weltavel.towncashierdesk.fragment;

import app.adapter.OrderFragmentStateAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.ui.binding.TabPagerBinding;

import callback.UnreadCountCallback;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.OrderDifState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import statusbar.StatusBarUtils;

public final class MessageFragment extends KtMvpBaseFragment {
    /**
     * Shared factory; createInstance is the way callers get a new screen.
     */
    public static final Factory FACTORY = new Factory();
    public TabPagerBinding binding;

    /**
     * Built in the constructor, so setCallBack works even before the view exists.
     */
    public final List<KtMvpBaseFragment> fragments;
    public OrderFragmentStateAdapter pageAdapter;
    /**
     * Used only for its size, which sets how many pages stay alive off screen.
     */
    public final ArrayList<OrderDifState> states;

    public static final class Factory {
        public Factory() {
        }

        public final MessageFragment createInstance() {
            MessageFragment messageFragment = new MessageFragment();
            Bundle bundle = new Bundle();
            messageFragment.setArguments(bundle);
            return messageFragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tab_pager;
    }

    @Override
    public View bindLayout(View view) {
        // The binding is kept for loadData, and its root becomes the view KtMvpBaseFragment
        // returns.
        TabPagerBinding bind = TabPagerBinding.bind(view);
        this.binding = bind;

        LinearLayout root = bind.getRoot();
        return root;
    }

    @Override
    public void loadData() {
        StatusBarUtils.setStatusBarColor(requireActivity(), getResources().getColor(R.color.white));
        XTabLayout xTabLayout = binding.tabs;
        // Tab order must match the page order: tab 0 shows pages[0] and tab 1 shows pages[1].
        xTabLayout.addTab(xTabLayout.newTab().setText("功能更新通知"));
        xTabLayout.addTab(xTabLayout.newTab().setText("商品/活动变动通知"));
        List<KtMvpBaseFragment> list = this.fragments;
        FragmentManager manager = getChildFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        this.pageAdapter = new OrderFragmentStateAdapter(list, manager, lifecycle);

        binding.pager.setAdapter(pageAdapter);
        // With user input off, only tab selection changes the page.
        binding.pager.setUserInputEnabled(false);
        // states holds two entries, so both pages are kept alive and keep their state when
        // switching.
        binding.pager.setOffscreenPageLimit(states.size());

        binding.tabs.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab's index is used directly as the pager item.
                binding.pager.setCurrentItem(tab == null ? null : tab.getPosition());
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initViews(boolean isTablet) {
    }

    public final void setCallBack(UnreadCountCallback callBack) {
        for (KtMvpBaseFragment ktMvpBaseFragment : this.fragments) {
            if (ktMvpBaseFragment instanceof MessageItemFragment) {
                ((MessageItemFragment) ktMvpBaseFragment).setUnreadCountCallback(callBack);
            }
        }
    }

    @Override
    public void onDestroy() {
        // pageAdapter is assigned in loadData, so this relies on onCreateView having run.
        this.pageAdapter.clearFragments();
        super.onDestroy();
    }

    /**
     * Page order here fixes which tab shows which page; states lists one entry per page.
     */
    public MessageFragment() {
        KtMvpBaseFragment[] pages = new KtMvpBaseFragment[2];
        MessageItemFragment.Companion companion;
        companion = MessageItemFragment.Companion;
        pages[0] = companion.newInstance("1");
        pages[1] = companion.newInstance("2");
        this.fragments = CollectionsKt.arrayListOf(pages);
        this.states = CollectionsKt.arrayListOf(new OrderDifState[]{new OrderDifState.MessageUpdate(), new OrderDifState.MessageDishUpdate()});
    }
}
