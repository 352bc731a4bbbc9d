/*
 * Manages a list of items split across three tabs, with a search box and buttons that open four
 * other screens or close this one. preInit does all the setup: it reads businessType from the
 * shared "store" MMKV, builds the tabs and pager, wires the click and editor listeners, and
 * registers countReceiver. Broadcasts on AppConstants.editDishStatusKey carry a JSON string whose
 * counts updateTabCounts appends to the tab titles, and onDestroy unregisters that receiver.
 * currentTab is kept up to date by the tab listener and tells onEditorAction which fragment runs a
 * search.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.fragment.StoreControlItemFragment;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

import app.adapter.OrderFragmentPagerAdapter;
import app.screenshot.AppConstants;
import app.screenshot.BroadcastManager;
import app.ui.binding.TabPanelBinding;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

public final class StoreControlActivity extends KtMvpBaseActivity implements TextView.OnEditorActionListener, View.OnClickListener {
    /**
     * A shared static instance, so callers write
     * StoreControlActivity.launcher.createIntent(context).
     */
    public static final Launcher launcher = new Launcher(null);
    public MMKV store;
    /**
     * Holds 1 until preInit reads the stored value. A value of 2 hides the layout2 button and
     * makes layout1 open the supermarket goods editor instead of the dish editor.
     */
    public int businessType = 1;
    public TabPanelBinding binding;
    /**
     * Created once with arguments "0", "1" and "2". Index i is page i and tab i, so
     * itemFragments.get(currentTab) addresses the list the user is on.
     */
    public final List<StoreControlItemFragment> itemFragments = CollectionsKt.arrayListOf(new StoreControlItemFragment[]{StoreControlItemFragment.Companion.newInstance("0"), StoreControlItemFragment.Companion.newInstance("1"), StoreControlItemFragment.Companion.newInstance("2")});
    public OrderFragmentPagerAdapter pagerAdapter;
    public int currentTab;
    /**
     * Base titles. updateTabCounts always builds from these, so a new count replaces the old one
     * instead of adding a second suffix.
     */
    public final List<String> tabTitles = CollectionsKt.arrayListOf(new String[]{"全部", "已上架", "已下架"});
    public BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing intent or extra becomes "--", which fails JSON parsing inside
            // updateTabCounts and leaves the titles unchanged.
            String stringExtra = intent != null ? intent.getStringExtra("String") : null;
            updateTabCounts(stringExtra == null ? "--" : stringExtra);
        }
    };


    @Override
    public View createContentView() {
        binding = TabPanelBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void requestActiveInfo(boolean refresh) {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(StoreControlActivity.this, getResources().getColor(R.color.store_press_color));
        MMKV mmkv = MMKV.mmkvWithID("store", 2);
        this.store = mmkv;
        // Must be read before the layout2 branch further down, which depends on it.
        businessType = mmkv.decodeInt("businessType", 1);
        TabPanelBinding tabPanelBinding = binding;
        // binding is filled by createContentView, and preInit relies on that having run. If it has
        // not, the Intrinsics call throws UninitializedPropertyAccessException, so the null
        // assignment after it is never reached; the same pattern repeats at every binding read
        // below.
        if (tabPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding = null;
        }
        XTabLayout xTabLayout = tabPanelBinding.tabLayout;
        // Three tabs in tabTitles order, matching the three fragments.
        xTabLayout.addTab(xTabLayout.newTab().setText(tabTitles.get(0)));
        xTabLayout.addTab(xTabLayout.newTab().setText(tabTitles.get(1)));
        xTabLayout.addTab(xTabLayout.newTab().setText(tabTitles.get(2)));

        TabPanelBinding tabPanelBinding2 = binding;
        if (tabPanelBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding2 = null;
        }
        tabPanelBinding2.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab != null) {
                    int position = tab.getPosition();
                    // currentTab is taken from tab.getPosition() here and read by onEditorAction to pick
                    // which fragment runs the search.
                    currentTab = position;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });

        List<StoreControlItemFragment> list = itemFragments;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The adapter gets fragments and titles in the same order, so page i shows tabTitles[i].
        pagerAdapter = new OrderFragmentPagerAdapter(list, fragmentManager, tabTitles);
        TabPanelBinding tabPanelBinding3 = binding;
        if (tabPanelBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding3 = null;
        }
        tabPanelBinding3.viewPager.setAdapter(pagerAdapter);
        TabPanelBinding tabPanelBinding4 = binding;
        if (tabPanelBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding4 = null;
        }
        XTabLayout xTabLayout2 = tabPanelBinding4.tabLayout;
        TabPanelBinding tabPanelBinding5 = binding;
        if (tabPanelBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding5 = null;
        }
        xTabLayout2.setupWithViewPager(tabPanelBinding5.viewPager);
        TabPanelBinding tabPanelBinding6 = binding;
        if (tabPanelBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding6 = null;
        }
        // The limit equals the page count, 3, so from any page the other two stay in range and all
        // three fragments stay alive; a search aimed at any tab reaches a live fragment.
        tabPanelBinding6.viewPager.setOffscreenPageLimit(itemFragments.size());
        // When businessType is 2, layout2 is hidden and gets no listener, so the layout2 branch in
        // onClick can only fire for other types.
        if (businessType == 2) {
            TabPanelBinding tabPanelBinding7 = binding;
            if (tabPanelBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                tabPanelBinding7 = null;
            }
            tabPanelBinding7.layout2.setVisibility(View.GONE);
        } else {
            TabPanelBinding tabPanelBinding8 = binding;
            if (tabPanelBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                tabPanelBinding8 = null;
            }
            tabPanelBinding8.layout2.setOnClickListener(this);
        }
        TabPanelBinding tabPanelBinding9 = binding;
        if (tabPanelBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding9 = null;
        }
        tabPanelBinding9.searchInput.setOnEditorActionListener(this);
        TabPanelBinding tabPanelBinding10 = binding;
        if (tabPanelBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding10 = null;
        }
        tabPanelBinding10.icon.setOnClickListener(this);
        TabPanelBinding tabPanelBinding11 = binding;
        if (tabPanelBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding11 = null;
        }
        tabPanelBinding11.layout3.setOnClickListener(this);
        TabPanelBinding tabPanelBinding12 = binding;
        if (tabPanelBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding12 = null;
        }
        tabPanelBinding12.layout1.setOnClickListener(this);
        TabPanelBinding tabPanelBinding13 = binding;
        if (tabPanelBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding13 = null;
        }
        tabPanelBinding13.layout4.setOnClickListener(this);
        BroadcastManager instance = BroadcastManager.getInstance(this);
        String str = AppConstants.editDishStatusKey;
        BroadcastReceiver broadcastReceiver = countReceiver;
        // Uses the same key and the same countReceiver object that onDestroy passes to
        // unregisterReceiver, so the two calls match.
        instance.registerReceiver(str, broadcastReceiver);
    }

    public final void updateTabCounts(String str) {
        try {
            // For example, {"code":1,"data":{"all":12,"up":9,"down":3}} turns the three titles
            // into the base names followed by (12), (9) and (3). Any other code leaves the titles
            // as they are.
            JSONObject json = new JSONObject(str);
            if (json.optInt("code") == 1) {
                // getJSONObject throws when data is absent or is not an object, and the catch
                // below absorbs that. optInt returns 0 for a missing count, so a data object
                // without "up" shows (0).
                JSONObject data = json.getJSONObject("data");
                TabPanelBinding tabPanelBinding = binding;
                TabPanelBinding tabPanelBinding2 = null;
                if (tabPanelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    tabPanelBinding = null;
                }
                XTabLayout.Tab allTab = tabPanelBinding.tabLayout.getTabAt(0);
                if (allTab != null) {
                    allTab.setText(tabTitles.get(0) + '(' + data.optInt("all") + ')');
                }
                TabPanelBinding tabPanelBinding3 = binding;
                if (tabPanelBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    tabPanelBinding3 = null;
                }
                XTabLayout.Tab upTab = tabPanelBinding3.tabLayout.getTabAt(1);
                if (upTab != null) {
                    upTab.setText(tabTitles.get(1) + '(' + data.optInt("up") + ')');
                }
                TabPanelBinding tabPanelBinding4 = binding;
                if (tabPanelBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    tabPanelBinding2 = tabPanelBinding4;
                }
                XTabLayout.Tab downTab = tabPanelBinding2.tabLayout.getTabAt(2);
                if (downTab != null) {
                    downTab.setText(tabTitles.get(2) + '(' + data.optInt("down") + ')');
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id that matches no branch, so the click does nothing.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        TabPanelBinding tabPanelBinding = binding;
        TabPanelBinding tabPanelBinding2 = null;
        if (tabPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding = null;
        }
        int id2 = tabPanelBinding.layout3.getId();
        // Branches are checked in a fixed order, each against the id read from binding at that
        // point; the first match acts, and most branches return at once.
        if (viewId != null && viewId.intValue() == id2) {
            startActivity(BatchDishActivity.Companion.createIntent(this));
            return;
        }
        TabPanelBinding tabPanelBinding3 = binding;
        if (tabPanelBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding3 = null;
        }
        int id3 = tabPanelBinding3.icon.getId();
        if (viewId != null && viewId.intValue() == id3) {
            finish();
            return;
        }
        TabPanelBinding tabPanelBinding4 = binding;
        if (tabPanelBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPanelBinding4 = null;
        }
        int id4 = tabPanelBinding4.layout1.getId();
        if (viewId != null && viewId.intValue() == id4) {
            // Passes an empty string and -1 to whichever editor businessType selects, with request
            // code 1001.
            startActivityForResult(businessType == 2 ? EditSupermarketGoodsActivity.Companion.getLauncher().createIntent(this, "", -1) : EditDishActivity.Companion.createIntent(this, "", -1), 1001);
        } else {
            TabPanelBinding tabPanelBinding5 = binding;
            if (tabPanelBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                tabPanelBinding5 = null;
            }
            int id5 = tabPanelBinding5.layout4.getId();
            if (viewId != null && viewId.intValue() == id5) {
                startActivity(DishTypeControlActivity.starter.createIntent(this));
                return;
            }
            TabPanelBinding tabPanelBinding6 = binding;
            if (tabPanelBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                tabPanelBinding2 = tabPanelBinding6;
            }
            int id6 = tabPanelBinding2.layout2.getId();
            // Can only match when layout2 was given this listener, that is, when businessType is
            // not 2.
            if (viewId != null && viewId.intValue() == id6) {
                startActivity(DishAttrControlActivity.companion.createIntent(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        BroadcastManager instance = BroadcastManager.getInstance(this);
        String str = AppConstants.editDishStatusKey;
        BroadcastReceiver broadcastReceiver = countReceiver;
        // Removed before super.onDestroy, using the key and instance registered in preInit.
        instance.unregisterReceiver(str, broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Reacts only to an Enter key-down (key code 66 is KeyEvent.KEYCODE_ENTER, action 0 is
        // ACTION_DOWN). Editor actions that arrive with a null KeyEvent are ignored.
        if (keyEvent != null && 66 == keyEvent.getKeyCode() && keyEvent.getAction() == 0) {
            KeyboardUtils.hideKeyboard(this);
            TabPanelBinding tabPanelBinding = binding;
            if (tabPanelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                tabPanelBinding = null;
            }
            // The text is read after the keyboard is hidden; only a non-empty query reaches a
            // fragment, and an empty one shows a toast instead.
            String query = tabPanelBinding.searchInput.getText().toString();
            if (!TextUtils.isEmpty(query)) {
                // currentTab starts at 0, so before any tab change the search goes to the first
                // fragment.
                itemFragments.get(currentTab).searchGoods(query);
            } else {
                ToastUtils.show(this, "搜索内容不能为空");
            }
        }
        // Returning false leaves the event unconsumed, so the view's default handling still runs.
        return false;
    }

    /**
     * Intent factory for this screen. The DefaultConstructorMarker constructor only delegates to the no-argument one.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            // Throws on a null context before building the explicit Intent for this activity.
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, StoreControlActivity.class);
        }
    }
}
