/*
 * Shows help categories as tabs over a pager of HelpCenterItemFragment pages. requestActiveInfo
 * creates an ItemPresenter and requests the category list, whose reply reaches onSuccess and then
 * showCategories. That method parses the reply with Gson, adds one tab, title and fragment per
 * category, and attaches a TabPagerAdapter. If the launching intent carried a category id, set by
 * Companion.newIntent and read in initViews, the matching tab is selected after layout. fragments
 * and tabTitles are filled in the same loop and read by the adapter, so their indexes line up.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import http.HttpRequestCallback;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.fragment.HelpCenterItemFragment;
import com.weltavel.towncashierdesk.model.HelpCenterListModel;
import com.weltavel.towncashierdesk.model.HttpModel;

import app.ui.binding.ViewPagerTabsBinding;

import java.util.ArrayList;
import java.util.List;

import app.di.GsonParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.ItemPresenter;

import statusbar.StatusBarUtils;

public final class HelpCenterActivity extends KtMvpBaseActivity implements HttpRequestCallback<HttpModel> {

    public static final Companion Companion = new Companion(null);

    public ViewPagerTabsBinding binding;

    /**
     * Parallel lists: entry i of each belongs to the category at index i of the reply.
     */
    public List<HelpCenterItemFragment> fragments = new ArrayList();
    public List<String> tabTitles = new ArrayList();

    public TabPagerAdapter pagerAdapter;

    public ItemPresenter presenter;

    /**
     * Category id to open first, taken from the intent; null when the extra is absent.
     */
    public String helpCenterTypeId;

    @Override
    public View createContentView() {
        binding = ViewPagerTabsBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, this.getResources().getColor(R.color.white));
    }

    @Override
    public void requestActiveInfo(boolean isNeedNet) {
        this.presenter = new ItemPresenter((Context) this, (HttpRequestCallback<HttpModel>) this);
        // The list reply comes back through onSuccess.
        this.presenter.loadItemList();
    }

    @Override
    public void initViews() {
        this.helpCenterTypeId = this.getIntent().getStringExtra("helpCenterTypeId");
        binding.headerLayout.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        }));
    }

    @Override
    public void onSuccess(HttpModel t) {
        // A reply that isn't valid JSON is dropped, leaving the screen without tabs.
        try {
            showCategories(t);
        } catch (JSONException ignored) {
        }
    }

    public final void showCategories(HttpModel t) throws JSONException {
        Intrinsics.checkNotNull(t);
        String result = t.getResult();
        JSONObject jsonResult = new JSONObject(result);
        int code = jsonResult.optInt("code");
        // Anything but code 1, including a missing code (optInt gives 0), adds no tabs.
        if (code == 1) {
            Object model = GsonParser.instance.fromJson(t.getResult(), HelpCenterListModel.class);
            boolean isEmpty = false;
            // isEmpty is true only for a non-null model with a non-null, zero-length list; a null
            // model or null list leaves it false and is then caught by the null checks below.
            if (((HelpCenterListModel) model) == null || ((HelpCenterListModel) model).getData() == null || ((HelpCenterListModel) model).getData().size() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                // IntRef lets the posted Runnable read the index chosen in the loop.
                Ref.IntRef currentPage = new Ref.IntRef();
                if (model != null) {
                    List data = ((HelpCenterListModel) model).getData();
                    if (data != null) {
                        int index = 0;
                        for (int size = data.size(); index < size; ++index) {
                            XTabLayout.Tab tab = (binding.xTl).newTab().setText((CharSequence) ((HelpCenterListModel) model).getData().get(index).getName());
                            Intrinsics.checkNotNullExpressionValue(tab, "binding.xTl.newTab().set\u2026rModel?.data[index].name)");
                            HelpCenterListModel.DataBean bean = (HelpCenterListModel.DataBean) data.get(index);
                            (binding.xTl).addTab(tab);
                            this.tabTitles.add(bean.getName());
                            this.fragments.add(HelpCenterItemFragment.companion.newInstance(String.valueOf(bean.getId())));
                            // Ids are compared as strings, and if several categories match, the
                            // last index wins; a requested "7" with ids 3, 7, 9 gives index 1.
                            if (!TextUtils.isEmpty(this.helpCenterTypeId) && Intrinsics.areEqual(this.helpCenterTypeId, (Object) String.valueOf(bean.getId()))) {
                                currentPage.element = index;
                            }
                        }

                        // Built after the loop so it receives the complete fragment list.
                        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments);
                        TabPagerAdapter adapter = this.pagerAdapter;
                        if (adapter != null) {
                            // Titles are handed to the adapter so getPageTitle can supply them to
                            // the tab layout linked below.
                            adapter.setTabTitles(this.tabTitles);
                        }

                        (binding.viewPager).setAdapter(this.pagerAdapter);
                        (binding.xTl).setupWithViewPager(binding.viewPager);
                        // Index 0 is the pager's default page, so nothing is posted when it
                        // matched or when no id matched.
                        if (currentPage.element != 0) {
                            // Select the requested tab once the tab layout has been laid out
                            (binding.xTl).post((Runnable) (new Runnable() {
                                public final void run() {
                                    XTabLayout.Tab selectedTab = (binding.xTl).getTabAt(currentPage.element);
                                    if (selectedTab != null) {
                                        selectedTab.select();
                                    }
                                }
                            }));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError() {
    }

    public static final class Companion {
        public final Intent newIntent(Context context, String helpCenterId) {
            Intrinsics.checkNotNullParameter(context, "context");
            // A null context or id throws here; the id is stored under the extra key that
            // initViews reads.
            Intrinsics.checkNotNullParameter(helpCenterId, "helpCenterId");
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra("helpCenterTypeId", helpCenterId);
            return intent;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Serves pages from the fragment list it was given, held by reference, and titles from
     * tabTitles once set.
     */
    public static final class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<HelpCenterItemFragment> fragments;
        public List<String> tabTitles;

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            List<String> titles = this.tabTitles;
            // Gives null until setTabTitles has been called.
            return titles != null ? (CharSequence) titles.get(position) : null;
        }

        public final void setTabTitles(List<String> tabTitles) {
            Intrinsics.checkNotNullParameter(tabTitles, "tabTitles");
            this.tabTitles = tabTitles;
        }

        public TabPagerAdapter(FragmentManager fm, List<HelpCenterItemFragment> mList) {
            super(fm);
            Intrinsics.checkNotNullParameter(mList, "mList");
            // Throws if fm or mList is null; the list itself is kept, not copied.
            Intrinsics.checkNotNull(fm);
            this.fragments = mList;
        }
    }
}
