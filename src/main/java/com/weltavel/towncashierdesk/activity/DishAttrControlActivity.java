/*
 * Shows a list of dish attribute categories and lets the user edit them or switch each one on or
 * off. Requests go through CategoryStatusPresenter, and every reply comes back through onSuccess,
 * where the HttpModel type picks the handler: 0 fills the list and 1 handles a status toggle. The
 * adapter and the handlers share the attrList instance, so adapter positions index straight into
 * it. A status toggle, and a return from the edit screen with code 1001, both reload the whole
 * list from the server. The presenter is created in requestActiveInfo, and every later handler
 * asserts it is non-null.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoadingDialog;

import app.presenter.CategoryStatusPresenter;

import app.screenshot.SpacingDividerDecoration;

import app.ui.binding.ListPanelsBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.AttrControlAdapter;
import com.weltavel.towncashierdesk.model.AttrListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class DishAttrControlActivity extends KtMvpBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, HttpRequestCallback<HttpModel>, View.OnClickListener {

    /**
     * Created in initViews; showLoading and hideLoading do nothing while it is still null.
     */
    public LoadingDialog loadingDialog;
    public ListPanelsBinding binding;
    /**
     * Static entry point that builds the Intent which opens this screen.
     */
    public static final Launcher companion = new Launcher(null);
    /**
     * Replaced on each requestActiveInfo call; handleToggleResult, onItemChildClick and
     * onActivityResult throw through checkNotNull if they run before it exists.
     */
    public CategoryStatusPresenter presenter;
    public AttrControlAdapter adapter;
    /**
     * The adapter receives this same list object in initViews, and parseAttrList clears and
     * refills it in place rather than swapping in a new list.
     */
    public List<AttrListModel.DataBean> attrList = new ArrayList<>();

    @Override
    public View createContentView() {
        ListPanelsBinding listPanelsBinding = ListPanelsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(listPanelsBinding, "inflate(layoutInflater)");
        // Stored here; every later access repeats a null check that throws if the binding has not
        // been set by this method.
        binding = listPanelsBinding;
        if (listPanelsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding = null;
        }
        LinearLayout root = listPanelsBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
    }

    @Override
    public void requestActiveInfo(boolean z) {
        // loadCategories starts the list request, and its reply reaches parseAttrList through
        // onSuccess with type 0.
        presenter = new CategoryStatusPresenter(this, this);
        Intrinsics.checkNotNull(presenter);
        presenter.loadCategories();
    }

    @Override
    public void initViews() {
        // When attrList is empty the adapter shows this view with the hint text set below.
        View inflate = LayoutInflater.from(this).inflate(R.layout.empty_layout_data_not_found, null, false);
        View findViewById = inflate.findViewById(R.id.txt_hint);
        ((TextView) findViewById).setText("暂无数据");
        loadingDialog = new LoadingDialog(this);
        adapter = new AttrControlAdapter(R.layout.item_dish_attr_control_list, attrList);
        ListPanelsBinding listPanelsBinding = binding;
        ListPanelsBinding listPanelsBinding2 = null;
        if (listPanelsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding = null;
        }
        listPanelsBinding.listView.setLayoutManager(new LinearLayoutManager(this));
        ListPanelsBinding listPanelsBinding3 = binding;
        if (listPanelsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding3 = null;
        }
        listPanelsBinding3.listView.addItemDecoration(new SpacingDividerDecoration(this));
        ListPanelsBinding listPanelsBinding4 = binding;
        if (listPanelsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding4 = null;
        }
        listPanelsBinding4.listView.setAdapter(adapter);
        ListPanelsBinding listPanelsBinding5 = binding;
        if (listPanelsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding5 = null;
        }
        listPanelsBinding5.listView.setNestedScrollingEnabled(false);
        BaseQuickAdapter baseQuickAdapter = adapter;
        if (baseQuickAdapter != null) {
            // Only clicks on the tv_hint and iv_status children do anything in onItemChildClick.
            baseQuickAdapter.setOnItemChildClickListener(this);
        }
        BaseQuickAdapter baseQuickAdapter2 = adapter;
        if (baseQuickAdapter2 != null) {
            baseQuickAdapter2.setEmptyView(inflate);
        }
        ListPanelsBinding listPanelsBinding6 = binding;
        if (listPanelsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding6 = null;
        }
        // The three panels share one onClick, which tells them apart by comparing view ids.
        listPanelsBinding6.centerPanel.setOnClickListener(this);
        ListPanelsBinding listPanelsBinding7 = binding;
        if (listPanelsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding7 = null;
        }
        listPanelsBinding7.rightPanel.setOnClickListener(this);
        ListPanelsBinding listPanelsBinding8 = binding;
        if (listPanelsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding8 = null;
        }
        listPanelsBinding8.leftPanel.setOnClickListener(this);
        ListPanelsBinding listPanelsBinding9 = binding;
        if (listPanelsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listPanelsBinding2 = listPanelsBinding9;
        }
        // The close button finishes the screen through the static handleBackClick helper.
        listPanelsBinding2.closeButton.setOnClickListener(v -> handleBackClick(this, v));
    }

    /**
     * Throws if the activity argument is null; otherwise it simply finishes that activity.
     */
    public static final void handleBackClick(DishAttrControlActivity dishAttrControlActivity, View view) {
        Intrinsics.checkNotNullParameter(dishAttrControlActivity, "dishAttrControlActivity");
        dishAttrControlActivity.finish();
    }

    /**
     * Reply to a status toggle. The whole list is reloaded, so the server's state replaces the
     * flag flipped locally in R. Any other code than 1 also shows the server's info text, and a
     * body that is not JSON reloads the list without feedback.
     */
    public final void handleToggleResult(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code") == 1) {
                CategoryStatusPresenter categoryStatusPresenter = presenter;
                Intrinsics.checkNotNull(categoryStatusPresenter);
                categoryStatusPresenter.loadCategories();
            } else {
                ToastUtils.show(this, jSONObject.optString("info"));
                CategoryStatusPresenter categoryStatusPresenter2 = presenter;
                Intrinsics.checkNotNull(categoryStatusPresenter2);
                categoryStatusPresenter2.loadCategories();
            }
        } catch (Exception e) {
            CategoryStatusPresenter categoryStatusPresenter3 = presenter;
            Intrinsics.checkNotNull(categoryStatusPresenter3);
            categoryStatusPresenter3.loadCategories();
        }
    }

    /**
     * The list changes only when the reply's code is 1; any other code, or a body that fails to
     * parse, leaves the current rows untouched and shows nothing.
     */
    public final void parseAttrList(String str) {
        try {
            if (new JSONObject(str).optInt("code") == 1) {
                AttrListModel attrListModel = (AttrListModel) new Gson().fromJson(str, AttrListModel.class);
                List<AttrListModel.DataBean> data = attrListModel.getData();
                Intrinsics.checkNotNullExpressionValue(data, "model.data");
                // Clearing first makes a reload replace the rows instead of appending; for
                // example, 3 current rows and a reply with 2 items leave exactly 2.
                attrList.clear();
                List<AttrListModel.DataBean> list = attrList;
                list.addAll(data);
                BaseQuickAdapter baseQuickAdapter = adapter;
                Intrinsics.checkNotNull(baseQuickAdapter);
                baseQuickAdapter.setNewData(attrList);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        // Type 0 is the list reply and type 1 the toggle reply; a null model or any other type is
        // ignored.
        Integer type = httpModel != null ? httpModel.getType() : null;
        if (type != null && type.intValue() == 0) {
            String result = httpModel.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "t.result");
            parseAttrList(result);
        } else if (type != null && type.intValue() == 1) {
            String result2 = httpModel.getResult();
            Intrinsics.checkNotNullExpressionValue(result2, "t.result");
            handleToggleResult(result2);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNull(view);
        if (view.getId() == R.id.tv_hint) {
            // The whole row is serialized to JSON and passed as the editor's last argument;
            // onActivityResult checks request code 1001.
            String json = new Gson().toJson(attrList.get(i));
            EditDishAttrActivity.Companion launcher = EditDishAttrActivity.Companion;
            Intrinsics.checkNotNullExpressionValue(json, "json");
            startActivityForResult(launcher.createIntent(this, "", "", json), 1001);
        }
        if (view.getId() == R.id.iv_status) {
            // The id is read before the flag changes. A value of "1" becomes "0", and any other
            // value, including null, becomes "1"; for example, a row with "0" sends "1".
            String catId = attrList.get(i).getCat_id();
            Intrinsics.checkNotNullExpressionValue(catId, "attrList.get(position).cat_id");
            if (Intrinsics.areEqual(attrList.get(i).getEnabled(), "1")) {
                attrList.get(i).setEnabled("0");
            } else {
                attrList.get(i).setEnabled("1");
            }
            CategoryStatusPresenter categoryStatusPresenter = presenter;
            Intrinsics.checkNotNull(categoryStatusPresenter);
            // The request carries the new, flipped value; handleToggleResult then reloads the list
            // so the server's state wins.
            String enabled = attrList.get(i).getEnabled();
            Intrinsics.checkNotNullExpressionValue(enabled, "attrList[position].enabled");
            categoryStatusPresenter.updateCategoryStatus(catId, enabled);
        }
    }

    @Override
    public void showLoading() {
        // Skipped while finishing or when already showing, so overlapping requests do not stack
        // dialogs.
        if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            LoadingDialog loadingDialog2 = loadingDialog;
            Intrinsics.checkNotNull(loadingDialog2);
            loadingDialog2.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            LoadingDialog loadingDialog2 = loadingDialog;
            Intrinsics.checkNotNull(loadingDialog2);
            loadingDialog2.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The list reloads only when both the request code and the result code are 1001; any other
        // result keeps the current rows.
        if (requestCode != 1001 || resultCode != 1001) {
            return;
        }
        CategoryStatusPresenter categoryStatusPresenter = presenter;
        Intrinsics.checkNotNull(categoryStatusPresenter);
        categoryStatusPresenter.loadCategories();
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches none of the three branches.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        ListPanelsBinding listPanelsBinding = binding;
        if (listPanelsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding = null;
        }
        int id = listPanelsBinding.centerPanel.getId();
        if (valueOf != null && valueOf.intValue() == id) {
            startActivity(StoreControlActivity.launcher.createIntent(this));
            return;
        }
        ListPanelsBinding listPanelsBinding2 = binding;
        if (listPanelsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding2 = null;
        }
        int id2 = listPanelsBinding2.rightPanel.getId();
        if (valueOf != null && valueOf.intValue() == id2) {
            startActivity(DishTypeControlActivity.starter.createIntent(this));
            return;
        }
        ListPanelsBinding listPanelsBinding3 = binding;
        if (listPanelsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listPanelsBinding3 = null;
        }
        int id3 = listPanelsBinding3.leftPanel.getId();
        if (valueOf != null && valueOf.intValue() == id3) {
            // Opens the editor with all three strings empty, unlike the row path, which passes the
            // row JSON; it shares request code 1001, so a matching result reloads the list.
            startActivityForResult(EditDishAttrActivity.Companion.createIntent(this, "", "", ""), 1001);
        }
    }

    @Override
    public void onError() {
    }

    /**
     * Holder for createIntent; the constructor taking DefaultConstructorMarker just delegates to
     * the no-argument one.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, DishAttrControlActivity.class);
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
