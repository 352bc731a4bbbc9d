/*
 * Shows a store's goods catalogue as a category list beside a goods list, filtered by a status
 * string passed in the arguments, and lets staff put goods on or off the shelf or open them for
 * editing. Each request goes through DishPresenter, and each response comes back to onSuccess,
 * which routes it by its numeric type to the handler for category lists, goods lists, shelf-status
 * results or results to rebroadcast. The selected category and subcategory indexes, or a saved
 * search text when both are -1, decide what reloadGoods asks for after an edit, a shelf change or
 * a broadcast. loadData must set dishStatus before any search runs, because every search requires
 * it to be non-null.
 */
package com.weltavel.towncashierdesk.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.EditDishActivity;
import com.weltavel.towncashierdesk.activity.EditSupermarketGoodsActivity;
import com.weltavel.towncashierdesk.adapter.DishDetailListAdapter;
import com.weltavel.towncashierdesk.adapter.DishTypeControlAdapter;
import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.model.DishTypeChildModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreTypeModel;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.screenshot.AppConstants;
import app.screenshot.BroadcastManager;

import app.ui.binding.StoreControlBinding;

import app.dialog.LoadingDialog;

import http.HttpRequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import callback.DialogCallback;
import listener.DishTypeChosenListener;

import org.json.JSONObject;

import app.presenter.DishPresenter;

import toast.ToastUtils;

