/*
 * Runs a screen for changing many dishes at once: it loads dish categories through DishPresenter,
 * lists them in bottomList and the dishes of the chosen category or child in topList, and lets the
 * user tick dishes and then delete them or put them on or off shelf. Each server reply returns
 * through onSuccess, which sends it to a handler by its type code (0 categories, 1 dishes, 2
 * status update). The handlers and the click callbacks share the selected type and child
 * positions, the select-all flag and the two lists. preInit must run before initViews, because
 * initViews attaches the adapters that preInit creates. requestActiveInfo must run before any
 * search, since it creates the presenter.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.DialogCallback;
import listener.DishTypeChosenListener;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.DishBatchListAdapter;
import com.weltavel.towncashierdesk.adapter.DishTypeControlAdapter;
import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.model.DishTypeChildModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreTypeModel;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import toast.ToastUtils;
import statusbar.StatusBarUtils;
import http.HttpRequestCallback;
import app.ui.binding.HomeListBinding;
import app.presenter.DishPresenter;
import click.ViewClickHelper;
import app.screenshot.BroadcastManager;

public final class BatchDishActivity extends KtMvpBaseActivity implements DishTypeChosenListener, HttpRequestCallback<HttpModel>,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    public static final Companion Companion = new Companion();
    public DishTypeControlAdapter dishTypeAdapter;
    public DishBatchListAdapter dishBatchAdapter;
    /**
     * Index of the highlighted category in dishTypeList. It starts at 0, not -1, so the first tap
     * in onDishTypeChosen clears row 0, which handleDishTypeList marked as chosen.
     */
    public int selectedTypePosition;
    /**
     * Set and cleared only by toggleSelectAll, updateSelectAllIcon and a successful update.
     * Ticking single dishes does not change it.
     */
    public boolean allChosen;
    public LoadingDialog loadingDialog;
    public DishPresenter presenter;
    public HomeListBinding binding;
    /**
     * Index of the highlighted child within the selected category, or -1 when the category itself
     * is the selection.
     */
    public int selectedChildPosition = -1;
    /**
     * Backs the category adapter, and dishList backs the dish adapter. Both lists are passed in
     * preInit and are refilled in place by the response handlers.
     */
    public List<StoreTypeModel.DataBean.DishCateBean> dishTypeList = new ArrayList<>();
    public List<StoreTypeModel.DataBean.FirstCateGoodsBean> dishList = new ArrayList<>();

    /**
     * Used by the sectionFive click listener, which closes the screen just as the back icon does.
     */
    public static final void finishOnClick(BatchDishActivity activity, View it) {
        activity.finish();
    }

    @Override
    public View createContentView() {
        // The binding is kept in a field because later callbacks read its views (closeIcon,
        // topBar, the sections).
        binding = HomeListBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.status_bar));
        this.loadingDialog = new LoadingDialog(this);
        // Adapters are built here with the shared lists, so initViews and the response handlers
        // can use them.
        this.dishTypeAdapter = new DishTypeControlAdapter(R.layout.adapter_item_dish_type_control, this.dishTypeList);
        this.dishBatchAdapter = new DishBatchListAdapter(R.layout.adapter_item_batch_dish, this.dishList);
    }

    @Override
    public void requestActiveInfo(boolean refresh) {
        // Passes this activity as the callback, so every reply from this presenter reaches
        // onSuccess.
        this.presenter = new DishPresenter(this, this);
        DishPresenter dishPresenter = this.presenter;
        dishPresenter.loadDishCategories();
    }

    @Override
    public void initViews() {
        // Reads the stored business type (default 1) from the "store" MMKV instance, and the dish
        // list adapter uses it to pick its display mode.
        MMKV mmkv = MMKV.mmkvWithID("store", 2);
        int businessType = mmkv.decodeInt("businessType", 1);
        DishBatchListAdapter dishBatchListAdapter = this.dishBatchAdapter;
        if (dishBatchListAdapter != null) {
            dishBatchListAdapter.setDisplayMode(businessType);
        }
        // The header layout is used as the dish list's empty view. It is hidden below until a dish
        // load returns no rows.
        View inflate2 = LayoutInflater.from(this).inflate(R.layout.adapter_header_batch_list, null, false);
        binding.bottomList.setLayoutManager(new LinearLayoutManager(this));
        binding.topList.setLayoutManager(new LinearLayoutManager(this));
        binding.bottomList.setAdapter(this.dishTypeAdapter);
        binding.topList.setAdapter(this.dishBatchAdapter);
        DishBatchListAdapter dishBatchListAdapter2 = this.dishBatchAdapter;
        // Not null-checked, unlike the calls around it. It relies on preInit having created the
        // adapter.
        dishBatchListAdapter2.setEmptyView(inflate2);
        DishTypeControlAdapter dishTypeControlAdapter = this.dishTypeAdapter;
        if (dishTypeControlAdapter != null) {
            dishTypeControlAdapter.setListener(this);
        }
        DishBatchListAdapter dishBatchListAdapter3 = this.dishBatchAdapter;
        if (dishBatchListAdapter3 != null) {
            dishBatchListAdapter3.setOnItemClickListener(this);
        }
        DishBatchListAdapter dishBatchListAdapter4 = this.dishBatchAdapter;
        View emptyView = dishBatchListAdapter4 == null ? null : dishBatchListAdapter4.getEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        binding.sectionOne.setOnClickListener(this);
        binding.sectionTwo.setOnClickListener(this);
        binding.sectionFour.setOnClickListener(this);
        binding.sectionThree.setOnClickListener(this);
        ViewClickHelper clickHelper = ViewClickHelper.INSTANCE;
        ImageView imageView = binding.backIcon;
        clickHelper.bindClick(imageView, new BackClickHandler());
        binding.sectionFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                BatchDishActivity.finishOnClick(BatchDishActivity.this, it);
            }
        });
    }

    @Override
    public void onDishTypeChosen(int index, int typePosition, int childPosition) {
        // Clears the old highlight before the positions are overwritten. The old child is looked
        // up under the old type index, so these two steps must come before the assignments below.
        if (this.selectedTypePosition != -1) {
            this.dishTypeList.get(this.selectedTypePosition).setChose(false);
        }
        if (this.selectedChildPosition != -1) {
            ((StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean) this.dishTypeList.get(this.selectedTypePosition)
                    .getChild_list().get(this.selectedChildPosition)).setChose(false);
        }
        this.selectedTypePosition = typePosition;
        this.selectedChildPosition = childPosition;
        this.dishTypeList.get(typePosition).setChose(true);
        // childPosition is the child index, or -1 when the type row itself was tapped. A child tap loads
        // that child's dishes, and all loads request page "0".
        if (childPosition != -1) {
            ((StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean) this.dishTypeList.get(typePosition).getChild_list()
                    .get(childPosition)).setChose(true);
            DishPresenter dishPresenter = this.presenter;
            String id = this.dishTypeList.get(typePosition).getId();
            dishPresenter.searchDishes(id, String.valueOf(((StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean)
                    this.dishTypeList.get(typePosition).getChild_list().get(childPosition)).getId()), "", "0");
        } else if (this.dishTypeList.get(typePosition).getChild_list() == null || this.dishTypeList.get(typePosition).getChild_list().size() == 0) {
            DishPresenter dishPresenter2 = this.presenter;
            String id2 = this.dishTypeList.get(typePosition).getId();
            dishPresenter2.searchDishes(id2, "", "", "0");
        } else {
            ((StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean) this.dishTypeList.get(typePosition).getChild_list()
                    .get(0)).setChose(true);
            this.selectedChildPosition = 0;
            DishPresenter dishPresenter3 = this.presenter;
            String id3 = this.dishTypeList.get(typePosition).getId();
            dishPresenter3.searchDishes(id3, String.valueOf(((StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean)
                    this.dishTypeList.get(typePosition).getChild_list().get(0)).getId()), "", "0");
        }
        DishTypeControlAdapter dishTypeControlAdapter = this.dishTypeAdapter;
        if (dishTypeControlAdapter != null) {
            dishTypeControlAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Flips only the tapped dish's flag and redraws that row. allChosen and the select-all
        // icon are not touched.
        this.dishList.get(position).setChose(!this.dishList.get(position).isChose());
        DishBatchListAdapter dishBatchListAdapter = this.dishBatchAdapter;
        if (dishBatchListAdapter != null) {
            dishBatchListAdapter.notifyItemChanged(position);
        }
    }

    public final void toggleSelectAll() {
        // Applies the new flag to every dish in the current list, so select-all cancels any single
        // ticks, and the icon shows the new state.
        boolean chosen = !this.allChosen;
        this.allChosen = chosen;
        for (StoreTypeModel.DataBean.FirstCateGoodsBean firstCateGoodsBean : this.dishList) {
            firstCateGoodsBean.setChose(chosen);
        }
        if (this.allChosen) {
            binding.closeIcon.setImageResource(R.mipmap.icon_delete_confirm);
        } else {
            binding.closeIcon.setImageResource(R.mipmap.icon_delete_cancel);
        }
        DishBatchListAdapter dishBatchListAdapter = this.dishBatchAdapter;
        if (dishBatchListAdapter != null) {
            dishBatchListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * str is the operation code sent to updateDishStatus; the confirm dialogs pass "del", "down"
     * or "up".
     */
    public final void batchOperate(String str) {
        String ids = "";
        // Joins the ids of ticked dishes with commas in list order. For example, ticked dishes
        // with ids 5 and 9 give "5,9".
        for (StoreTypeModel.DataBean.FirstCateGoodsBean firstCateGoodsBean : this.dishList) {
            if (firstCateGoodsBean.isChose()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = String.valueOf(firstCateGoodsBean.getId());
                } else {
                    ids = ids + ',' + firstCateGoodsBean.getId();
                }
            }
        }
        // With nothing ticked, a toast is shown and no request is made.
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show(this, "未找到选中商品");
            return;
        }
        DishPresenter dishPresenter = this.presenter;
        dishPresenter.updateDishStatus(str, ids);
    }

    @Override
    public void showLoading() {
        // Does nothing while the activity is finishing. The isShowing check keeps overlapping
        // requests from showing the dialog twice.
        if (!isFinishing()) {
            LoadingDialog dialog = this.loadingDialog;
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // Same guards as showLoading, so a dialog that is not showing is never dismissed.
        if (!isFinishing()) {
            LoadingDialog dialog = this.loadingDialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onError() {
    }

    // Clears the select-all state (and its icon) when it was on.
    public final void updateSelectAllIcon() {
        // Only the on state is acted on: it is turned off and the cancel icon is shown. Called
        // after each non-empty dish load, so select-all starts off for the new list.
        boolean chosen = this.allChosen;
        if (chosen) {
            boolean newChosen = !chosen;
            this.allChosen = newChosen;
            if (newChosen) {
                binding.closeIcon.setImageResource(R.mipmap.icon_delete_confirm);
                return;
            }
            binding.closeIcon.setImageResource(R.mipmap.icon_delete_cancel);
        }
    }

    public final void handleUpdateResult(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Code 1 means the update succeeded. Any other code shows the server's info text, and
            // a parse failure is ignored.
            if (jSONObject.optInt("code") == 1) {
                this.allChosen = false;
                binding.closeIcon.setImageResource(R.mipmap.icon_delete_cancel);
                // Sends the raw response as a broadcast under a fixed action string, so other
                // listeners in the app can react to the change.
                BroadcastManager.getInstance(App.getInstance()).send("https://shop.example/dish/goodsOperate", str, null);
                // Reloads the current selection from page "0" so changed dishes show their new
                // state. At most one of the two branches runs: the child branch when a child is
                // selected, the category branch otherwise.
                if (this.selectedChildPosition != -1) {
                    DishPresenter dishPresenter = this.presenter;
                    String id = this.dishTypeList.get(this.selectedTypePosition).getId();
                    dishPresenter.searchDishes(id, String.valueOf(((StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean)
                            this.dishTypeList.get(this.selectedTypePosition).getChild_list()
                                    .get(this.selectedChildPosition)).getId()), "", "0");
                }
                if (this.selectedTypePosition != -1 && this.selectedChildPosition == -1) {
                    DishPresenter dishPresenter3 = this.presenter;
                    String id2 = this.dishTypeList.get(this.selectedTypePosition).getId();
                    dishPresenter3.searchDishes(id2, "", "", "0");
                }
            } else {
                ToastUtils.show(this, jSONObject.optString("info"));
            }
        } catch (Exception unused) {
        }
    }

    public final void handleDishTypeList(String str) {
        List<StoreTypeModel.DataBean.DishCateBean> data;
        try {
            if (new JSONObject(str).optInt("code") == 1) {
                StoreTypeModel storeTypeModel = new Gson().fromJson(str, StoreTypeModel.class);
                DishTypeControlAdapter dishTypeControlAdapter = this.dishTypeAdapter;
                // Replaces the adapter's contents with the parsed dish_cate list rather than
                // appending to the old categories.
                if (dishTypeControlAdapter != null && (data = dishTypeControlAdapter.getData()) != null) {
                    data.clear();
                }
                DishTypeControlAdapter dishTypeControlAdapter2 = this.dishTypeAdapter;
                if (dishTypeControlAdapter2 != null) {
                    List<StoreTypeModel.DataBean.DishCateBean> data2 = dishTypeControlAdapter2.getData();
                    if (data2 != null) {
                        List<StoreTypeModel.DataBean.DishCateBean> dish_cate = storeTypeModel.getData().getDish_cate();
                        data2.addAll(dish_cate);
                    }
                }
                DishTypeControlAdapter dishTypeControlAdapter3 = this.dishTypeAdapter;
                List<StoreTypeModel.DataBean.DishCateBean> data3;
                boolean typesEmpty = false;
                // typesEmpty is true only when the adapter exists and its data is empty. That case shows
                // headerBar and loads no dishes.
                if (dishTypeControlAdapter3 != null && (data3 = dishTypeControlAdapter3.getData()) != null
                        && data3.size() == 0) {
                    typesEmpty = true;
                }
                // With categories present, the first one is marked chosen, its dishes load without
                // a child filter, and topBar is hidden. Child 0 is not auto-selected here, unlike
                // in onDishTypeChosen.
                if (!typesEmpty) {
                    DishTypeControlAdapter dishTypeControlAdapter4 = this.dishTypeAdapter;
                    List<StoreTypeModel.DataBean.DishCateBean> data4;
                    StoreTypeModel.DataBean.DishCateBean dishCateBean;
                    if (dishTypeControlAdapter4 != null && (data4 = dishTypeControlAdapter4.getData()) != null) {
                        dishCateBean = data4.get(0);
                    } else {
                        dishCateBean = null;
                    }
                    if (dishCateBean != null) {
                        dishCateBean.setChose(true);
                    }
                    DishPresenter dishPresenter = this.presenter;
                    String id = this.dishTypeList.get(0).getId();
                    dishPresenter.searchDishes(id, "", "", "0");
                    binding.topBar.setVisibility(View.GONE);
                } else {
                    // No categories: topBar is shown and no dish request is made.
                    binding.topBar.setVisibility(View.VISIBLE);
                }
                DishTypeControlAdapter dishTypeControlAdapter5 = this.dishTypeAdapter;
                if (dishTypeControlAdapter5 != null) {
                    dishTypeControlAdapter5.notifyDataSetChanged();
                }
            }
        } catch (Exception unused) {
        }
    }

    public final void handleDishList(String str) {
        View emptyView;
        View emptyView2;
        try {
            if (new JSONObject(str).optInt("code") == 1) {
                DishTypeChildModel dishTypeChildModel = new Gson().fromJson(str, DishTypeChildModel.class);
                // Replaces the dish list in place with the parsed info list, dropping earlier
                // ticks along with the old rows.
                this.dishList.clear();
                List<StoreTypeModel.DataBean.FirstCateGoodsBean> list = this.dishList;
                List<StoreTypeModel.DataBean.FirstCateGoodsBean> info = dishTypeChildModel.getInfo();
                list.addAll(info);
                // An empty result shows the empty view and hides sectionOne, the select-all
                // control. A non-empty one does the reverse.
                if (this.dishList.size() == 0) {
                    DishBatchListAdapter dishBatchListAdapter = this.dishBatchAdapter;
                    if (dishBatchListAdapter != null && (emptyView2 = dishBatchListAdapter.getEmptyView()) != null) {
                        emptyView2.setVisibility(View.VISIBLE);
                    }
                    binding.sectionOne.setVisibility(View.GONE);
                } else {
                    DishBatchListAdapter dishBatchListAdapter2 = this.dishBatchAdapter;
                    if (dishBatchListAdapter2 != null && (emptyView = dishBatchListAdapter2.getEmptyView()) != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    binding.sectionOne.setVisibility(View.VISIBLE);
                    updateSelectAllIcon();
                }
                DishBatchListAdapter dishBatchListAdapter3 = this.dishBatchAdapter;
                if (dishBatchListAdapter3 != null) {
                    dishBatchListAdapter3.notifyDataSetChanged();
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        // A null model or an unknown type code is ignored. Type 0 and 1 carry category and dish
        // lists, and type 2 carries the status update result.
        Integer type = httpModel == null ? null : httpModel.getType();
        if (type != null && type.intValue() == 0) {
            String result = httpModel.getResult();
            handleDishTypeList(result);
            return;
        }
        if (type != null && type.intValue() == 1) {
            String result2 = httpModel.getResult();
            handleDishList(result2);
        } else if (type != null && type.intValue() == 2) {
            String result3 = httpModel.getResult();
            handleUpdateResult(result3);
        }
    }

    public final void confirmDelete(String str) {
        // The dialog can't be closed by tapping outside. Cancel does nothing; confirm deletes the
        // ticked dishes. The three confirm methods all share one fragment tag.
        new DefaultHintMessageDialogFragment(str).setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object obj) {
                BatchDishActivity.this.batchOperate("del");
            }

            @Override
            public void onCancel(Object obj) {
            }
        }).show(getSupportFragmentManager(), "deletePermissionDialog");
    }

    public final void confirmOffShelf(String str) {
        // Same dialog flow as confirmDelete, but confirm sends the off-shelf code "down".
        new DefaultHintMessageDialogFragment(str).setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object obj) {
                BatchDishActivity.this.batchOperate("down");
            }

            @Override
            public void onCancel(Object obj) {
            }
        }).show(getSupportFragmentManager(), "deletePermissionDialog");
    }

    public final void confirmOnShelf(String str) {
        // Same dialog flow, but confirm sends the on-shelf code "up".
        new DefaultHintMessageDialogFragment(str).setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object obj) {
                BatchDishActivity.this.batchOperate("up");
            }

            @Override
            public void onCancel(Object obj) {
            }
        }).show(getSupportFragmentManager(), "deletePermissionDialog");
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view's id against the section views: sectionOne toggles select-all,
        // sectionTwo deletes, sectionFour puts on shelf and sectionThree takes off shelf. A null
        // view or any other id does nothing.
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        int id2 = binding.sectionOne.getId();
        if (id == null || id.intValue() != id2) {
            int id3 = binding.sectionTwo.getId();
            if (id == null || id.intValue() != id3) {
                int id4 = binding.sectionFour.getId();
                if (id == null || id.intValue() != id4) {
                    int id5 = binding.sectionThree.getId();
                    if (id != null && id.intValue() == id5) {
                        confirmOffShelf("确定要下架商品吗？");
                        return;
                    }
                    return;
                }
                confirmOnShelf("确定要上架商品吗？");
                return;
            }
            confirmDelete("确定要删除商品吗？");
            return;
        }
        toggleSelectAll();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds an explicit Intent for starting this activity from the given context.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, BatchDishActivity.class);
        }
    }

    /**
     * Wraps the back-icon action as a Kotlin one-argument function for ViewClickHelper.bindClick.
     */
    final class BackClickHandler extends Lambda implements Function1 {
        public BackClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // The generic entry casts its argument to View and returns Unit, as Function1 callers
            // expect.
            invoke((View) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            BatchDishActivity.this.finish();
        }
    }
}
