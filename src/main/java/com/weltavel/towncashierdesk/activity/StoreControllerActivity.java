/*
 * Runs the goods management screen: a category list beside a goods list, a search box, and a
 * bottom bar whose four tabs change meaning between browsing and a batch edit mode. Tapping a
 * category, pressing the search key and returning from the dish editor each set the chosen
 * category and child indices or the search text, then call loadGoods, which asks DishPresenter for
 * goods. Answers come back through onSuccess, which routes them by type to the category, goods or
 * status handlers. Those handlers refill the lists the adapters were built over.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DishCateAdapter;
import app.adapter.GoodsAdapter;
import app.dialog.LoadingDialog;
import app.presenter.DishPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import listener.DishTypeChosenListener;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DishTypeChildModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreTypeModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BottomBarViewLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;
import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

/**
 * 商品管理
 */
public class StoreControllerActivity extends MvpBaseActivity implements HttpRequestCallback<HttpModel>, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, DishTypeChosenListener, TextView.OnEditorActionListener {
    public ConstraintLayout headerLayout;
    public RecyclerView categoryList;
    public RecyclerView goodsList;
    public ImageView leftIcon;
    public TextView titleView;
    public TextView manageView;
    public BottomBarViewLayout bottomBar;
    public ImageView closeIcon;
    public TextView selectedNameView;
    public ImageView actionIcon;
    public EditText searchEdit;//搜索

    /**
     * Built in initViews over dishCates and goods, so handlers change those lists in place and
     * then notify the adapter.
     */
    public DishCateAdapter categoryAdapter;
    public GoodsAdapter goodsAdapter;
    public List<StoreTypeModel.DataBean.DishCateBean> dishCates;
    public List<StoreTypeModel.DataBean.FirstCateGoodsBean> goods;
    /**
     * Index of the chosen top-level category, or -1 after a search. It starts at the int default
     * 0, which matches the first category that onCategoriesResult marks as chosen.
     */
    public int selectedCateIndex;
    /**
     * Index into the chosen category's child list, or -1 when only the top-level category is
     * chosen; loadGoods sends that child's id.
     */
    public int selectedGoodsIndex;
    /** The text of the last search, asked for again while no category is chosen. */
    public String searchText = "";
    public DishPresenter presenter;
    public LoadingDialog loadingDialog;

    @Override
    public int createContentView() {

        return R.layout.activity_store_controller;
    }