public final class StoreControlItemFragment extends KtMvpBaseFragment implements HttpRequestCallback<HttpModel>, DishTypeChosenListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Holds the factory that builds instances with their status argument; it is created once in
     * the static block below.
     */
    public static final Companion Companion;
    public StoreControlBinding binding;
    /**
     * Index of the selected subcategory inside the selected category's child list, or -1 when no
     * subcategory is selected.
     */
    public int childPosition = -1;

    /**
     * Stays 1 unless the stored settings say otherwise; a value of 2 sends edits to the
     * supermarket goods editor and is also given to the goods adapter as its display mode.
     */
    public int businessType;
    public DishDetailListAdapter detailAdapter;
    public DishTypeControlAdapter typeAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Status filter sent with every goods search; it comes from the arguments set by
     * Companion.newInstance.
     */
    public String dishStatus;
    public MMKV storeKv;
    public DishPresenter presenter;
    /**
     * Last text passed to searchGoods; reloadGoods reuses it only while both selection indexes are
     * -1.
     */
    public String searchText;
    public List<StoreTypeModel.DataBean.DishCateBean> dishTypeList;
    /**
     * Index of the selected top-level category. It starts at 0, so the first category, which
     * handleTypeList marks as chosen, is the one reloadGoods targets; -1 means search mode.
     */
    public int typePosition;
    public List<StoreTypeModel.DataBean.FirstCateGoodsBean> dishDetailList;
    /**
     * One receiver handles both change actions and tells them apart by action; it is registered in
     * loadData and unregistered in onDestroy.
     */
    public final BroadcastReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.store_control;
    }

    static {
        Companion = new Companion();
    }

    public StoreControlItemFragment() {
        this.businessType = 1;
        this.dishTypeList = new ArrayList();
        this.dishDetailList = new ArrayList();
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A goods change keeps the current selection and only re-runs the current query.
                if (TextUtils.equals(intent == null ? null : intent.getAction(), "https://shop.example/dish/goodsOperate")) {
                    reloadGoods();
                }

                // A category change may shift or remove categories, so the selection is reset to
                // the first category with no subcategory before the categories are fetched again;
                // that response then starts a fresh search on the first category.
                if (TextUtils.equals(intent == null ? null : intent.getAction(), "https://shop.example/dish/goodsCateOperate")) {
                    typePosition = 0;
                    childPosition = -1;
                    presenter.loadDishCategories();
                }
            }
        };
    }

    @Override
    public View bindLayout(View view) {
        // Keeps the generated binding because later handlers toggle binding.emptyLayout; the view
        // passed in is not used.
        StoreControlBinding storeControlBinding = StoreControlBinding.inflate(this.getLayoutInflater());
        this.binding = storeControlBinding;
        LinearLayout layout = storeControlBinding.getRoot();
        return layout;

    }

    @Override
    public void initViews(boolean bl) {
        Context context = this.requireContext();
        // The presenter gets this fragment as its callback, so both requests below report back
        // through onSuccess.
        this.presenter = new DishPresenter(context, this);
        presenter.loadDishCategories();
        presenter.loadDishList();

    }


    @Override
    public void loadData() {
        Bundle bundle = this.getArguments();
        this.dishStatus = bundle == null ? null : bundle.getString("dishStatus");
        this.storeKv = MMKV.mmkvWithID("store", 2);
        // Falls back to 1 when the store settings hold no businessType.
        this.businessType = this.storeKv.decodeInt("businessType", 1);
        this.loadingDialog = new LoadingDialog(this.requireActivity());
        int typeLayoutId = R.layout.item_dish_type_control, detailLayoutId = R.layout.item_dish_detail_control;
        // The adapters are given the fragment's own lists, which the handlers and the selection
        // code fill and index by position.
        this.typeAdapter = new DishTypeControlAdapter(typeLayoutId, this.dishTypeList);
        this.detailAdapter = new DishDetailListAdapter(detailLayoutId, this.dishDetailList);
        this.detailAdapter.setDisplayMode(businessType);

        RecyclerView rvDishTypeControl = binding.rvDishTypeControl,
                rvDishDetailControl = binding.rvDishDetailControl;
        rvDishTypeControl.setLayoutManager(new LinearLayoutManager(this.requireContext()));

        rvDishDetailControl.setLayoutManager(new LinearLayoutManager(this.requireActivity()));

        rvDishTypeControl.setAdapter(this.typeAdapter);

        rvDishDetailControl.setAdapter(this.detailAdapter);
        // Placeholder for the goods list, inflated without a parent; handleGoodsList shows it only
        // when a response holds no goods.
        View emptyView = LayoutInflater.from(this.requireContext()).inflate(R.layout.error_view, null, false);
        TextView textView = emptyView.findViewById(R.id.resultCommentMsg);
        ImageView imageView = emptyView.findViewById(R.id.topIcon);
        imageView.setImageResource(R.mipmap.pictures_no);
        textView.setText("暂无数据");

        this.detailAdapter.setEmptyView(emptyView);
        // Hidden at first so the placeholder does not appear before the first goods response
        // arrives.
        View emptyLayout = this.detailAdapter.getEmptyView();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        this.typeAdapter.setListener(this);
        this.detailAdapter.setOnItemChildClickListener(this);
        BroadcastManager.getInstance(this.requireActivity()).registerReceiver("https://shop.example/dish/goodsOperate", this.receiver);
        BroadcastManager.getInstance(this.requireActivity()).registerReceiver("https://shop.example/dish/goodsCateOperate", this.receiver);

    }

    /**
     * Handles a type 3 response: only when its code is 1 is the raw JSON passed on to other
     * listeners under the edit-status key. Any other code, or text that does not parse, is ignored
     * silently.
     */
    public final void broadcastOnSuccess(String result) {
        try {

            JSONObject mainJson = new JSONObject(result);
            int code = mainJson.optInt("code");

            if (code == 1) {
                BroadcastManager.getInstance(App.getInstance()).sendBroadcast(AppConstants.editDishStatusKey, result, null);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Handles a shelf status change: on code 1 the current query is run again and the goods list
     * is requested again, so the item shows its new state; any other code shows the server's info
     * message as a toast.
     */
    public final void handleOperateResult(String result) {
        try {

            JSONObject mainJson = new JSONObject(result);
            int code = mainJson.optInt("code");

            if (code == 1) {
                reloadGoods();
                presenter.loadDishList();

            } else {
                ToastUtils.show(this.requireActivity(), mainJson.optString("info"));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Moves the selection marks from the old category and subcategory to the new ones, then
     * searches. With nextChildPosition -1, the first subcategory, if any, is picked automatically:
     * choosing category 2 whose children are [a, b] marks a, sets childPosition to 0 and searches
     * with category 2's id and a's id. A category with a null or empty child list is searched by
     * its id alone. The position argument is not read.
     */
    @Override
    public void onDishTypeChosen(int position, int nextTypePosition, int nextChildPosition) {
        //选中的一级类目
        int selectedTypePosition = this.typePosition;
        //选中的二级类目
        int selectedChildPosition = this.childPosition;

        //重置一级选中
        if (selectedTypePosition != -1) {
            // Old marks are cleared with the old indexes before those indexes are overwritten
            // below; without this, two items would stay highlighted.
            this.dishTypeList.get(selectedTypePosition).setChose(false);
        }
        //重置二级选中
        if (selectedChildPosition != -1) {
            // this.typePosition still holds the old category here, so the child index is looked up
            // in the category it came from.
            this.dishTypeList.get(this.typePosition).getChild_list().get(selectedChildPosition).setChose(false);
        }

        this.typePosition = nextTypePosition;
        this.childPosition = nextChildPosition;

        this.dishTypeList.get(nextTypePosition).setChose(true);


        if (nextChildPosition != -1) {
            this.dishTypeList.get(nextTypePosition).getChild_list().get(nextChildPosition).setChose(true);
            DishPresenter dishPresenter = presenter;
            Objects.requireNonNull(dishPresenter);
            String categoryId = this.dishTypeList.get(nextTypePosition).getId();
            String childId = String.valueOf(this.dishTypeList.get(nextTypePosition).getChild_list().get(nextChildPosition).getId());
            String status = this.dishStatus;
            // A search needs the status argument; a missing one throws NullPointerException here
            // rather than sending an incomplete request.
            Objects.requireNonNull(status);
            dishPresenter.searchDishes(categoryId, childId, "", status);
        } else if (this.dishTypeList.get(nextTypePosition).getChild_list() != null && this.dishTypeList.get(nextTypePosition).getChild_list().size() != 0) {
            this.dishTypeList.get(nextTypePosition).getChild_list().get(0).setChose(true);
            this.childPosition = 0;
            DishPresenter dishPresenter = presenter;
            Objects.requireNonNull(dishPresenter);
            String categoryId = this.dishTypeList.get(nextTypePosition).getId();
            String childId = String.valueOf(this.dishTypeList.get(nextTypePosition).getChild_list().get(0).getId());
            String status = this.dishStatus;
            Objects.requireNonNull(status);

            dishPresenter.searchDishes(categoryId, childId, "", status);
        } else {
            DishPresenter dishPresenter = presenter;
            Objects.requireNonNull(dishPresenter);
            String categoryId = this.dishTypeList.get(nextTypePosition).getId();
            String status = this.dishStatus;
            Objects.requireNonNull(status);
            dishPresenter.searchDishes(categoryId, "", "", status);
        }

        // Redraws the whole category list so both the cleared and the new marks show.
        if (this.typeAdapter != null) {
            this.typeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Handles a type 0 response. On code 1 it replaces the adapter's category data with the
     * server's categories, marks the first one as chosen and searches that category's goods with
     * no subcategory; an empty result shows binding.emptyLayout instead. Other codes and parse
     * failures leave the list as it was.
     */
    public final void handleTypeList(String result) {

        try {

            JSONObject mainJson = new JSONObject(result);
            int code = mainJson.optInt("code");
            if (code == 1) {
                StoreTypeModel model = (new Gson()).fromJson(result, StoreTypeModel.class);
                BaseQuickAdapter adapter = this.typeAdapter;
                if (adapter != null) {

                    List data = adapter.getData();
                    if (data != null) {
                        data.clear();
                    }
                }

                adapter = this.typeAdapter;
                if (adapter != null) {
                    List data = adapter.getData();
                    if (data != null) {
                        data.addAll(model.getData().getDish_cate());
                    }
                }

                boolean empty = false;
                adapter = this.typeAdapter;
                if (adapter != null) {
                    List data = adapter.getData();
                    if (data != null) {
                        empty = data.isEmpty();
                    }
                }

                if (!empty) {
                    StoreTypeModel.DataBean.DishCateBean cateBean = null;
                    adapter = this.typeAdapter;
                    if (adapter != null) {
                        List data = adapter.getData();
                        if (data != null) {
                            cateBean = (StoreTypeModel.DataBean.DishCateBean) data.get(0);
                        }
                    }

                    if (cateBean != null) {
                        // Only the flag is set here; typePosition is not touched, so it keeps the
                        // value it had before the reload.
                        cateBean.setChose(true);
                    }

                    DishPresenter dishPresenter = presenter;
                    Objects.requireNonNull(dishPresenter);


                    adapter = this.typeAdapter;
                    String categoryId = null;
                    if (adapter != null) {
                        List data = adapter.getData();
                        if (data != null) {
                            StoreTypeModel.DataBean.DishCateBean typeBean = (StoreTypeModel.DataBean.DishCateBean) data.get(0);
                            if (typeBean != null) {
                                categoryId = typeBean.getId();
                            }
                        }
                    }


                    Objects.requireNonNull(categoryId);
                    String status = this.dishStatus;
                    Objects.requireNonNull(status);
                    // Searches by category id alone, so the goods list starts with the whole first
                    // category even when it has subcategories.
                    dishPresenter.searchDishes(categoryId, "", "", status);


                    // binding.emptyLayout covers the case of no categories at all, separate from
                    // the goods adapter's own empty view.
                    binding.emptyLayout.setVisibility(View.GONE);

                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }

                adapter = this.typeAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Handles a type 1 response: on code 1 it replaces dishDetailList with the response's info
     * list and shows the adapter's empty view exactly when that list ends up empty. Parse failures
     * are swallowed and leave the current goods in place.
     */
    public final void handleGoodsList(String result) {

        try {

            JSONObject mainJson = new JSONObject(result);
            int code = mainJson.optInt("code");
            if (code == 1) {
                DishTypeChildModel model = (new Gson()).fromJson(result, DishTypeChildModel.class);
                this.dishDetailList.clear();
                List<StoreTypeModel.DataBean.FirstCateGoodsBean> detailList = this.dishDetailList;
                List<StoreTypeModel.DataBean.FirstCateGoodsBean> info = model.getInfo();
                detailList.addAll(info);

                View emptyLayout;
                if (this.dishDetailList.size() == 0) {
                    emptyLayout = this.detailAdapter.getEmptyView();
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyLayout = this.detailAdapter.getEmptyView();
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.GONE);
                    }
                }

                this.detailAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {

        }

    }

    /**
     * Re-runs the query that produced the current goods list, then requests the list again. The
     * three conditions exclude each other: a selected subcategory searches by category and child
     * id, a category alone searches by category id, and search mode (both -1) searches by the
     * saved text. With typePosition -1 and no saved text, no search is sent.
     */
    public final void reloadGoods() {
        if (this.childPosition != -1) {
            DishPresenter dishPresenter = this.presenter;
            Objects.requireNonNull(dishPresenter);
            String categoryId = this.dishTypeList.get(this.typePosition).getId();
            String childId = String.valueOf(this.dishTypeList.get(this.typePosition).getChild_list().get(this.childPosition).getId());
            String status = this.dishStatus;
            Objects.requireNonNull(status);
            dishPresenter.searchDishes(categoryId, childId, "", status);
        }

        // Skips the category search when typePosition does not point into the list; for example,
        // with an empty category list, index 0 is out of range.
        if (this.typePosition != -1 && this.typePosition < this.dishTypeList.size() && this.childPosition == -1) {
            DishPresenter dishPresenter = this.presenter;
            Objects.requireNonNull(dishPresenter);
            String categoryId = this.dishTypeList.get(this.typePosition).getId();
            String status = this.dishStatus;
            Objects.requireNonNull(status);
            dishPresenter.searchDishes(categoryId, "", "", status);
        }

        if (this.typePosition == -1 && this.childPosition == -1 && !TextUtils.isEmpty(this.searchText)) {
            DishPresenter dishPresenter = this.presenter;
            Objects.requireNonNull(dishPresenter);
            String text = this.searchText;
            Objects.requireNonNull(text);
            String status = this.dishStatus;
            Objects.requireNonNull(status);
            dishPresenter.searchDishes("", "", text, status);
        }
        // Sent in every case, unlike the searches above.
        if (presenter != null) {
            this.presenter.loadDishList();
        }
    }

    /**
     * Switches to search mode: clears the highlighted category and subcategory, sets both indexes
     * to -1 so that reloadGoods later repeats this text search, and searches across all categories
     * by the text.
     */
    public final void searchGoods(String searchText) {
        this.searchText = searchText;
        if (this.typePosition != -1 && this.typePosition < this.dishTypeList.size()) {
            this.dishTypeList.get(this.typePosition).setChose(false);
        }
        // Runs while typePosition still names the old category, which the reset below would lose.
        if (this.childPosition != -1) {
            this.dishTypeList.get(this.typePosition).getChild_list().get(this.childPosition).setChose(false);
        }
        if (this.typeAdapter != null) {
            this.typeAdapter.notifyDataSetChanged();
        }
        this.typePosition = this.childPosition = -1;
        DishPresenter dishPresenter = this.presenter;
        Objects.requireNonNull(dishPresenter);
        String status = this.dishStatus;
        Objects.requireNonNull(status);
        dishPresenter.searchDishes("", "", searchText, status);
    }

    /**
     * Routes each response by its type: 0 is a category list, 1 a goods list, 2 a shelf status
     * change, and 3 a result to rebroadcast. A null model, a null type or any other type is
     * ignored.
     */
    @Override
    public void onSuccess(HttpModel httpModel) {
        Integer type = null;
        if (httpModel != null) {
            type = httpModel.getType();
        }
        if (type != null) {
            if (type == 0) {
                String result = httpModel.getResult();
                this.handleTypeList(result);
            } else if (type == 1) {
                String result = httpModel.getResult();
                this.handleGoodsList(result);
            } else if (type == 2) {
                String result = httpModel.getResult();
                this.handleOperateResult(result);
            } else if (type == 3) {
                String result = httpModel.getResult();
                this.broadcastOnSuccess(result);
            }
        }
    }

    /**
     * Asks for confirmation before taking a goods item off the shelf; only the confirm button
     * sends the "down" status update, and cancel does nothing. Touching outside the dialog does
     * not dismiss it.
     */
    public final void showOffShelfDialog(String message, String goodsId) {

        DefaultHintMessageDialogFragment dialog = new DefaultHintMessageDialogFragment(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object o) {

                DishPresenter dishPresenter = presenter;
                Objects.requireNonNull(dishPresenter);
                dishPresenter.updateDishStatus("down", goodsId);
            }

            @Override
            public void onCancel(Object o) {

            }
        }).show(getChildFragmentManager(), "deletePermissionDialog");
    }

    /**
     * Same confirmation flow as showOffShelfDialog, but confirming sends the "up" status for the
     * item; both dialogs use the same fragment tag.
     */
    public final void showOnShelfDialog(String message, String goodsId) {

        DefaultHintMessageDialogFragment dialog = new DefaultHintMessageDialogFragment(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object o) {

                DishPresenter dishPresenter = presenter;
                Objects.requireNonNull(dishPresenter);
                dishPresenter.updateDishStatus("up", goodsId);
            }

            @Override
            public void onCancel(Object o) {

            }
        }).show(getChildFragmentManager(), "deletePermissionDialog");
    }

    /**
     * Handles taps on two child views of a goods row. The listing button reads the row's
     * is_listing value: "1" offers to take the item off the shelf, and any other value offers to
     * put it on. The edit button opens the supermarket goods editor when businessType is 2 and the
     * dish editor otherwise, passing the item id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Integer viewId = null;
        if (view != null) {
            viewId = view.getId();
        }

        if (viewId != null && viewId == R.id.listingText) {
            if (TextUtils.equals("1", this.dishDetailList.get(position).getIs_listing())) {
                showOffShelfDialog("确定要下架商品吗?", String.valueOf(this.dishDetailList.get(position).getId()));
            } else {
                showOnShelfDialog("确定要上架商品吗?", String.valueOf(this.dishDetailList.get(position).getId()));
            }
        } else if (view != null && view.getId() == R.id.editButton) {
            Intent intent;
            if (this.businessType == 2) {
                EditSupermarketGoodsActivity.Navigator navigator = EditSupermarketGoodsActivity.Companion.getLauncher();
                FragmentActivity activity = requireActivity();
                intent = navigator.createIntent(activity, String.valueOf(this.dishDetailList.get(position).getId()), -1);
            } else {
                EditDishActivity.Companion factory = EditDishActivity.Companion;
                FragmentActivity activity = requireActivity();
                intent = factory.createIntent(activity, String.valueOf(this.dishDetailList.get(position).getId()), -1);
            }

            // Request code 1001 is not checked on return; onActivityResult reloads after any
            // result.
            startActivityForResult(intent, 1001);
        }

    }

    /**
     * Reloads after every returning activity, whatever the request or result code, so changes made
     * in an editor appear in the lists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        this.reloadGoods();
        if (presenter != null) {
            presenter.loadDishList();
        }
    }

    @Override
    public void showLoading() {
        // isAdded is checked first because requireActivity throws when the fragment is not
        // attached; no dialog is shown over a finishing activity.
        if (isAdded()) {
            if (!requireActivity().isFinishing()) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // Uses the same guards as showLoading, and dismiss runs only while the dialog is actually
        // showing.
        if (isAdded()) {
            if (!requireActivity().isFinishing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters both actions that loadData registered, before the base class runs its own
        // teardown.
        BroadcastManager.getInstance(App.getInstance()).unregisterReceiver("https://shop.example/dish/goodsOperate", this.receiver);
        BroadcastManager.getInstance(App.getInstance()).unregisterReceiver("https://shop.example/dish/goodsCateOperate", this.receiver);
        super.onDestroy();
    }

    /**
     * Request failures are ignored here, so both lists keep their previous contents.
     */
    @Override
    public void onError() {
    }

    public static final class Companion {
        /**
         * Stores dishStatus in the arguments so loadData can read it back, including after the
         * system recreates the fragment.
         */
        public final StoreControlItemFragment newInstance(String dishStatus) {
            StoreControlItemFragment fragment = new StoreControlItemFragment();
            Bundle args = new Bundle();
            args.putString("dishStatus", dishStatus);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
