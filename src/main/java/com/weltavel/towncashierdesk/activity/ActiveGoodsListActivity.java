/*
 * Lets the user pick up to five goods for a marketing activity and returns the picks to the caller
 * as JSON. Earlier picks arrive as a JSON list in the launch intent, and preInit parses them.
 * requestActiveInfo asks the presenter for the full goods list, and the reply reaches
 * parseGoodsResponse through onSuccess, which marks the earlier picks and moves them to the top.
 * The full list, the filtered list the adapter shows and the list of picks are kept apart and
 * matched by goods id, because picks parsed from the intent are different objects from the loaded
 * goods. Row taps, tag taps and typing in the search box edit these lists and call
 * refreshSelectedTags to redraw the tags and counter.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.GoodsChoiceAdapter;
import app.ui.binding.TagSearchBinding;
import app.dialog.LoadingDialog;
import app.presenter.HomePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.AddGoodListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PromoteListModel;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.FlowLayout;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagAdapter;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import callback.DialogCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.view.BaseView;
import http.HttpRequestCallback;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

/**
 * 营销活动商品类
 */
public final class ActiveGoodsListActivity extends KtMvpBaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseView<HttpModel> {

    /**
     * Shared builder for the intent that opens this screen.
     */
    public static final Launcher launcher = new Launcher();

    public LoadingDialog loadingDialog;
    public HomePresenter presenter;
    public GoodsChoiceAdapter goodsAdapter;
    /**
     * Every goods item from the server reply, in reply order; filtering reads from it and never
     * changes it.
     */
    public List<PromoteListModel.DataBean.DataDTO> parentGoodsList;
    /**
     * Picks in the order they were made; it feeds the tag layout and is what confirm returns.
     * Items seeded from the intent are the intent's own objects, not the loaded ones.
     */
    public List<PromoteListModel.DataBean.DataDTO> selectedGoods;
    /**
     * Picks passed in by the caller; read only once, when the goods list arrives, to mark matching
     * ids.
     */
    public List<PromoteListModel.DataBean.DataDTO> initialGoods;
    /**
     * Count shown as "n/5"; kept in step with selectedGoods by increments and decrements, and
     * reset to its size after a tag is removed.
     */
    public int selectedCount;
    /**
     * The list the adapter holds; filterGoods clears and refills this same instance, so the
     * adapter keeps seeing it.
     */
    public List<PromoteListModel.DataBean.DataDTO> displayedGoods;

    public TagSearchBinding binding;

    /**
     * The lists are created here so the adapter and the parsing code never meet null, even when no
     * extra is passed or no reply arrives.
     */
    public ActiveGoodsListActivity() {
        this.parentGoodsList = new ArrayList<>();
        this.selectedGoods = new ArrayList<>();
        this.initialGoods = new ArrayList<>();
        this.displayedGoods = new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public View createContentView() {
        binding = TagSearchBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.weixin_secondaryText));
        loadingDialog = new LoadingDialog(this);


        // With no extra, or an empty one, initialGoods stays the empty list from the constructor
        // and nothing starts out chosen.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(Launcher.EXTRA_ACTIVITY_DATA))) {
            List<PromoteListModel.DataBean.DataDTO> goodList = new Gson().fromJson(
                    getIntent().getStringExtra(Launcher.EXTRA_ACTIVITY_DATA),
                    new TypeToken<List<PromoteListModel.DataBean.DataDTO>>() {
                    }.getType()
            );
            initialGoods = goodList;
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed displayedGoods itself, so later changes to that list show after a
        // notify call.
        goodsAdapter = new GoodsChoiceAdapter(R.layout.item_goods_choose, displayedGoods);

        // Shown by the adapter whenever displayedGoods is empty, such as before the reply comes or
        // when a search matches nothing.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view_cloud, null, false);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText("暂无商品");
        if (goodsAdapter != null) {
            goodsAdapter.setEmptyView(emptyView);
        }

        binding.recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void requestActiveInfo(boolean isRetry) {
        // The presenter calls back into this view, and its reply goes through onSuccess to
        // parseGoodsResponse.
        presenter = new HomePresenter(this, this);
        presenter.loadHomeData();
    }

