/*
 * Shows one help-center category as a list of articles, and opens an article's detail page when a
 * row is tapped. Companion.newInstance puts the category id into the arguments, and loadData reads
 * it into helpCenterId while building the adapter and empty view. initViews creates the presenter
 * and asks for page 1 of that category. showArticles then replaces the list with the result each
 * time. No paging is done, so every successful response overwrites what was shown.
 */
package com.weltavel.towncashierdesk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.RecyclerFrameBinding;

import app.presenter.ItemPresenter;

import app.di.GsonParser;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.HelpCenterWebDetailActivity;
import com.weltavel.towncashierdesk.adapter.HelpCenterListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.SafetyKnowListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpRequestCallback;

public final class HelpCenterItemFragment extends KtMvpBaseFragment
        implements HttpRequestCallback<HttpModel> {

    public RecyclerFrameBinding binding;

    /**
     * Shared with the adapter, so it is changed in place rather than replaced.
     */
    public List<SafetyKnowListModel.DataBean.ListBean> dataList = new ArrayList<>();
    public HelpCenterListAdapter adapter;

    public String helpCenterId;
    public ItemPresenter presenter;

    @Override
    public View bindLayout(View view) {
        this.binding = RecyclerFrameBinding.inflate(getLayoutInflater());
        FrameLayout root = binding.getRoot();
        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_center_item;
    }

    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the id stays null. initViews sends whatever the field holds when
            // it runs.
            this.helpCenterId = arguments.getString("helpCenterId");
        }

        this.adapter = new HelpCenterListAdapter(R.layout.item_help_center_list, dataList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(adapter);

        // The empty view is inflated with a null parent and given the adapter, which shows it
        // while the list is empty.
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_list_footer_tips, null, false);
        TextView tvEmpty = emptyView.findViewById(R.id.emptyText);
        tvEmpty.setText("暂无数据");
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }

        // Nested scrolling is turned off for the list.
        binding.recyclerView.setNestedScrollingEnabled(false);

        if (adapter != null) {
            adapter.setOnItemClickListener(this::onItemClick);
        }
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        HelpCenterWebDetailActivity.Companion companion = HelpCenterWebDetailActivity.Companion;
        FragmentActivity requireActivity = requireActivity();
        // The row's id is turned into a string before it goes to the detail activity's intent
        // builder.
        String id = String.valueOf(this.dataList.get(i).getId());
        startActivity(companion.newIntent(requireActivity, id));
    }

    @Override
    public void initViews(boolean isTablet) {
        FragmentActivity requireActivity = requireActivity();
        this.presenter = new ItemPresenter(requireActivity, this);

        // Always page 1 of the category.
        presenter.loadItemPage(1, helpCenterId);
    }


    @Override
    public void onError() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        try {
            // JSON errors are swallowed, including a missing code, so the list keeps its previous
            // rows.
            showArticles(httpModel);
        } catch (JSONException ignored) {
        }
    }

    public final void showArticles(HttpModel httpModel) throws JSONException {
        JSONObject object = new JSONObject(httpModel.getResult());
        // A JSON integer 1 is read back as an Integer and matches, while a string "1" or a decimal
        // such as 1.0 does not, so either one leaves the list unchanged.
        if (Objects.equals(object.get("code"), 1)) {
            SafetyKnowListModel listModel = GsonParser.instance.fromJson(httpModel.getResult(), SafetyKnowListModel.class);

            // The list is cleared before refilling, so a success without a data object leaves it
            // empty.
            dataList.clear();
            if (listModel != null && listModel.getData() != null) {
                dataList.addAll(listModel.getData().getList());
            }
            if (adapter != null) {
                adapter.setNewData(dataList);
            }
        }


    }

    @Override
    public void hideLoading() {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The string is stored under the same key that loadData reads back.
         */
        public final HelpCenterItemFragment newInstance(String str) {
            HelpCenterItemFragment helpCenterItemFragment = new HelpCenterItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("helpCenterId", str);
            helpCenterItemFragment.setArguments(bundle);
            return helpCenterItemFragment;
        }
    }

    public static final Companion companion = new Companion();

}