    @Override
    public void initData() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_F6F5F5));
        searchEdit = findViewById(R.id.search_edit);
        headerLayout = findViewById(R.id.header_layout);
        titleView = findViewById(R.id.title_view);
        leftIcon = findViewById(R.id.back_iv);
        closeIcon = findViewById(R.id.close_icon);
        categoryList = findViewById(R.id.category_list);
        goodsList = findViewById(R.id.goods_list);
        manageView = findViewById(R.id.manage_view);
        bottomBar = findViewById(R.id.bottom_bar);
        selectedNameView = findViewById(R.id.selected_name);
        actionIcon = findViewById(R.id.action_icon);
    }

    @Override
    public void initPresenter(boolean initData) {
        // The categories are asked for at once. Their answer also carries the first category's
        // goods, so no separate goods request is made at start.
        presenter = new DishPresenter(this, this);
        presenter.loadDishCategories();
    }

    @Override
    public void initViews() {
        // Starts with no child chosen, so the first loadGoods asks for a whole category.
        selectedGoodsIndex = -1;
        titleView.setText("商品管理");
        titleView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        headerLayout.setBackgroundColor(getResources().getColor(R.color.color_F6F5F5));
        leftIcon.setImageResource(R.mipmap.more_icon);
        dishCates = new ArrayList<>();
        goods = new ArrayList<>();
        bottomBar.selectPosition(0);

        loadingDialog = new LoadingDialog(this);
        categoryAdapter = new DishCateAdapter(R.layout.item_dish_category, dishCates);
        goodsAdapter = new GoodsAdapter(R.layout.item_dish_controll_goods, goods);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(categoryAdapter);
        goodsList.setAdapter(goodsAdapter);


        // Shown by the goods adapter in place of rows when a category or search returns no goods.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, null, false);
        goodsAdapter.setEmptyView(emptyView);
        manageView.setOnClickListener(this);
        bottomBar.setListener(this);
        actionIcon.setOnClickListener(this);
        categoryAdapter.setListener(this);
        goodsAdapter.setOnItemChildClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onDishTypeChosen(int parentIndex, int cateIndex, int childIndex) {
        if (childIndex == -1) {
            selectedNameView.setText(dishCates.get(cateIndex).getName());
            if (selectedCateIndex != -1) {
                //包含之前选中的二级菜单  也要考虑仅选中一级菜单
                dishCates.get(selectedCateIndex).setChose(false);
                if (selectedGoodsIndex != -1) {
                    dishCates.get(selectedCateIndex).getChild_list().get(selectedGoodsIndex).setChose(false);
                    selectedGoodsIndex = -1;
                }
            }
            selectedCateIndex = cateIndex;
            dishCates.get(cateIndex).setChose(true);
            categoryAdapter.notifyDataSetChanged();

        } else {//选中二级分类
            selectedGoodsIndex = childIndex;
            selectedNameView.setText((dishCates.get(cateIndex).getChild_list().get(childIndex).getName()));
        }
        loadGoods();
    }

    /**
     * Asks for the goods of the chosen category, or of its chosen child; with no category chosen
     * (after a search), for the goods that match the search. "0" lists goods whatever their state.
     */
    public final void loadGoods() {
        if (selectedCateIndex == -1) {
            presenter.searchDishes("", "", searchText, "0");
        } else if (dishCates.size() > selectedCateIndex) {
            StoreTypeModel.DataBean.DishCateBean cate = dishCates.get(selectedCateIndex);
            // For example, with the second child chosen (index 1) its id is sent; with -1 an empty
            // child id asks for the whole category.
            String childId = selectedGoodsIndex == -1 ? "" : String.valueOf(cate.getChild_list().get(selectedGoodsIndex).getId());
            presenter.searchDishes(cate.getId(), childId, "", "0");
        }
    }

    /**
     * Handles the answer to an up, down or delete request (type 2). A code of 1 means success; any
     * other code shows the server's "info" text as a toast. Text that does not parse as JSON is
     * dropped without a message.
     */
    public final void onStatusResult(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 1) {
                // On success, batch mode is left with the same steps as the back button's exit
                // branch, and the list shows the goods' new state.
                actionIcon.setVisibility(View.GONE);
                bottomBar.selectPosition(0);
                actionIcon.setImageResource(R.mipmap.setting_icon);
                actionIcon.setVisibility(View.GONE);
                manageView.setVisibility(View.VISIBLE);
                goodsAdapter.setEditMode(false);
                loadGoods();

            } else {
                ToastUtils.showToast(this, jsonObject.optString("info"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles the type 0 answer. It replaces the category list and marks the first entry as
     * chosen, so selectedCateIndex must be 0 for later reloads to match. An empty list leaves
     * nothing marked.
     */
    public final void onCategoriesResult(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 1) {
                StoreTypeModel parses = new Gson().fromJson(s, StoreTypeModel.class);
                categoryAdapter.getData().clear();
                categoryAdapter.getData().addAll(parses.getData().getDish_cate());
                if (categoryAdapter.getData().size() != 0) {
                    categoryAdapter.getData().get(0).setChose(true);
                }
                categoryAdapter.notifyDataSetChanged();
                // The answer holds the goods of that first category too.
                goods.clear();
                if (parses.getData().getFirst_cate_goods() != null) {
                    goods.addAll(parses.getData().getFirst_cate_goods());
                }
                goodsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles the type 1 answer by replacing the shown goods with the parsed info list; only a
     * code of 1 changes the list.
     */
    public final void onGoodsResult(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 1) {
                DishTypeChildModel parse = new Gson().fromJson(s, DishTypeChildModel.class);
                goods.clear();
                goods.addAll(parse.getInfo());
                goodsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(HttpModel model) {
        switch (model.getType()) {
            case 0:
                onCategoriesResult(validateJson(model.getResult()));
                break;
            case 1:
                onGoodsResult(validateJson(model.getResult()));
                break;
            case 2:
                String s = validateJson(model.getResult());
                onStatusResult(s);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap can arrive for a row that is gone after the list was refilled, so positions past
        // the end are ignored.
        if (goods.size() <= position) {
            return;
        }
        switch (view.getId()) {
            case R.id.editButton:
                //编辑商品
                startActivityForResult(EditDishActivity.Companion.createIntent(this, goods.get(position).getId().toString(), -1), 1001);
                break;

            case R.id.tv_Status:
                // The status button flips the listing state: a row with is_listing "1" is sent
                // "down", and any other value is sent "up".
                if ("1".equals(goods.get(position).getIs_listing())) {
                    //下架
                    presenter.updateDishStatus("down", goods.get(position).getId().toString());
                } else {
                    presenter.updateDishStatus("up", goods.get(position).getId().toString());
                }
                break;

            case R.id.container:
                // A tap on the row body opens the same editor as the edit button. Request code
                // 1001 makes onActivityResult reload the list.
                startActivityForResult(EditDishActivity.Companion.createIntent(this, goods.get(position).getId().toString(), -1), 1001);
                break;

            case R.id.rl_select:
                // In edit mode a row's tick marks it for the bottom bar's up, down and delete.
                goods.get(position).setChose(!goods.get(position).isChose());
                goodsAdapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skipped while the activity is finishing or the dialog is already up, so repeated
        // requests show a single dialog.
        if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, the list is asked for again after the dish editor returns, so
        // edits and newly added goods appear under the current category, child or search.
        if (requestCode == 1001) {
            if (selectedGoodsIndex != -1 && dishCates.size() > selectedCateIndex && dishCates.get(selectedCateIndex).getChild_list().size() > selectedGoodsIndex) {
                loadGoods();
                return;
            }
            loadGoods();
        }
    }

    @Override
    public void onClick(View v) {
        // Position 0 of the bottom bar is browsing and position 1 is batch edit mode. Each tab
        // does a navigation step in the first and a batch action in the second: back or leave edit
        // mode, add goods or delete, type management or take down, attribute management or put up.
        switch (v.getId()) {
            case R.id.tabContainer1:
                if (bottomBar.getCurrentPosition() == 0) {
                    finish();
                } else {//退出编辑模式
                    bottomBar.selectPosition(0);
                    actionIcon.setImageResource(R.mipmap.setting_icon);
                    actionIcon.setVisibility(View.GONE);
                    manageView.setVisibility(View.VISIBLE);
                    goodsAdapter.setEditMode(false);
                }
                break;

            case R.id.tabContainer4:
                if (bottomBar.getCurrentPosition() == 0) {
                    // An empty id opens the editor for a new dish; 1001 reloads the list when it
                    // returns.
                    startActivityForResult(EditDishActivity.Companion.createIntent(this, "", -1), 1001);
                } else {
                    // Ids of ticked rows are joined with commas. For example, ticked ids 5 and 9
                    // give "5,9". With no row ticked, an empty string is sent.
                    String ids = "";
                    for (int i = 0; i < goods.size(); i++) {
                        if (goods.get(i).isChose()) {
                            ids = TextUtils.isEmpty(ids) ? goods.get(i).getId().toString() : ids + "," + goods.get(i).getId();
                        }
                    }
                    presenter.updateDishStatus("del", ids);
                }
                break;

            case R.id.tabContainer3:
                if (bottomBar.getCurrentPosition() == 0) {
                    // Request code 1002 is not handled in onActivityResult, so no reload follows.
                    startActivityForResult(new Intent(this, TypeControllerActivity.class), 1002);
                } else {
                    String ids = "";
                    for (int i = 0; i < goods.size(); i++) {
                        if (goods.get(i).isChose()) {
                            ids = TextUtils.isEmpty(ids) ? goods.get(i).getId().toString() : ids + "," + goods.get(i).getId();
                        }
                    }
                    presenter.updateDishStatus("down", ids);
                }
                break;

            case R.id.tabContainer2:
                if (bottomBar.getCurrentPosition() == 0) {
                    startActivity(new Intent(this, AttrControllerActivity.class));
                } else {
                    String ids = "";
                    for (int i = 0; i < goods.size(); i++) {
                        if (goods.get(i).isChose()) {
                            ids = TextUtils.isEmpty(ids) ? goods.get(i).getId().toString() : ids + "," + goods.get(i).getId();
                        }
                    }
                    presenter.updateDishStatus("up", ids);
                }
                break;

            case R.id.close_icon:
                finish();
                break;

            case R.id.manage_view://进入编辑模式
                // Switching the bottom bar to position 1 makes its tabs act on the ticked rows.
                // The adapter's edit mode is what exposes the rl_select ticks.
                bottomBar.selectPosition(1);
                manageView.setVisibility(View.GONE);
                goodsAdapter.setEditMode(true);
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Enter key's down event runs a search, so the matching up event does not search
        // a second time.
        if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInput(this);
            searchText = searchEdit.getText().toString();
            searchEdit.setText("");
            //点击搜索  重置所有选中的状态
            if (selectedCateIndex != -1 && dishCates.size() > selectedCateIndex) {
                dishCates.get(selectedCateIndex).setChose(false);
                categoryAdapter.notifyDataSetChanged();
            }
            selectedCateIndex = -1;
            selectedGoodsIndex = -1;
            loadGoods();
        }
        // Returning false leaves the event unconsumed, so other handling of the key still runs.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