    @Override
    public void initViews() {
        goodsAdapter.setOnItemClickListener(this);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit, including clearing the box, which brings back the whole
                // list.
                filterGoods(String.valueOf(editable));
            }
        });
        binding.clearButton.setOnClickListener(this);

        binding.confirmButton.setOnClickListener(this);
        // Tapping a tag removes that pick. Goods with the same id are unchecked in the full list,
        // because the tag's item may be a different object from the row's item.
        binding.tagLayout.setOnTagClickListener((view, position, parent) -> {
            int index = -1;
            for (PromoteListModel.DataBean.DataDTO g : parentGoodsList) {
                if (Objects.equals(g.getId(), selectedGoods.get(position).getId())) {
                    g.setChose(false);
                    // indexOf gives -1 when the item is filtered out of the shown list, and then
                    // no single row is refreshed.
                    index = displayedGoods.indexOf(g);
                }
            }

            if (index != -1) {

                if (goodsAdapter != null) {
                    goodsAdapter.notifyItemChanged(index);
                }
            }
            // Unchecks the tag's own object too, which matters when it came from the intent and is
            // not in parentGoodsList.
            selectedGoods.get(position).setChose(false);
            selectedGoods.remove(position);
            goodsAdapter.notifyDataSetChanged();
            // Resets the counter from the list size instead of decrementing it.
            selectedCount = selectedGoods.size();
            refreshSelectedTags();
            return false;
        });
    }

    /**
     * Called with the raw reply body. It fills the full and shown lists, matches the caller's
     * earlier picks by id, then moves chosen rows ahead of unchosen ones. Any exception is caught,
     * and the lists stay as filled so far.
     */
    public final void parseGoodsResponse(String responseBody) {
        try {
            AddGoodListModel model = new Gson().fromJson(responseBody, AddGoodListModel.class);
            if (model.getData() != null) {
                parentGoodsList.addAll(model.getData());
            }


            displayedGoods.addAll(parentGoodsList);
            // Each earlier pick that matches a loaded item by id is added and counted once per
            // match, with no cap at five. The loaded item is checked so its row shows as chosen. A
            // pick with no match is dropped.
            for (PromoteListModel.DataBean.DataDTO g : initialGoods) {
                for (PromoteListModel.DataBean.DataDTO dto : displayedGoods) {
                    if (Objects.equals(g.getId(), dto.getId())) {
                        selectedGoods.add(g);
                        dto.setChose(true);
                        selectedCount++;
                    }
                }

            }
            refreshSelectedTags();
            int length = displayedGoods.size();
            // Moves chosen items to the front by swapping each unchosen item with any later chosen
            // one. For [A, B*, C, D*] (* chosen): at i=0, A swaps with B, giving [B, A, C, D*]; at
            // i=1, A swaps with D, giving [B, D, C, A]. Chosen items end up first, but unchosen
            // ones may lose their reply order.
            for (int i = 0; i < length; i++) {
                int len = displayedGoods.size();
                for (int b = 0; b < len; b++) {
                    if (!displayedGoods.get(i).isChose() && displayedGoods.get(b).isChose()) {
                        if (i < b) {
                            //交换位置
                            PromoteListModel.DataBean.DataDTO da = displayedGoods.get(i);
                            displayedGoods.set(i, displayedGoods.get(b));
                            displayedGoods.set(b, da);
                        }
                    }
                }
            }
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the live list, not a copy; the tag adapter reads it by position.
     */
    public final List<PromoteListModel.DataBean.DataDTO> getSelectedGoods() {
        return selectedGoods;
    }


    /**
     * Rebuilds the tag layout from selectedGoods, then the counter text from selectedCount. With
     * three picks the counter reads "以下商品最多只能选择五个(3/5)", and the count is coloured differently
     * from the rest.
     */
    public final void refreshSelectedTags() {
        binding.tagLayout.removeAllViews();
        TagAdapter<PromoteListModel.DataBean.DataDTO> adapter = new TagAdapter<PromoteListModel.DataBean.DataDTO>(this.selectedGoods) {
            @Override
            public View getView(FlowLayout parent, int position, PromoteListModel.DataBean.DataDTO item) {
                View view = LayoutInflater.from(ActiveGoodsListActivity.this).inflate(R.layout.search_list_item, binding.tagLayout, false);
                TextView textView = view.findViewById(R.id.text_view);
                ImageView removeBtn = view.findViewById(R.id.remove);

                textView.setText(getSelectedGoods().get(position).getG_name());
                return view;
            }
        };


        binding.tagLayout.setAdapter(adapter);

        binding.priceText.reset();
        binding.priceText.addSpan(new BabushkaText.Span.Builder("以下商品最多只能选择五个(").setForegroundColor(getResources().getColor(R.color.weixin_primaryText)).build());
        binding.priceText.addSpan(new BabushkaText.Span.Builder(String.valueOf(selectedCount)).setForegroundColor(getResources().getColor(R.color.colorPrimary)).build());
        binding.priceText.addSpan(new BabushkaText.Span.Builder("/5)").setForegroundColor(getResources().getColor(R.color.weixin_primaryText)).build());
        binding.priceText.display();
    }

    /**
     * Rebuilds the shown list from the full list, keeping each item whose name contains the text
     * as a plain, case-sensitive substring; an empty string matches every name. Chosen marks live
     * on the items, so they survive filtering, but the chosen-first order set in
     * parseGoodsResponse does not.
     */
    public final void filterGoods(String searchText) {
        displayedGoods.clear();
        int length = parentGoodsList.size();
        for (int i = 0; i < length; i++) {
            String name = parentGoodsList.get(i).getG_name();
            if (name.contains(searchText)) {
                displayedGoods.add(parentGoodsList.get(i));
            }
        }
        goodsAdapter.setNewData(displayedGoods);
    }

    /**
     * Touches outside are ignored, so the message closes only from its own buttons; both callbacks
     * do nothing more.
     */
    public final void showConfirmDialog(String message) {
        ConfirmMessageDialogFragment dialogFragment = new ConfirmMessageDialogFragment(message);

        dialogFragment.setCanceledOnTouchOutside(false);
        dialogFragment.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object result) {
            }

            @Override
            public void onCancel(Object result) {
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    @Override
    public void onSuccess(HttpModel t) {
        String result = t.getResult();
        parseGoodsResponse(result);
    }

    @Override
    public void showLoading() {
        // Skipped while finishing, so no dialog is shown on a closing activity.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before teardown, so the dialog's window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


        // A chosen row can always be unchecked, but a new pick is allowed only while fewer than
        // five are held. With five held, tapping an unchosen row does nothing.
        if (displayedGoods.get(position).isChose() || selectedGoods.size() < 5) {
            displayedGoods.get(position).setChose(!displayedGoods.get(position).isChose());
            if (displayedGoods.get(position).isChose()) {
                selectedCount++;
                // Reads through the adapter's data, which is the same displayedGoods list.
                PromoteListModel.DataBean.DataDTO item = (PromoteListModel.DataBean.DataDTO) goodsAdapter.getData().get(position);
                selectedGoods.add(item);
            } else {
                --selectedCount;

                // The pick is found by id, not by object, since it may have come from the intent;
                // with duplicate ids, the last match is removed.
                int index = -1;
                int i = 0;
                for (int length = selectedGoods.size(); i < length; ++i) {
                    if (Objects.equals(displayedGoods.get(position).getId(), selectedGoods.get(i).getId())) {
                        index = i;
                    }
                }

                if (index != -1) {
                    selectedGoods.remove(index);
                }
            }

            refreshSelectedTags();
            goodsAdapter.notifyItemChanged(position);
        }
    }

    public static final class Launcher {

        public Launcher() {

        }

        /**
         * Builds the launch intent; activeData is the JSON list of goods that preInit parses, the
         * same shape confirm sends back.
         */
        public final Intent createIntent(Context context, String activeData) {
            Intent intent = new Intent(context, ActiveGoodsListActivity.class);
            intent.putExtra(Launcher.EXTRA_ACTIVITY_DATA, activeData);
            return intent;
        }

        /**
         * One key for both the picks sent in and the picks sent back.
         */
        public static final String EXTRA_ACTIVITY_DATA = "activeGoodData";
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.clear_button:
                // Clearing the text runs through the search watcher, so the full list comes back.
                binding.etSearch.setText("");
                break;
            case R.id.confirm_button:
                selectedGoods.size();
                // With no picks, a toast asks for a choice and the screen stays open.
                if (selectedGoods.size() == 0) {
                    ToastUtils.show(this, "请选择商品");
                    return;
                }
                // More than five can only come from the uncapped seeding in parseGoodsResponse; a
                // dialog is shown and the screen stays open.
                if (selectedGoods.size() > 5) {
                    showConfirmDialog("所选商品不能超过5个");
                    return;
                }
                // The picks go back as a JSON list on the launching intent itself, under the key
                // the caller used to send them, with result code 1001.
                String json = (new Gson()).toJson(selectedGoods);

                getIntent().putExtra(Launcher.EXTRA_ACTIVITY_DATA, json);
                setResult(1001, getIntent());
                finish();

        }
    }
}
