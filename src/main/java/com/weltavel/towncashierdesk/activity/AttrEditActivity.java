/*
 * Screen for creating or editing an attribute type, made of a type name, an enabled switch and a
 * list of attribute items, where each item has a name and a list of value strings shown through
 * AttrListAdapter. attrItems is the state shared by the adapter, the row-click handlers, the
 * value-entry dialog and saveAttr, and each change to it in this class is followed by an adapter
 * notify. Starting contents come from intent extras, from a JSON attribute type in fillForm, or
 * from a detail response in onDetailLoaded. saveAttr checks the form and sends the whole list as
 * JSON through CategoryPresenter. onSuccess routes each response by its type code to the save,
 * delete or detail handler.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.DialogCallback;
import callback.LoadingView;
import callback.OnItemChildClickListener;
import app.dialog.LoadingDialog;
import http.HttpRequestCallback;
import app.presenter.CategoryPresenter;
import statusbar.StatusBarUtils;
import toast.ToastUtils;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.AttrListAdapter;
import com.weltavel.towncashierdesk.model.AttrDetailModel;
import com.weltavel.towncashierdesk.model.AttrListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.AddDishAttrDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

import org.json.JSONObject;

public class AttrEditActivity extends MvpBaseActivity implements View.OnClickListener,
        OnItemChildClickListener, HttpRequestCallback<HttpModel>, LoadingView {

    public ImageView backButton;
    public TextView titleText;

    public EditText typeNameEdit;
    public RecyclerView attrRecyclerView;

    /**
     * Rows shown by the adapter; it is created once in initViews, handed to the adapter there, and
     * afterwards only changed in place.
     */
    public ArrayList<AttrListModel.DataBean.AttrItemBean> attrItems;
    public AttrListAdapter attrAdapter;

    public ConstraintLayout addAttrLayout;

    public SwitchButton enabledSwitch;

    public TextView saveButton;
    public TextView deleteButton;

    public LoadingDialog loadingDialog;

    public CategoryPresenter attrPresenter;

    /**
     * Holds "0" unless it is set from the "attrTypeId" extra or by fillForm; it is sent with both
     * the save and the status calls.
     */
    public String attrTypeId;

    /**
     * Row index that addAttrValues appends to; it is set on a tv_action click before the value
     * dialog opens.
     */
    public int editingPosition;

    /**
     * Returned in the result intent; saveAttr overwrites it with the typed name so that the caller
     * receives the name that was last saved.
     */
    public String attrTypeName;

    @Override
    public int createContentView() {
        return R.layout.activity_attr_edit;
    }

    @Override
    public void initData() {

        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorAppTheme));

        typeNameEdit = findViewById(R.id.edit_attr_type_name);
        attrRecyclerView = findViewById(R.id.attr_detail_recyclerview);
        addAttrLayout = findViewById(R.id.wg_add_attr_layout);
        enabledSwitch = findViewById(R.id.enabled_switch);
        saveButton = findViewById(R.id.txt_save_btn);
        deleteButton = findViewById(R.id.txt_delete_btn);
        backButton = findViewById(R.id.image_back);

        titleText = findViewById(R.id.text_title);
    }

    @Override
    public void initPresenter(boolean canStartSocket) {
        attrPresenter = new CategoryPresenter(this, this);
        // The extra only decides whether a load happens; the id passed is the field's current
        // value, which initViews assigns.
        if (getIntent().getStringExtra("attrTypeId") != null) {
            attrPresenter.loadGoodsByType(attrTypeId);
        }
    }

    @Override
    public void initViews() {

        attrTypeId = "0";

        titleText.setText("添加属性");

        String dishId = getIntent().getStringExtra("dishId");

        attrTypeName = getIntent().getStringExtra("attrTypeName");
        // The type id is only taken from the extras when a name is also present; otherwise it
        // stays "0".
        if (!TextUtils.isEmpty(attrTypeName)) {
            typeNameEdit.setText(attrTypeName);
            attrTypeId = getIntent().getStringExtra("attrTypeId");
        }

        attrItems = new ArrayList<>();
        // Seeds one blank row so that a new type starts with one editable attribute.
        attrItems.add(new AttrListModel.DataBean.AttrItemBean("0"));

        //Pass attrItems to AttrListAdapter
        attrAdapter = new AttrListAdapter(R.layout.item_attr_name_layout, attrItems);
        //Set layoutManager
        attrRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        attrRecyclerView.setNestedScrollingEnabled(false);
        attrRecyclerView.setAdapter(attrAdapter);

        loadingDialog = new LoadingDialog(this);

        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addAttrLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        attrAdapter.setListener(this);

        // Runs last so that a JSON attribute type in the extras overrides the name, id and rows
        // set above.
        fillForm(getIntent().getStringExtra("json"));
    }

    public final void addAttrValues(String values) {

        // Guards against the value dialog being confirmed with no input.
        if (TextUtils.isEmpty(values)) {
            ToastUtils.show(this, "属性不能为空");
            return;
        }

        KeyboardUtils.hideKeyboard(this);

        // Values are separated by the full-width comma only, so an ASCII comma stays inside a
        // single value.
        String[] valueArray = values.split("，");
        // Java's split drops trailing empty strings, so input made only of separators, such as
        // "，，", gives an empty array and nothing is added.
        if (valueArray.length == 0) {
            return;
        }

        // Rows built from the "0" constructor may have no value list yet, so one is created before
        // appending.
        if (attrItems.get(editingPosition).getAttr_values() == null) {
            attrItems.get(editingPosition).setAttr_values(new ArrayList<>());
        }

        //Add item to attrValues
        for (int i = 0; i < valueArray.length; i++) {
            if (TextUtils.isEmpty(valueArray[i])) {
                continue;
            }
            // Pieces that are empty or only spaces are skipped; for example "hot， ，mild" adds
            // "hot" and "mild", and other pieces keep any surrounding spaces.
            if (TextUtils.isEmpty(valueArray[i].replaceAll(" ", ""))){
                continue;
            }
            attrItems.get(editingPosition).getAttr_values().add(valueArray[i]);
        }

        // Only the edited row is rebound.
        attrAdapter.notifyItemChanged(editingPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wg_add_attr_layout:
                // Appends a blank row at the end; saveAttr rejects it until it has both a name and
                // values.
                attrItems.add(new AttrListModel.DataBean.AttrItemBean("0"));
                attrAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_save_btn:
                saveAttr();
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.txt_delete_btn:
                showDeleteConfirm("确认要删除类型吗");
                break;
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(HttpModel httpModel) {

        // Type codes: 0 is the save reply, 1 the delete reply and 2 the detail reply, and each one
        // passes through validateJson before parsing.
        switch (httpModel.getType()) {
            case 0:
                String json = validateJson(httpModel.getResult());
                onSaveResponse(json);
                break;
            case 1:
                onDeleteResponse(validateJson(httpModel.getResult()));
                break;
            case 2:
                onDetailLoaded(validateJson(httpModel.getResult()));
                break;
        }
    }

    /**
     * SAVE
     */
    public final void onSaveResponse(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.optInt("code");
            // A code of 1 means success, and the dialog then returns the result to the caller; any
            // other code shows the server's "info" text. Parse errors are swallowed.
            if (code == 1) {
                showSuccessDialog("保存属性成功");
                return;
            }
            ToastUtils.show(this, jsonObject.optString("info"));
        } catch (Exception e) {

        }
    }

    /**
     * DELETE
     */
    public final void onDeleteResponse(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                showSuccessDialog("删除属性成功");
                return;
            }
            ToastUtils.show(this, jsonObject.optString("info"));
        } catch (Exception e) {

        }
    }

    /**
     * DETAIL
     */
    public final void onDetailLoaded(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.optInt("code");

            // A non-success reply leaves the current rows untouched.
            if (code != 1) {
                return;
            }

            AttrDetailModel attrDetailModel = new Gson().fromJson(jsonStr, AttrDetailModel.class);

            // A loaded detail always turns the switch on, whatever the previous state was.
            enabledSwitch.setChecked(true);

            attrItems.clear();

            if (attrDetailModel.getData() == null || attrDetailModel.getData().size() == 0) {
                attrItems.add(new AttrListModel.DataBean.AttrItemBean("0"));
            } else {
                // Rows are built in a temporary list, so if a conversion throws, attrItems stays
                // cleared and the catch block refreshes the adapter to show the empty list.
                ArrayList<AttrListModel.DataBean.AttrItemBean> tempAttrItems = new ArrayList<>();
                ArrayList<String> attrValueArray;
                for (AttrDetailModel.DataBean attr : attrDetailModel.getData()) {
                    attrValueArray = new ArrayList<>();
                    if (attr.getAttr_values() != null) {
                        for (AttrDetailModel.DataBean.AttrValuesBean value : attr.getAttr_values()) {
                            // Each value object is flattened to its string, which matches the form
                            // addAttrValues produces.
                            attrValueArray.add(value.getAttr_value());
                        }
                    }

                    tempAttrItems.add(new AttrListModel.DataBean.AttrItemBean(attr.getAttr_input_type(), attr.getAttr_type(),
                            attr.getAttr_id(), attr.getAttr_name(), attrValueArray, attr.getCheck_type(), attr.getCheck_num()));
                }
                attrItems.addAll(tempAttrItems);
            }

            attrAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            attrAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the form from the attribute type passed as JSON
     */
    public final void fillForm(String json) {
        // With no JSON the screen stays in add mode, and the delete button is only made visible
        // below.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        deleteButton.setVisibility(View.VISIBLE);

        AttrListModel.DataBean attrType = new Gson().fromJson(json, AttrListModel.DataBean.class);

        typeNameEdit.setText(attrType.getCat_name());
        attrTypeId = attrType.getCat_id();

        // Only the exact string "1" counts as enabled; null or any other value turns the switch
        // off.
        if ("1".equals(attrType.getEnabled())) {
            enabledSwitch.setChecked(true);
        } else {
            enabledSwitch.setChecked(false);
        }

        attrItems.clear();

        // Falls back to one blank row when the type carries no items, just as initViews does.
        if (attrType.getAttr_item() != null && attrType.getAttr_item().size() != 0) {
            attrItems.addAll(attrType.getAttr_item());
        } else {
            attrItems.add(new AttrListModel.DataBean.AttrItemBean("0"));
        }

        attrAdapter.notifyDataSetChanged();
    }

    public final void saveAttr() {

        // The name is not trimmed, so a name made only of spaces passes this check.
        if (TextUtils.isEmpty(typeNameEdit.getText().toString())) {
            ToastUtils.show(this, "请输入类型名称");
            return;
        }

        // Reached when the user has removed every row through onItemChildClick.
        if (attrItems.size() == 0) {
            ToastUtils.show(this, "属性不能为空");
            return;
        }

        boolean canSubmit = true;
        // Every row must have a name and at least one value; one failing row blocks the whole
        // save.
        for (AttrListModel.DataBean.AttrItemBean attr : attrItems) {
            if (attr.getAttr_values() == null || attr.getAttr_values().size() == 0) {
                canSubmit = false;
            }
            if (TextUtils.isEmpty(attr.getAttr_name())) {
                canSubmit = false;
            }
        }

        if (!canSubmit) {
            ToastUtils.show(this, "属性名和属性值不能为空");
            return;
        }

        String attrName = typeNameEdit.getText().toString();
        String enabled = enabledSwitch.isChecked() ? "1" : "0";

        // The entire row list, including ids and check fields, is serialized as the attribute
        // payload.
        String selectedAttr = new Gson().toJson(attrItems);

        attrTypeName = attrName;
        attrPresenter.saveCategory(attrTypeId, attrName, enabled, selectedAttr);
    }

    public final void showSuccessDialog(String content) {

        ConfirmMessageDialogFragment deletePermissionDialog = new ConfirmMessageDialogFragment(content);
        deletePermissionDialog.setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object value) {
                Intent intent = getIntent();
                intent.putExtra("attrTypeName", attrTypeName);
                // Result code 1001 carries the last saved name back; it is used after both a
                // successful save and a successful delete.
                setResult(1001, intent);

                finish();
            }

            @Override
            public void onCancel(Object value) {

            }
        }).show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    public final void showDeleteConfirm(String content) {

        DefaultHintMessageDialogFragment deletePermissionDialog = new DefaultHintMessageDialogFragment(content);
        deletePermissionDialog.setCanceledOnTouchOutside(true).setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object value) {
                // The delete confirmation calls setCategoryStatus with the current type id rather
                // than a separate delete call.
                attrPresenter.setCategoryStatus(attrTypeId);
            }

            @Override
            public void onCancel(Object value) {

            }
        }).show(getSupportFragmentManager(), "deletePermissionDialog");
    }

    @Override
    public void onItemChildClick(View view, String item, int position, int subPosition) {

        switch (view.getId()) {
            case R.id.tv_action:
                // Remembered here because the dialog callback runs later and addAttrValues needs
                // to know which row to append to.
                editingPosition = position;

                AddDishAttrDialogFragment addAttrDialog = new AddDishAttrDialogFragment("");
                addAttrDialog.setCanceledOnTouchOutside(false).setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object value) {
                        addAttrValues((String)value);
                    }

                    @Override
                    public void onCancel(Object value) {

                    }
                }).show(getSupportFragmentManager(), "AttrEditDialogFragment");
                break;
            // ll_more and delete_attr_text both remove the whole row at the given position, after
            // a bounds check that ignores stale positions.
            case R.id.ll_more:
                if (attrItems.size() <= position) {
                    return;
                }
                attrItems.remove(position);
                attrAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_attr_text:
                if (attrItems.size() <= position) {
                    return;
                }
                attrItems.remove(position);
                attrAdapter.notifyDataSetChanged();
                break;
            case R.id.tl_tags:
                if (attrItems.size() <= position) {
                    return;
                }
                // subPosition is the value index inside the row; out-of-range indexes are ignored
                // and only that row is rebound.
                if (attrItems.get(position).getAttr_values().size() <= subPosition) {
                    return;
                }
                attrItems.get(position).getAttr_values().remove(subPosition);
                attrAdapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skips showing while the activity is finishing, and avoids showing the dialog twice.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null || loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        // Dismisses only a dialog that is actually showing.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

}
