// Stand-in for XTabLayout: a row of tabs, handed on to Material's TabLayout, which draws and selects them.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends FrameLayout {
    public static final int MODE_SCROLLABLE = TabLayout.MODE_SCROLLABLE;
    public static final int MODE_FIXED = TabLayout.MODE_FIXED;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab; holds the Material tab that shows it. */
    public static final class Tab {
        private final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
            tab.setTag(this);
        }

        public Tab setText(CharSequence text) {
            tab.setText(text);
            return this;
        }

        public CharSequence getText() {
            return tab.getText();
        }

        public int getPosition() {
            return tab.getPosition();
        }

        public void select() {
            tab.select();
        }
    }

    private final TabLayout tabLayout;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static Tab wrap(TabLayout.Tab tab) {
        if (tab == null) {
            return null;
        }
        return tab.getTag() instanceof Tab ? (Tab) tab.getTag() : new Tab(tab);
    }

    public Tab newTab() {
        return new Tab(tabLayout.newTab());
    }

    public void addTab(Tab tab) {
        tabLayout.addTab(tab.tab);
    }

    public Tab getTabAt(int index) {
        return wrap(tabLayout.getTabAt(index));
    }

    public int getTabCount() {
        return tabLayout.getTabCount();
    }

    public int getSelectedTabPosition() {
        return tabLayout.getSelectedTabPosition();
    }

    public void setTabMode(int mode) {
        tabLayout.setTabMode(mode);
    }

    /** Tabs follow the pager's pages and titles, and selecting either moves the other. */
    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(wrap(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(wrap(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(wrap(tab));
            }
        });
    }
}
