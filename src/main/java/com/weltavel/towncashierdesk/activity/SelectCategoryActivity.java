/*
 * Android screen that shows a two-level list of dish categories with checkboxes and returns the
 * chosen category names and IDs to its caller. Callers build the launch intent with
 * Companion.createIntent, passing the already selected IDs and a current ID to hide.
 * createContentView inflates the binding, which preInit and initViews read, so it must run first.
 * HTTP results arrive through onSuccess, which parses the JSON and passes code-1 data to
 * renderDishTypes. That method rebuilds the shared items list and its check states, and
 * confirmSelection later reads the same list to build the result intent.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoadingDialog;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DishTypeControllerModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CategoryLevel0Item;
import app.adapter.DishChildItem;
import app.adapter.DishTypeAdapter;

import org.json.JSONObject;

import http.HttpRequestCallback;

import app.ui.binding.RecyclerPanelBinding;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.ShowHidePresenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import statusbar.StatusBarUtils;

public final class SelectCategoryActivity extends KtMvpBaseActivity implements HttpRequestCallback<HttpModel>, View.OnClickListener {

    /**
     * Single static instance standing in for a Kotlin companion, so callers write
     * SelectCategoryActivity.Companion.createIntent(...).
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Assigned once in createContentView; every later reader either checks it for null and throws
     * an uninitialized-property error, or assumes it is set.
     */
    public RecyclerPanelBinding binding;
    /**
     * Owned by this activity and handed to the adapter as the same instance; renderDishTypes
     * clears and refills it, and confirmSelection walks it.
     */
    public final ArrayList<MultiItemEntity> items = new ArrayList<>();
    public DishTypeAdapter adapter;
    public ShowHidePresenter presenter;
    public LoadingDialog loadingDialog;

    @Override
    public View createContentView() {
        // The status bar is tinted to the view background before the layout is inflated.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.view_background));
        RecyclerPanelBinding inflate = RecyclerPanelBinding.inflate(getLayoutInflater());
        // A null result from inflate throws here, so binding is never left null after this method.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        binding = inflate;
        RecyclerPanelBinding recyclerPanelBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            recyclerPanelBinding = inflate;
        }
        LinearLayout root = recyclerPanelBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        // showLoading, hideLoading and onDestroy all null-check this dialog, so they do nothing if
        // called before preInit.
        loadingDialog = new LoadingDialog(this);
        presenter = new ShowHidePresenter(this, this);

        // The adapter wraps the items list itself, so renderDishTypes only needs setNewData to
        // refresh it.
        adapter = new DishTypeAdapter(items);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_nothing, null, false);
        ((TextView) emptyView.findViewById(R.id.textView)).setText("暂无数据");
        DishTypeAdapter categoryAdapter = adapter;
        if (categoryAdapter != null) {
            categoryAdapter.setEmptyView(emptyView);
        }

        RecyclerPanelBinding recyclerPanelBinding = binding;
        if (recyclerPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recyclerPanelBinding = null;
        }
        // A plain vertical list; parents and their children share one RecyclerView.
        recyclerPanelBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerPanelBinding recyclerPanelBinding2 = binding;
        if (recyclerPanelBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recyclerPanelBinding2 = null;
        }
        recyclerPanelBinding2.recyclerView.setAdapter(adapter);

        ArrayList<String> intentIds = getIntent().getStringArrayListExtra("selectedIds");
        ArrayList arrayList = intentIds == null ? new ArrayList() : intentIds;
    }

    @Override
    public void initViews() {
        RecyclerPanelBinding recyclerPanelBinding = null;
        RecyclerPanelBinding recyclerPanelBinding2 = binding;
        if (recyclerPanelBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recyclerPanelBinding2 = null;
        }
        // The back icon, the cancel text and the confirm text all route to onClick, which tells
        // them apart by view ID.
        recyclerPanelBinding2.imageView.setOnClickListener(this);

        RecyclerPanelBinding recyclerPanelBinding3 = binding;
        if (recyclerPanelBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recyclerPanelBinding3 = null;
        }
        recyclerPanelBinding3.imageView.setOnClickListener(this);

        RecyclerPanelBinding recyclerPanelBinding4 = binding;
        if (recyclerPanelBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recyclerPanelBinding4 = null;
        }
        recyclerPanelBinding4.textView.setOnClickListener(this);

        RecyclerPanelBinding recyclerPanelBinding5 = binding;
        if (recyclerPanelBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            recyclerPanelBinding = recyclerPanelBinding5;
        }
        recyclerPanelBinding.textView2.setOnClickListener(this);

        ShowHidePresenter showHidePresenter = presenter;
        if (showHidePresenter != null) {
            // Null-guarded because presenter is only created in preInit.
            showHidePresenter.updateVisibility();
        }
    }

    public final void renderDishTypes(List<? extends DishTypeControllerModel.DataBean> data) {
        // 每次渲染都重新构造 items，然后一次性 setNewData
        items.clear();

        // The pre-checked IDs come from the launch intent on every call, so a second render drops
        // any checks made on screen since the last one.
        ArrayList<String> selectedIds = getIntent().getStringArrayListExtra("selectedIds");
        selectedIds = selectedIds == null ? new ArrayList<>() : selectedIds;

        String currentId = getIntent().getStringExtra("currentId");
        // An empty currentId turns off the current-category exclusion, since both filters test
        // length() > 0 first.
        currentId = currentId == null ? "" : currentId;

        for (final DishTypeControllerModel.DataBean typeBean : data) {
            // 跳过 status 为 2 的分类及当前分类
            if (Intrinsics.areEqual(typeBean.getStatus(), "2")) {
                continue;
            }
            if (currentId.length() > 0 && Intrinsics.areEqual(typeBean.getId(), currentId)) {
                continue;
            }

            final CategoryLevel0Item parent = new CategoryLevel0Item(typeBean);

            List<DishTypeControllerModel.DataBean.ChildListBean> rawChildren = typeBean.getChild_list();
            List<DishTypeControllerModel.DataBean.ChildListBean> children = null;
            // A null child_list stays null, and the parent is then handled like a leaf below.
            if (rawChildren != null) {
                Intrinsics.checkNotNullExpressionValue(rawChildren, "child_list");
                children = new ArrayList<>();
                for (DishTypeControllerModel.DataBean.ChildListBean item : rawChildren) {
                    // Children are filtered by the same two rules as parents: status "2" is
                    // dropped, and so is the child whose ID equals currentId.
                    boolean keep = !Intrinsics.areEqual(item.getStatus(), "2") && (currentId.length() == 0 || !Intrinsics.areEqual(item.getId(), currentId));
                    if (keep) {
                        children.add(item);
                    }
                }
            }

            int checkedCount = 0;
            // Counts kept children only, so filtered-out children never affect the parent's state.
            int childrenCount = children != null ? children.size() : 0;

            // If every child was filtered out, the parent itself becomes selectable: it is set to
            // state 2 when its own ID was passed in, and otherwise its state is left unchanged.
            if (children == null || children.isEmpty()) {
                // 没有子分类：父节点自己可被选择
                if (selectedIds.contains(typeBean.getId())) {
                    parent.setCheckState(2);
                }
            } else {
                for (DishTypeControllerModel.DataBean.ChildListBean childBean : children) {
                    DishChildItem child = new DishChildItem(childBean);
                    if (selectedIds.contains(childBean.getId())) {
                        checkedCount++;
                        child.setChecked(true);
                    }
                    parent.addSubItem(child);
                }
            }

            // 根据已选子分类数量设置父节点 checkState：0 未选，1 部分选中，2 全选
            if (childrenCount > 0) {
                int state = 1;
                if (checkedCount == 0) {
                    state = 0;
                } else if (checkedCount == childrenCount) {
                    state = 2;
                }
                parent.setCheckState(state);
            }

            items.add(parent);
        }

        // 一次性刷新
        if (adapter != null) {
            // Passes the same list instance the adapter was built with.
            adapter.setNewData(items);
        }
    }

    public final void confirmSelection() {
        // Names and IDs are appended together, so index i in one list matches index i in the
        // other.
        ArrayList<String> selectedNames = new ArrayList<>();
        ArrayList<String> selectedIds = new ArrayList<>();

        for (MultiItemEntity entity : items) {
            if (!(entity instanceof CategoryLevel0Item)) {
                continue;
            }
            CategoryLevel0Item item = (CategoryLevel0Item) entity;
            // An expanded parent reports each checked child on its own. A collapsed parent reports
            // itself in state 2, and its checked children in state 1.
            if (item.isExpanded()) {
                for (DishChildItem child : item.getSubItems()) {
                    if (child != null && child.isChecked()) {
                        selectedNames.add(child.getData().getName());
                        selectedIds.add(child.getData().getId());
                    }
                }
            } else {
                // Example: a collapsed parent P whose children A and B are both checked reports P
                // alone; if expanded, it reports A and B instead.
                if (item.getCheckState() == 2) {
                    selectedNames.add(item.getDataBean().getName());
                    selectedIds.add(item.getDataBean().getId());
                } else if (item.getCheckState() == 1 && item.getSubItems() != null) {
                    for (DishChildItem child : item.getSubItems()) {
                        if (child != null && child.isChecked()) {
                            selectedNames.add(child.getData().getName());
                            selectedIds.add(child.getData().getId());
                        }
                    }
                }
            }
        }

        // The result uses the same "selectedIds" key as the launch intent, so a caller can pass it
        // straight back into createIntent.
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra("selectedNames", selectedNames);
        resultIntent.putStringArrayListExtra("selectedIds", selectedIds);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onSuccess(HttpModel value) {
        try {
            // Only responses with code 1 are rendered; other codes are ignored, and any exception
            // from parsing is caught and printed, leaving the current list unchanged.
            int code = new JSONObject(value != null ? value.getResult() : null).optInt("code");
            if (code == 1) {
                DishTypeControllerModel model = new Gson().fromJson(value != null ? value.getResult() : null, DishTypeControllerModel.class);
                List<DishTypeControllerModel.DataBean> data = model.getData();
                // A null data field throws here and ends up in the catch below.
                Intrinsics.checkNotNullExpressionValue(data, "model.data");
                renderDishTypes(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Once the activity is finishing, the dialog is neither shown nor dismissed here;
        // onDestroy dismisses it instead.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so that no dialog window stays attached to the
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        Integer num;
        if (view != null) {
            // A null view leaves num null, so none of the branches below match and the click is
            // ignored.
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if ((num != null && num.intValue() == binding.imageView.getId()) || (num != null && num.intValue() == binding.textView.getId())) {
            // The back icon and the cancel text close the screen without setting a result, so the
            // caller sees the default cancelled result.
            finish();
        } else if (num != null && num.intValue() == binding.textView2.getId()) {
            confirmSelection();
        }
    }

    @Override
    public void onError() {
        // ignore
    }

    @Override
    public void requestActiveInfo(boolean value) {
        // ignore
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Each argument is null-checked and throws if null; an empty currentId means no category
         * is hidden.
         */
        public final Intent createIntent(Context context, ArrayList<String> selectedIds, String currentId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(selectedIds, "selectedIds");
            Intrinsics.checkNotNullParameter(currentId, "currentId");

            Intent intent = new Intent(context, SelectCategoryActivity.class);
            intent.putStringArrayListExtra("selectedIds", selectedIds);
            intent.putExtra("currentId", currentId);
            return intent;
        }

        /**
         * Synthetic constructor used only to create the static Companion field.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
