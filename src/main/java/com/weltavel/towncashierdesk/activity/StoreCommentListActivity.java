/*
 * Shows comments as four paged lists behind a tab strip, one fragment per tab, and lets the user
 * switch all four lists between two order kinds. initViews reads userId and a flag from the shared
 * "store" MMKV, hands userId to each fragment, wires the pager and tabs, and makes the title
 * switch visible only when the flag is "1". Tapping that title opens a popup, and each choice
 * relabels the title and passes type 1 or 2 to every fragment through applyFilterType. The
 * HttpCallback, loading and tab callbacks are left empty.
 */
package com.weltavel.towncashierdesk.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.fragment.AllCommentFragment;
import com.weltavel.towncashierdesk.fragment.GoodCommentFragment;
import com.weltavel.towncashierdesk.fragment.KindCommentFragment;
import com.weltavel.towncashierdesk.fragment.WorseCommentFragment;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import app.adapter.FragmentArrayPagerAdapter;
import http.HttpCallback;
import app.presenter.CommentPresenter;

import statusbar.StatusBarUtils;

public class StoreCommentListActivity extends MvpBaseActivity implements HttpCallback<HttpModel>, View.OnClickListener, TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ImageView backButton;
    public SlideViewPager viewPager;
    public FragmentArrayPagerAdapter fragmentArrayPagerAdapter;
    public AllCommentFragment allCommentFragment;
    public GoodCommentFragment goodCommentFragment;
    public KindCommentFragment kindCommentFragment;
    public WorseCommentFragment worseCommentFragment;
    public String userId;
    public TextView titleText;
    public String openVerification;
    public TextView titleText2;
    public PopupWindow popupWindow;

    @Override
    public int createContentView() {
        return R.layout.base_tablayout;
    }

    @Override
    public void initData() {

        StatusBarUtils.setColor(StoreCommentListActivity.this, getResources().getColor(R.color.store_bg_color));
        tabLayout = findViewById(R.id.tabs);
        backButton = findViewById(R.id.backButton);
        viewPager = findViewById(R.id.viewpager);
        titleText = findViewById(R.id.titleText);

        titleText2 = findViewById(R.id.titleText2);
    }

    @Override
    public void initPresenter(boolean refresh) {
        // The presenter reference is not kept, and this activity is passed as both constructor
        // arguments.
        new CommentPresenter(this, this);
    }

    @Override
    public void initViews() {
        titleText.setText("评论管理");
        titleText2.setTextColor(getResources().getColor(R.color.store_press_color));
        titleText2.setText("外卖订单");
        titleText2.setBackgroundResource(0);
        // Array order fixes page order, and tabs 0 to 3 are relabelled below in the same order.
        Fragment[] fragments = new Fragment[4];

        MMKV store = MMKV.mmkvWithID("store", 2);
        userId = store.decodeString("userId");
        openVerification = store.decodeString("openVerificationActivity");
        // Comparing from the literal means a missing key (null) cannot throw; any value other than
        // "1" leaves titleText2 with the visibility the layout gives it.
        if ("1".equals(openVerification)) {
            titleText2.setVisibility(View.VISIBLE);
        }


        allCommentFragment = new AllCommentFragment();
        goodCommentFragment = new GoodCommentFragment();
        kindCommentFragment = new KindCommentFragment();
        worseCommentFragment = new WorseCommentFragment();

        // Each fragment receives userId before it is placed in the adapter, each through its own
        // method.
        allCommentFragment.onToast(userId);
        goodCommentFragment.onReplySuccess(userId);
        kindCommentFragment.onError(userId);
        worseCommentFragment.onMessage(userId);

        fragments[0] = allCommentFragment;
        fragments[1] = goodCommentFragment;
        fragments[2] = kindCommentFragment;
        fragments[3] = worseCommentFragment;

        fragmentArrayPagerAdapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentArrayPagerAdapter);
        viewPager.setIsScanScroll(false);
        // With four pages and a limit of 2, viewing page 0 keeps pages 1 and 2 alive, while page 3
        // may be destroyed and rebuilt when it is reached.
        viewPager.setOffscreenPageLimit(2);
        // With autoRefresh false the tabs are not rebuilt from adapter titles when the adapter
        // changes, so the labels set next stay. getTabAt(0..3) needs the adapter to hold at least
        // four pages; otherwise it returns null and setText throws.
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("好评");
        tabLayout.getTabAt(2).setText("一般");
        tabLayout.getTabAt(3).setText("差评");
        backButton.setOnClickListener(this);
        titleText2.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onSuccess(HttpModel httpModel) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backButton) {
            finish();
        } else if (id == R.id.titleText2) {
            showPop();
        }
    }

    public final void showPop() {
        View contentView = LayoutInflater.from(StoreCommentListActivity.this)
                .inflate(R.layout.popu_filter_y_n, null);
        // The popup is built again on every tap and replaces the field, so the dismiss calls in
        // the two handlers act on the newest window.
        contentView.findViewById(R.id.w_m_all).setOnClickListener(v -> selectTakeoutFilter(v));
        contentView.findViewById(R.id.o_m_all).setOnClickListener(v -> selectGroupBuyFilter(v));
        // The last argument makes the window focusable; it spans the full width, takes its content
        // height and is dropped below titleText2.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(titleText2);
    }

    private void selectGroupBuyFilter(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        titleText2.setText("团购订单");
        applyFilterType(2);
    }

    private void selectTakeoutFilter(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        titleText2.setText("外卖订单");
        // Type 1 pairs with the label initViews starts with, so choosing this option restores the
        // initial state; the other option pairs its label with type 2.
        applyFilterType(1);
    }

    /**
     * Needs initViews to have created all four fragments; it is only reached from the popup, whose
     * trigger is wired there. The same value goes to each fragment's own setter, e.g. picking the
     * second option sends 2 to all four.
     */
    public final void applyFilterType(int appraiseType) {
        allCommentFragment.setAppraiseType(appraiseType);
        goodCommentFragment.setType(appraiseType);
        kindCommentFragment.setKind(appraiseType);
        worseCommentFragment.setCommentType(appraiseType);
    }
}
