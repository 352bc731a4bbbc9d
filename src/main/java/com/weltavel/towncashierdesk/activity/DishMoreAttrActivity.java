/*
 * Edits the attribute groups of one dish type and returns them to the caller as JSON. The groups
 * come from one of two places. If the attrList extra is not empty, initViews parses it with Gson.
 * If it is empty, GoodsPresenter.fetchGoodsByType runs, and its success response reaches
 * parseAttrResponse through onSuccess. Both sources fill the shared attrList that DishAttrAdapter
 * displays. Each group's checkStatus is kept in step with its values' is_select flags by
 * calcCheckStatus, onItemChildClick and onSelectChanged, and prices typed in the adapter are
 * written into the values by onPriceInput. saveAndFinish blocks partly filled groups and otherwise
 * returns attrList and attrName with result code 1001. Edits made in EditDishAttrActivity under
 * request 1002 trigger a fresh fetch.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ListLayoutBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import listener.AttrPriceListener;

import click.ViewClickHelper;

import com.weltavel.towncashierdesk.adapter.DishAttrAdapter;
import com.weltavel.towncashierdesk.model.DishesAttrModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.dialog.LoadingDialog;

import filter.DecimalInputFilter;

import http.HttpRequestCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.di.GsonParser;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.presenter.GoodsPresenter;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

public final class DishMoreAttrActivity extends KtMvpBaseActivity implements HttpRequestCallback<HttpModel>, AttrPriceListener, BaseQuickAdapter.OnItemChildClickListener {
    public static final Navigator navigator = new Navigator(null);
    /**
     * Read from the intent in preInit. Every fetch and every EditDishAttrActivity launch calls
     * checkNotNull on it, so a missing extra throws there.
     */
    public String attrId;
    /**
     * Starts from the intent, can be replaced by attrTypeName after request 1002, and is returned
     * by saveAndFinish.
     */
    public String attrName;
    public DishAttrAdapter adapter;
    public ListLayoutBinding binding;
    /**
     * The one list behind the adapter and every status calculation. It is filled, cleared and
     * refilled in place and never reassigned, and changes are announced to the adapter with notify
     * calls.
     */
    public List<DishesAttrModel.DataBean> attrList = new ArrayList();
    public LoadingDialog loadingDialog;
    /**
     * Created in requestActiveInfo. onActivityResult checks it for null before fetching again.
     */
    public GoodsPresenter presenter;

    @Override
    public View createContentView() {
        // The status bar colour is set here, before the layout is inflated, instead of in preInit.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        ListLayoutBinding inflate = ListLayoutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        this.attrId = getIntent().getStringExtra("attrId");
        this.attrName = getIntent().getStringExtra("attrName");
        this.loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void requestActiveInfo(boolean z) {
        this.presenter = new GoodsPresenter(this, this);
        // A non-empty attrList extra means the caller already holds the groups, so no request is
        // made. A null or empty extra starts the fetch for attrId.
        if (TextUtils.isEmpty(getIntent().getStringExtra("attrList"))) {
            GoodsPresenter goodsPresenter = this.presenter;
            Intrinsics.checkNotNull(goodsPresenter);
            String str = this.attrId;
            Intrinsics.checkNotNull(str);
            goodsPresenter.fetchGoodsByType(str);
        }
    }

    @Override
    public void initViews() {
        // Limits price input to two decimal places. The one-element filter array goes to the
        // adapter further down.
        DecimalInputFilter decimalInputFilter = new DecimalInputFilter();
        decimalInputFilter.setDecimalDigits(2);
        DecimalInputFilter[] decimalInputFilterArr = {decimalInputFilter};
        boolean isEmpty = TextUtils.isEmpty(getIntent().getStringExtra("attrList"));
        ListLayoutBinding listLayoutBinding = null;
        // If the extra holds JSON, the list is shown at once and relativeLayout is hidden.
        // Otherwise the list stays hidden and relativeLayout is shown until parseAttrResponse gets
        // data.
        if (!isEmpty) {
            List<DishesAttrModel.DataBean> list = this.attrList;
            GsonParser gsonParser = GsonParser.instance;
            String stringExtra = getIntent().getStringExtra("attrList");
            Intrinsics.checkNotNull(stringExtra);
            Type type = new AttrListType().getType();
            Gson gson = new Gson();
            List list2;
            try {
                // Malformed JSON throws JsonSyntaxException, which is caught below and treated as
                // no groups. The recycler is still made visible, but it has no rows.
                Object fromJson = gson.fromJson(stringExtra, type);
                Intrinsics.checkNotNullExpressionValue(fromJson, "{\n            gson.fromJ\u2026this, listType)\n        }");
                list2 = (List) fromJson;
            } catch (JsonSyntaxException e) {
                list2 = CollectionsKt.emptyList();
            }
            // addAll appends to attrList, which is empty at this point.
            list.addAll(list2);
            ListLayoutBinding listLayoutBinding2 = this.binding;
            if (listLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listLayoutBinding2 = null;
            }
            listLayoutBinding2.recyclerView.setVisibility(View.VISIBLE);
            ListLayoutBinding listLayoutBinding3 = this.binding;
            if (listLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listLayoutBinding3 = null;
            }
            listLayoutBinding3.relativeLayout.setVisibility(View.GONE);
        } else {
            ListLayoutBinding listLayoutBinding4 = this.binding;
            if (listLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listLayoutBinding4 = null;
            }
            listLayoutBinding4.recyclerView.setVisibility(View.GONE);
            ListLayoutBinding listLayoutBinding5 = this.binding;
            if (listLayoutBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listLayoutBinding5 = null;
            }
            listLayoutBinding5.relativeLayout.setVisibility(View.VISIBLE);
        }
        // Derives each parsed group's checkStatus from its values before the adapter first binds.
        // On the fetch path the list is still empty, so this does nothing.
        calcCheckStatus();
        this.adapter = new DishAttrAdapter(R.layout.item_dish_attr, this.attrList);
        DishAttrAdapter dishAttrAdapter = this.adapter;
        Intrinsics.checkNotNull(dishAttrAdapter);
        // checkNotNull cannot fail here, because the adapter was created on the line above.
        dishAttrAdapter.setInputFilters(decimalInputFilterArr);
        DishAttrAdapter dishAttrAdapter2 = this.adapter;
        if (dishAttrAdapter2 != null) {
            dishAttrAdapter2.setAttrListener(this);
        }
        DishAttrAdapter dishAttrAdapter3 = this.adapter;
        if (dishAttrAdapter3 != null) {
            dishAttrAdapter3.setOnItemChildClickListener(this);
        }
        ListLayoutBinding listLayoutBinding6 = this.binding;
        if (listLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listLayoutBinding6 = null;
        }
        listLayoutBinding6.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListLayoutBinding listLayoutBinding7 = this.binding;
        if (listLayoutBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listLayoutBinding7 = null;
        }
        listLayoutBinding7.recyclerView.setAdapter(this.adapter);
        ViewClickHelper viewClickHelper = ViewClickHelper.INSTANCE;
        ListLayoutBinding listLayoutBinding8 = this.binding;
        if (listLayoutBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listLayoutBinding8 = null;
        }
        TextView view = listLayoutBinding8.subtitleText;
        Intrinsics.checkNotNullExpressionValue(view, "binding.tvRight");
        // The right-hand subtitle text acts as the save action.
        viewClickHelper.bindClick(view, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DishMoreAttrActivity.this.saveAndFinish();
                return Unit.INSTANCE;
            }
        });
        ListLayoutBinding listLayoutBinding9 = this.binding;
        if (listLayoutBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listLayoutBinding9 = null;
        }
        ImageView backIcon = listLayoutBinding9.imageView;
        Intrinsics.checkNotNullExpressionValue(backIcon, "binding.ivBack");
        // Going back finishes without setResult, so the caller gets the platform's default
        // cancelled result and no attrList.
        viewClickHelper.bindClick(backIcon, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DishMoreAttrActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        ListLayoutBinding listLayoutBinding10 = this.binding;
        if (listLayoutBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listLayoutBinding = listLayoutBinding10;
        }
        TextView addAttrText = listLayoutBinding.titleText;
        Intrinsics.checkNotNullExpressionValue(addAttrText, "binding.tvAddAttr");
        // Opens EditDishAttrActivity with an empty last argument under request 1002, which makes
        // onActivityResult fetch the groups again.
        viewClickHelper.bindClick(addAttrText, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DishMoreAttrActivity dishMoreAttrActivity = DishMoreAttrActivity.this;
                EditDishAttrActivity.Companion companion = EditDishAttrActivity.Companion;
                String currentAttrId = dishMoreAttrActivity.attrId;
                Intrinsics.checkNotNull(currentAttrId);
                String currentAttrName = DishMoreAttrActivity.this.attrName;
                Intrinsics.checkNotNull(currentAttrName);
                dishMoreAttrActivity.startActivityForResult(companion.createIntent(dishMoreAttrActivity, currentAttrId, currentAttrName, ""), 1002);
                return Unit.INSTANCE;
            }
        });
    }

    // An attribute group counts as checked when every one of its values is selected.
    public final void calcCheckStatus() {
        // A null attr_values list throws from the not-null check.
        for (DishesAttrModel.DataBean dataBean : this.attrList) {
            Iterable<DishesAttrModel.DataBean.AttrValuesBean> attr_values = dataBean.getAttr_values();
            Intrinsics.checkNotNullExpressionValue(attr_values, "it.attr_values");
            Iterable<DishesAttrModel.DataBean.AttrValuesBean> iterable = attr_values;
            boolean z = true;
            // An empty value list skips the scan and leaves z true, so such a group gets
            // checkStatus 1. The scan stops at the first value with is_select 0. For example,
            // flags 1, 0, 1 stop at the second value and give checkStatus 0.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((DishesAttrModel.DataBean.AttrValuesBean) it.next()).getIs_select() == 0) {
                        z = false;
                        break;
                    }
                }
            }
            if (z) {
                dataBean.setCheckStatus(1);
            } else {
                dataBean.setCheckStatus(0);
            }
        }
    }

    /**
     * Parses the same body twice: first as a JSONObject to read code, then with Gson into
     * DishesAttrModel. Only code 1 is handled. Any other code, and any exception thrown inside the
     * try, leaves the screen and attrList as they were.
     */
    public final void parseAttrResponse(String str) {
        try {
            if (new JSONObject(str).optInt("code") == 1) {
                DishesAttrModel dishesAttrModel = (DishesAttrModel) new Gson().fromJson(str, DishesAttrModel.class);
                List<DishesAttrModel.DataBean> data = dishesAttrModel.getData();
                ListLayoutBinding listLayoutBinding = null;
                // For null or empty data, the list is hidden and relativeLayout shown, but
                // attrList is not cleared, so groups loaded earlier stay in memory.
                if (data == null || dishesAttrModel.getData().size() == 0) {
                    ListLayoutBinding listLayoutBinding2 = this.binding;
                    if (listLayoutBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        listLayoutBinding2 = null;
                    }
                    listLayoutBinding2.recyclerView.setVisibility(View.GONE);
                    ListLayoutBinding listLayoutBinding3 = this.binding;
                    if (listLayoutBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        listLayoutBinding = listLayoutBinding3;
                    }
                    listLayoutBinding.relativeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                ListLayoutBinding listLayoutBinding4 = this.binding;
                if (listLayoutBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listLayoutBinding4 = null;
                }
                listLayoutBinding4.recyclerView.setVisibility(View.VISIBLE);
                ListLayoutBinding listLayoutBinding5 = this.binding;
                if (listLayoutBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    listLayoutBinding = listLayoutBinding5;
                }
                listLayoutBinding.relativeLayout.setVisibility(View.GONE);
                // The list is cleared and refilled rather than replaced, so the list object the
                // adapter was given stays in use. calcCheckStatus is not called here, so fetched
                // groups keep the checkStatus values they were parsed with.
                this.attrList.clear();
                List<DishesAttrModel.DataBean> list = this.attrList;
                List<DishesAttrModel.DataBean> data2 = dishesAttrModel.getData();
                Intrinsics.checkNotNullExpressionValue(data2, "model.data");
                list.addAll(data2);
                DishAttrAdapter dishAttrAdapter = this.adapter;
                if (dishAttrAdapter != null) {
                    dishAttrAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception unused) {
        }
    }

    // Groups of check type "1" or "2" with some but fewer than check_num values selected block saving.
    public final void saveAndFinish() {
        // With an empty attrList, saving does nothing: no result is set and the activity stays
        // open.
        if (this.attrList.size() != 0) {
            String str = "";
            for (DishesAttrModel.DataBean dataBean : this.attrList) {
                // check_num arrives as a string and is converted with KeyboardUtils.toInt before
                // it is compared with the number of selected values.
                int i = KeyboardUtils.toInt(dataBean.getCheck_num());
                int selectedCount = 0;
                Iterable<DishesAttrModel.DataBean.AttrValuesBean> attr_values = dataBean.getAttr_values();
                if (attr_values != null) {
                    for (DishesAttrModel.DataBean.AttrValuesBean attrValuesBean : attr_values) {
                        if (attrValuesBean.getIs_select() == 1) {
                            selectedCount++;
                        }
                    }
                }
                // For example, with check_type "2" and check_num "3", one selected value fails
                // because 1 is not 0 and 1 is less than 3. Zero selected values pass, and so do
                // three. Groups of any other check type are never blocked.
                if (((Intrinsics.areEqual((Object) dataBean.getCheck_type(), (Object) "1") || Intrinsics.areEqual((Object) dataBean.getCheck_type(), (Object) "2")) && selectedCount != 0) && selectedCount < i) {
                    // Builds a message that names the group and the required count. str is
                    // overwritten each time, so only the last failing group is reported.
                    str = (char) 12304 + dataBean.getAttr_name() + "】的属性值设置不足" + i + "个，请重新填写!";
                }
            }
            boolean isEmpty = TextUtils.isEmpty(str);
            if (!isEmpty) {
                ToastUtils.show(this, str);
                return;
            }
            // The whole list is serialized, including checkStatus, is_select flags and any typed
            // prices. It goes onto the launching intent together with the current attrName.
            getIntent().putExtra("attrList", new Gson().toJson(this.attrList));
            getIntent().putExtra("attrName", this.attrName);
            setResult(1001, getIntent());
            finish();
        }
    }

    @Override
    public void onSuccess(HttpModel httpModel) {
        // A null model throws before parsing. The raw result string, not the model, goes to
        // parseAttrResponse.
        Intrinsics.checkNotNull(httpModel);
        String result = httpModel.getResult();
        Intrinsics.checkNotNullExpressionValue(result, "t!!.result");
        parseAttrResponse(result);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int i) {
        Intrinsics.checkNotNull(view);
        // Tapping v_divider1 in a row opens the same EditDishAttrActivity screen as the title
        // text, under request 1002.
        if (view.getId() == R.id.v_divider1) {
            EditDishAttrActivity.Companion companion = EditDishAttrActivity.Companion;
            String str = this.attrId;
            Intrinsics.checkNotNull(str);
            String attrName = this.attrName;
            Intrinsics.checkNotNull(attrName);
            startActivityForResult(companion.createIntent(this, str, attrName, ""), 1002);
        }
        // Tapping the check icon or the group name flips the group's status. For example, status 0
        // becomes 1 and every value gets is_select 1, and tapping again sets status 0 and clears
        // every value.
        if ((view.getId() == R.id.iv_check) || view.getId() == R.id.tv_attr_name) {
            List<DishesAttrModel.DataBean> list = this.attrList;
            int selectStatus = 1;
            list.get(i).setCheckStatus(this.attrList.get(i).getCheckStatus() == 0 ? 1 : 0);
            Iterable<DishesAttrModel.DataBean.AttrValuesBean> attr_values = this.attrList.get(i).getAttr_values();
            Intrinsics.checkNotNullExpressionValue(attr_values, "mDishAttrList[position].attr_values");
            // Every value follows the group's new check status.
            if (this.attrList.get(i).getCheckStatus() == 0) {
                selectStatus = 0;
            }
            for (DishesAttrModel.DataBean.AttrValuesBean attrValuesBean : attr_values) {
                attrValuesBean.setIs_select(selectStatus);
            }
            DishAttrAdapter dishAttrAdapter = this.adapter;
            if (dishAttrAdapter != null) {
                // Only the tapped row is rebound.
                dishAttrAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void showLoading() {
        // Skipped while finishing. Calling it while the dialog is already showing does nothing, so
        // repeated calls do not stack dialogs.
        if (!isFinishing()) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if (!dialog.isShowing()) {
                    LoadingDialog loadingDialog2 = this.loadingDialog;
                    Intrinsics.checkNotNull(loadingDialog2);
                    loadingDialog2.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // Like showLoading, this only acts when the activity is not finishing, and it dismisses
        // only a dialog that is showing.
        if (!isFinishing()) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    LoadingDialog loadingDialog2 = this.loadingDialog;
                    Intrinsics.checkNotNull(loadingDialog2);
                    loadingDialog2.dismiss();
                }
            }
        }
    }

    // Keeps the group's check status in line with whether all of its values are selected.
    @Override
    public void onSelectChanged(int i) {
        // Unlike calcCheckStatus, this scans every value without stopping early. An empty value
        // list counts as all selected.
        Iterable<DishesAttrModel.DataBean.AttrValuesBean> attr_values = this.attrList.get(i).getAttr_values();
        Intrinsics.checkNotNullExpressionValue(attr_values, "mDishAttrList[position].attr_values");
        boolean allSelected = true;
        for (DishesAttrModel.DataBean.AttrValuesBean attrValuesBean : attr_values) {
            if (attrValuesBean.getIs_select() == 0) {
                allSelected = false;
            }
        }
        boolean changed = false;
        // For example, values 1, 1 with status 0 become status 1 and the row is refreshed. Values
        // 1, 0 with status 0 change nothing, and the adapter is not notified.
        if (allSelected && this.attrList.get(i).getCheckStatus() == 0) {
            this.attrList.get(i).setCheckStatus(1);
            changed = true;
        }
        if (!allSelected && this.attrList.get(i).getCheckStatus() == 1) {
            this.attrList.get(i).setCheckStatus(0);
            changed = true;
        }
        if (changed) {
            DishAttrAdapter dishAttrAdapter = this.adapter;
            if (dishAttrAdapter != null) {
                dishAttrAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code from request 1002 that carries data is handled. A non-empty attrTypeName
        // renames the type, and the fetch that follows makes parseAttrResponse replace attrList
        // when it returns code 1 with data, which also replaces local selections and typed prices.
        if (requestCode == 1002 && intent != null) {
            String stringExtra = intent.getStringExtra("attrTypeName");
            if (!TextUtils.isEmpty(stringExtra)) {
                this.attrName = stringExtra;
            }
            GoodsPresenter goodsPresenter = this.presenter;
            if (goodsPresenter != null) {
                String str = this.attrId;
                Intrinsics.checkNotNull(str);
                goodsPresenter.fetchGoodsByType(str);
            }
        }
    }

    @Override
    public void onPriceInput(String price, int groupPosition, int valuePosition) {
        // groupPosition indexes the group and valuePosition the value within it. The string is stored as typed, without
        // parsing.
        List<DishesAttrModel.DataBean> list = this.attrList;
        // The list itself is never null. A position outside the list or the group's values throws
        // IndexOutOfBoundsException from get.
        Intrinsics.checkNotNull(list);
        ((DishesAttrModel.DataBean.AttrValuesBean) ((DishesAttrModel.DataBean) list.get(groupPosition)).getAttr_values().get(valuePosition)).setAttr_price(price);
    }

    @Override
    public void onError() {
    }

    /**
     * The constructor that takes DefaultConstructorMarker only delegates to the no-argument one.
     */
    public static final class Navigator {
        public Navigator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Navigator() {
        }

        /**
         * All four arguments must be non-null. Passing an empty attrList makes the screen fetch
         * the groups itself instead of parsing them.
         */
        public final Intent createIntent(Context context, String attrId, String attrName, String attrList) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(attrId, "attrId");
            Intrinsics.checkNotNullParameter(attrName, "attrName");
            Intrinsics.checkNotNullParameter(attrList, "attrList");
            Intent intent = new Intent(context, DishMoreAttrActivity.class);
            intent.putExtra("attrId", attrId);
            intent.putExtra("attrName", attrName);
            intent.putExtra("attrList", attrList);
            return intent;
        }
    }
}
