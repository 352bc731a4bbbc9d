/*
 * Lists dish categories for management and links to related management screens through a bottom
 * bar. initData looks up the views, initPresenter creates the presenter and calls
 * updateVisibility, and initViews sets the title, user id, adapter and listeners. Replies of type
 * 0 are parsed into the adapter's data. Editing or adding a category opens EditDishTypeActivity
 * with request code 1001, and a matching result calls the presenter again.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import app.presenter.ShowHidePresenter;
import app.screenshot.SpacingDividerDecoration;

import listener.DishTypeListener;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.DishTypeControllerAdapter;
import com.weltavel.towncashierdesk.model.DishTypeControllerModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.custom_view.BottomBarViewLayout;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

public class TypeControllerActivity extends MvpBaseActivity implements HttpRequestCallback<HttpModel>, View.OnClickListener, DishTypeListener {
    public ImageView backButton;
    public TextView titleText;
    public RecyclerView recyclerView;
    /**
     * Created in setupRecyclerView and handed to the adapter; onDishTypeClick reads entries from
     * it by index.
     */
    public ArrayList<DishTypeControllerModel.DataBean> dishTypes;
    /**
     * Read from the multi-process "store", with an empty default, and passed on as the "dishId"
     * extra.
     */
    public String userId;
    public DishTypeControllerAdapter adapter;
    public ShowHidePresenter presenter;
    public LoadingDialog loadingDialog;
    public BottomBarViewLayout bottomBar;

    @Override
    public int createContentView() {
        return R.layout.list_panel_2;
    }

    @Override
    public void initData() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_color));
        // The views must be found here before initViews, because its setup methods use them
        // without null checks.
        initializeComponentReferences();
    }

    private void initializeComponentReferences() {
        backButton = findViewById(R.id.icon_left);
        recyclerView = findViewById(R.id.list_detail_2);
        titleText = findViewById(R.id.title_text);
        bottomBar = findViewById(R.id.bottom_bar);
    }

    @Override
    public void initPresenter(boolean isMvp) {
        presenter = new ShowHidePresenter(this, this);
        presenter.updateVisibility();
    }

    @Override
    public void initViews() {
        setupTitle();
        setupUserData();
        setupRecyclerView();
        configureClickListeners();
    }

    private void setupTitle() {
        titleText.setText("管理分类");
    }

    private void setupUserData() {
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        userId = store.decodeString("userId", "");
    }

    private void setupRecyclerView() {
        dishTypes = new ArrayList<>();
        bottomBar.setListener(this);
        // This activity is the bar's listener, so clicks on the bar are delivered to onClick.
        bottomBar.showMenu(2);
        loadingDialog = new LoadingDialog(this);
        adapter = new DishTypeControllerAdapter(R.layout.item_dish_type_controller, dishTypes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacingDividerDecoration(this));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void configureClickListeners() {
        backButton.setOnClickListener(this);
    }

    public final void parseDishTypes(String jsonData) {
        try {
            // optInt defaults to 0 here, so a reply with no "code" is ignored like any other code
            // that is not 1; bad JSON is caught and leaves the list unchanged.
            if (new JSONObject(jsonData).optInt("code") == 1) {
                DishTypeControllerModel model = new Gson().fromJson(jsonData, DishTypeControllerModel.class);

                // The list is replaced, not appended to, so each reply shows only its own
                // categories.
                adapter.getData().clear();
                adapter.getData().addAll(model.getData());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSuccess(HttpModel body) {
        final int reqType = body.getType();

        // Only request type 0 is parsed; replies of any other type are ignored.
        if (reqType == 0) {
            parseDishTypes(validateJson(body.getResult()));
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null)
            return;

        // Skipped while the activity is finishing, and never shown twice.
        if (!isFinishing() && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null)
            return;

        if (!isFinishing() && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is both the request code passed to startActivityForResult in this class and the
        // result code expected back; any other pair, a cancel included, does not call the
        // presenter.
        int RESULT_CAN_REFRESH = 1001;

        if (requestCode == RESULT_CAN_REFRESH && resultCode == RESULT_CAN_REFRESH)
            presenter.updateVisibility();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.icon_left) {
            finish();
        } else if (id == R.id.tabContainer1) {
            finish();
        } else if (id == R.id.tabContainer3) {
            Intent intent = new Intent(this, AttrControllerActivity.class);
            intent.putExtra("dishId", userId);
            startActivity(intent);
        } else if (id == R.id.tabContainer2) {
            Intent intent = new Intent(this, StoreControllerActivity.class);
            intent.putExtra("dishId", userId);
            startActivity(intent);
        } else if (id == R.id.tabContainer4) {
            // 添加分类, the bar's fourth tab: a new category, whose save reloads the list in onActivityResult.
            startActivityForResult(EditDishTypeActivity.Companion.createIntent(this, -1, "", -1), 1001);
        }
    }

    @Override
    public void onDishTypeClick(View view, int index, int a) {
        // The edit button (click_area) passes 1 and -1; a child's tag passes 3 and its index in child_list.
        String json = new Gson().toJson(dishTypes.get(index));
        // The entry at index is serialised with Gson before the view is checked, so index must be
        // a valid position in dishTypes or get throws. Both branches use the same request code
        // 1001 as adding a new category.
        if (view.getId() == R.id.click_area) {
            startActivityForResult(EditDishTypeActivity.Companion.createIntent(this, 1, json, -1), 1001);
        } else if (view.getId() == R.id.tag_layout) {
            startActivityForResult(EditDishTypeActivity.Companion.createIntent(this, 3, json, a), 1001);
        }
    }

    @Override
    public void onError() {
    }
}
