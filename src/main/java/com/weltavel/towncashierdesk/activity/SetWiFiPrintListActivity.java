/*
 * Edits one cloud printer's settings and submits them through PrintSettingPresenter. initPresenter
 * requests the printer-type list, and onSuccess routes each response by its type code: 0 fills
 * printTypes for the picker, 1 reports a save and 2 reports a delete. When the launching intent
 * carries a "json" extra, initViews parses it into deviceData, and fillDeviceData copies each
 * field into both the views and editPrintModel; otherwise the form starts empty. Clicks and switch
 * changes then keep editPrintModel in step with the radio images, and submitPrint checks the form
 * and sends editPrintModel. A successful save or delete sets result 1001 and closes the screen.
 */
package com.weltavel.towncashierdesk.activity;

import app.dialog.LoadingDialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.presenter.PrintSettingPresenter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.EditPrintModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PrintDeviceListModel;
import com.weltavel.towncashierdesk.model.PrintTypeModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import toast.ToastUtils;

import http.HttpCallback;

import callback.DialogCallback;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class SetWiFiPrintListActivity extends MvpBaseActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener, HttpCallback<HttpModel> {
    public ImageView ivBack;
    public TextView tvTitle, tvRight, tvPrintType, tvConfirm, tvDelete, tvExpand;
    public TextView tvDishSingle, tvDishZhuhe, tvTmall, tvTaof, tvTmallChoose, tvTmallNoChoose, tvPrintPre;
    public ImageView ivRefresh, ivTemplateTop, ivJingdian, ivTmall, ivTaof;
    public EditText etPrintName, etPrintSN, etPrintCode, etDishNum, etTopCopy, etBottomCopy;
    public ImageView ivDishSingleChoose, ivDishZhuheChoose, ivTmallChoose, ivTmallNoChose;
    public SwitchButton shopAddress, userPhone, alwaysPrint;
    public LinearLayout dishnumLayout;
    public ConstraintLayout chooseTypeLayout, printPreLayout, singlePrintLayout, templateTopLayout, templateJDLayout, templateClickLayout, templateClick2Layout, tmallClickLayout, tmall2ClickLayout,
            taofLayout, jinxiaoLayout, qushuiLayout, recognitionLayout;
    /**
     * Created in initViews; showLoading and hideLoading check it for null, so calls made before
     * initViews do nothing.
     */
    public LoadingDialog loadingDialog;

    /**
     * Printer types offered by the picker. The list is created in initViews and appended to by
     * handleTypeList, and the picker's selected index is used directly as an index into it.
     */
    public ArrayList<PrintTypeModel> printTypes;
    /**
     * Request body sent on save. It is filled from deviceData when editing, updated by every click
     * and switch change, and completed from the text fields in submitPrint.
     */
    public EditPrintModel editPrintModel;
    /**
     * Printer being edited, parsed from the "json" intent extra. It stays null when a new printer
     * is being created.
     */
    public PrintDeviceListModel.DataBean deviceData;

    public PrintSettingPresenter presenter;

    @Override
    public int createContentView() {
        return R.layout.activity_set_wifi_print_list;
    }

    @Override
    public void initData() {
        statusbar.StatusBarUtils.setColor(this,getResources().getColor(R.color.color_top_bg));
        ivBack = findViewById(R.id.back_iv);
        tvTitle = findViewById(R.id.title_tv);
        tvRight = findViewById(R.id.right_tv);
        tvConfirm = findViewById(R.id.confirm_tv);
        tvDelete = findViewById(R.id.delete_tv);

        ivRefresh = findViewById(R.id.refresh_iv);

        etPrintName = findViewById(R.id.print_name_et);
        chooseTypeLayout = findViewById(R.id.clType);
        tvPrintType = findViewById(R.id.print_type_tv);
        etPrintSN = findViewById(R.id.print_code_et);
        etPrintCode = findViewById(R.id.print_shibie_et);
        etTopCopy = findViewById(R.id.etTopCopy);
        etBottomCopy = findViewById(R.id.etBottomCopy);
        recognitionLayout = findViewById(R.id.recognition_layout);
        templateJDLayout = findViewById(R.id.template_jd_layout);
        ivJingdian = findViewById(R.id.jingdian_iv);
        templateClickLayout = findViewById(R.id.template_click_layout);
        templateTopLayout = findViewById(R.id.template_top_layout);
        ivTemplateTop = findViewById(R.id.template_top_iv);
        templateClick2Layout = findViewById(R.id.template_click2_layout);
        shopAddress = findViewById(R.id.shop_address_switch);
        userPhone = findViewById(R.id.user_phone_switch);
        ivDishZhuheChoose = findViewById(R.id.dish_zhuhe_iv);
        tvDishZhuhe = findViewById(R.id.dish_zhuhe_tv);
        ivDishSingleChoose = findViewById(R.id.dish_single_iv);
        tvDishSingle = findViewById(R.id.dish_single_tv);
        printPreLayout = findViewById(R.id.print_pre_layout);
        tvPrintPre = findViewById(R.id.print_pre);
        singlePrintLayout = findViewById(R.id.single_print_layout);
        alwaysPrint = findViewById(R.id.always_print_switch);
        tvExpand = findViewById(R.id.expand_tv);
        dishnumLayout = findViewById(R.id.dish_num_layout);
        etDishNum = findViewById(R.id.dish_num_et);
        qushuiLayout = findViewById(R.id.qushui_layout);
        tmallClickLayout = findViewById(R.id.tmall_click_layout);
        ivTmall = findViewById(R.id.tmall_iv);
        tvTmall = findViewById(R.id.tmall_tv);
        taofLayout = findViewById(R.id.taof_layout);
        ivTaof = findViewById(R.id.taof_iv);
        tvTaof = findViewById(R.id.taof_tv);
        jinxiaoLayout = findViewById(R.id.jinxiao_layout);
        tmall2ClickLayout = findViewById(R.id.tmall2_click_layout);
        ivTmallChoose = findViewById(R.id.tmall_choose_iv);
        tvTmallChoose = findViewById(R.id.tmall_choose_tv);
        ivTmallNoChose = findViewById(R.id.tmall_no_choose_iv);
        tvTmallNoChoose = findViewById(R.id.tmall_no_choose_tv);
    }

    @Override
    public void initPresenter(boolean hasPresenter) {
        presenter = new PrintSettingPresenter(this,this);
        //获取打印机类型列表
        presenter.setPrintDeviceType(1);
    }

    @Override
    public void initViews() {
        tvTitle.setText("编辑云打印机");

        printTypes = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        editPrintModel = new EditPrintModel();

        // A non-empty "json" extra means an existing printer is being edited, so the delete action
        // is shown and the form is prefilled. Without it, the delete action is hidden and the form
        // starts blank.
        String deviceJson = getIntent().getStringExtra("json");
        if(!TextUtils.isEmpty(deviceJson)){
            tvDelete.setVisibility(View.VISIBLE);
            deviceData = new Gson().fromJson(deviceJson, PrintDeviceListModel.DataBean.class);
            // This runs before the switch listeners below are attached, so its setChecked calls
            // never reach onCheckedChanged. That is why fillDeviceData also writes each value into
            // editPrintModel itself.
            fillDeviceData();
        }else{
            tvDelete.setVisibility(View.GONE);
        }

        String dishId = getIntent().getStringExtra("dishId");

        ivBack.setOnClickListener(this);

        chooseTypeLayout.setOnClickListener(this);
        tvTmallChoose.setOnClickListener(this);
        ivTmallChoose.setOnClickListener(this);
        tvTmallNoChoose.setOnClickListener(this);
        ivTmallNoChose.setOnClickListener(this);
        tvTmall.setOnClickListener(this);
        ivTmall.setOnClickListener(this);
        tvTaof.setOnClickListener(this);
        ivTaof.setOnClickListener(this);

        tvConfirm.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        tvDishSingle.setOnClickListener(this);
        ivDishSingleChoose.setOnClickListener(this);
        tvDishZhuhe.setOnClickListener(this);
        ivDishZhuheChoose.setOnClickListener(this);

        tvPrintPre.setOnClickListener(this);
        tvExpand.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        ivRefresh.setOnClickListener(this);

        shopAddress.setOnCheckedChangeListener(this);
        userPhone.setOnCheckedChangeListener(this);
        alwaysPrint.setOnCheckedChangeListener(this);

        templateTopLayout.setOnClickListener(this);
        templateJDLayout.setOnClickListener(this);
        templateClickLayout.setOnClickListener(this);
        templateClick2Layout.setOnClickListener(this);
        tmallClickLayout.setOnClickListener(this);
        tmall2ClickLayout.setOnClickListener(this);
        taofLayout.setOnClickListener(this);
        jinxiaoLayout.setOnClickListener(this);
        qushuiLayout.setOnClickListener(this);
    }

    @Override
    public void onSuccess(HttpModel data) {
        String json = null;
        // The type code tells which request answered: 0 is the type list, 1 a save and 2 a delete.
        // Any other code is ignored. Each result goes through validateJson before it reaches its
        // handler.
        switch (data.getType()){
            case 0:
                json = validateJson(data.getResult());
                handleTypeList(json);
                break;
            case 1:
                json = validateJson(data.getResult());
                handleSaveResult(json);
                break;
            case 2:
                json = validateJson(data.getResult());
                handleDeleteResult(json);
                break;
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void showLoading() {
        // Shows the dialog only while the activity is not finishing and the dialog is not already
        // showing, so repeated calls show it just once.
        if(!isFinishing() && loadingDialog!=null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only if it is showing and the activity is not finishing.
        if(!isFinishing() && loadingDialog!=null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 填充打印机信息
     */
    public final void fillDeviceData(){
        editPrintModel.setId(deviceData.getId());
        etPrintName.setText(deviceData.getPrint_name());
        editPrintModel.setPrint_name(deviceData.getPrint_name());
        tvPrintType.setTextColor(getResources().getColor(R.color.print_bg_color));
        tvPrintType.setText(deviceData.getPrint_name_type_txt());
        editPrintModel.setPrint_name_type(deviceData.getPrint_name_type());
        etPrintSN.setText(deviceData.getPrint_bianma());
        editPrintModel.setPrint_bianma(deviceData.getPrint_bianma());
        etPrintCode.setText(deviceData.getPrint_shibiema());
        editPrintModel.setPrint_shibiema(deviceData.getPrint_shibiema());
        // Type "6" has no identification code, so its input row is hidden. submitPrint skips the
        // code check for the same type.
        if("6".equals(deviceData.getPrint_name_type())){
            recognitionLayout.setVisibility(View.GONE);
        }else{
            recognitionLayout.setVisibility(View.VISIBLE);
        }
        // Template "2" selects the top template. Any other value, including a missing one, falls
        // back to "1", so every loaded device passes submitPrint's template check.
        if("2".equals(deviceData.getPrint_template())){
            editPrintModel.setPrint_template("2");
            ivTemplateTop.setImageResource(R.drawable.pic_adioselect);
            ivJingdian.setImageResource(R.drawable.pic_adionoselect);
        }else{
            editPrintModel.setPrint_template("1");
            ivTemplateTop.setImageResource(R.drawable.pic_adionoselect);
            ivJingdian.setImageResource(R.drawable.pic_adioselect);
        }

        // The address shows when the value is "0", which checks the switch. An empty value leaves
        // both the switch and the model field untouched; the phone switch below follows the same
        // rule.
        if(!TextUtils.isEmpty(deviceData.getPrint_address_display())){
            if("0".equals(deviceData.getPrint_address_display())){
                shopAddress.setChecked(true);
            }
            editPrintModel.setPrint_address_display(deviceData.getPrint_address_display());
        }

        if(!TextUtils.isEmpty(deviceData.getPrint_phone_display())){
            if("0".equals(deviceData.getPrint_phone_display())){
                userPhone.setChecked(true);
            }
            editPrintModel.setPrint_phone_display(deviceData.getPrint_phone_display());
        }

        // The dish-count row always starts collapsed, with the expand label. The expand_tv case in
        // onClick flips both the row and the label.
        dishnumLayout.setVisibility(View.GONE);
        tvExpand.setText("展开");

        // "1" marks combined dishes. Any other non-empty value marks single dishes and also
        // reveals the preview and single-print rows. Only the chosen radio image is set here; the
        // other keeps the image from the layout.
        if(!TextUtils.isEmpty(deviceData.getPrint_d_type())){
            if("1".equals(deviceData.getPrint_d_type())){
                ivDishZhuheChoose.setImageResource(R.drawable.pic_adioselect);
            }else{
                ivDishSingleChoose.setImageResource(R.drawable.pic_adioselect);
                printPreLayout.setVisibility(View.VISIBLE);
                singlePrintLayout.setVisibility(View.VISIBLE);
            }

            editPrintModel.setPrint_d_type(deviceData.getPrint_d_type());
        }

        if(!TextUtils.isEmpty(deviceData.getPrint_dnum())){
            etDishNum.setText(deviceData.getPrint_dnum());
            editPrintModel.setPrint_dnum(deviceData.getPrint_dnum());
        }

        if(!TextUtils.isEmpty(deviceData.getPrint_f_type())){
            if("1".equals(deviceData.getPrint_f_type())){
                alwaysPrint.setChecked(true);
            }else{
                alwaysPrint.setChecked(false);
            }
            editPrintModel.setPrint_f_type(deviceData.getPrint_f_type());
        }

        // Pickup type "0" selects the taof option, and other values select the tmall option. The
        // goods pickup type below uses the same split: "0" selects no-choose and other values
        // select choose.
        if(!TextUtils.isEmpty(deviceData.getPrint_ziti_type())){
            if("0".equals(deviceData.getPrint_ziti_type())){
                ivTaof.setImageResource(R.drawable.pic_adioselect);
            }else{
                ivTmall.setImageResource(R.drawable.pic_adioselect);
            }
            editPrintModel.setPrint_ziti_type(deviceData.getPrint_ziti_type());
        }

        if(!TextUtils.isEmpty(deviceData.getPrint_goods_ziti_type())){
            if("0".equals(deviceData.getPrint_goods_ziti_type())){
                ivTmallNoChose.setImageResource(R.drawable.pic_adioselect);
            }else{
                ivTmallChoose.setImageResource(R.drawable.pic_adioselect);
            }
            editPrintModel.setPrint_goods_ziti_type(deviceData.getPrint_goods_ziti_type());
        }

        // The top and bottom copy are taken only when non-empty. submitPrint later rewrites both
        // from the text fields in any case.
        if(!TextUtils.isEmpty(deviceData.getPrint_top_copy())){
            etTopCopy.setText(deviceData.getPrint_top_copy());
            editPrintModel.setPrint_top_copy(deviceData.getPrint_top_copy());
        }

        if(!TextUtils.isEmpty(deviceData.getPrint_bottom_copy())){
            etBottomCopy.setText(deviceData.getPrint_bottom_copy());
            editPrintModel.setPrint_bottom_copy(deviceData.getPrint_bottom_copy());
        }
    }

    /**
     * A resultCode of 0 means success: confirming sets result 1001 for the caller and finishes the
     * screen. Any other code leaves the screen open so the form can be corrected and sent again.
     * Tapping outside the dialog does not dismiss it.
     */
    public final void showResultDialog(String hint,int resultCode){
        ConfirmMessageDialogFragment requestPermissionDialog = new ConfirmMessageDialogFragment(hint);
        requestPermissionDialog.setCanceledOnTouchOutside(false)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object data) {
                        if(resultCode==0){
                            setResult(1001);
                            finish();
                        }
                    }

                    @Override
                    public void onCancel(Object data) {

                    }
                });
        requestPermissionDialog.show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    public final void showDeleteConfirm(String hint){
        // Shows the hint in a dialog that tapping outside cannot dismiss.
        DefaultHintMessageDialogFragment requestPermissionDialog = new DefaultHintMessageDialogFragment(hint);
        requestPermissionDialog.setCanceledOnTouchOutside(false)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object data) {
                    }

                    @Override
                    public void onCancel(Object data) {

                    }
                });
        requestPermissionDialog.show(getSupportFragmentManager(), "requestPermissionDialog");
    }

    /**
     * On code 1, each key of the "data" object becomes one PrintTypeModel built from the key and
     * its string value; for example, {"data":{"a":"x"}} adds one entry ("a","x"). Entries are
     * appended and never cleared, so a second response would add duplicates. A parse error is
     * swallowed, and any entries added before the error stay in the list.
     */
    public final void handleTypeList(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            if(code==1){
                JSONObject data = jsonObject.getJSONObject("data");
                Iterator<String> iterator = data.keys();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    String value = data.optString(key);
                    PrintTypeModel model = new PrintTypeModel(key,value);
                    printTypes.add(model);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Code 1 means the printer was saved, and the screen closes through showResultDialog with code
     * 0. Any other code shows the server's "info" text with code 1, which keeps the screen open. A
     * reply that cannot be parsed shows nothing.
     */
    public final void handleSaveResult(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            if(code==1){
                showResultDialog("提交打印机成功",0);
            }else{
                showResultDialog(jsonObject.optString("info"),1);
            }
        }catch (Exception e){
        }
    }

    /**
     * Only code 1 is reported. Other codes and replies that cannot be parsed show nothing.
     */
    public final void handleDeleteResult(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            if(code==1){
                showResultDialog("删除打印机成功",0);
            }
        }catch (Exception e){

        }
    }

    public final void showPrintTypePicker(){
        // Hides the soft keyboard first so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        OptionsPickerView build = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(SetWiFiPrintListActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into printTypes. The name set here is always overwritten
                // from the name field in submitPrint before sending, so only the type and the
                // label shown last.
                editPrintModel.setPrint_name(printTypes.get(options1).getPickerViewText());
                editPrintModel.setPrint_name_type(printTypes.get(options1).getPrintType());
                tvPrintType.setText(printTypes.get(options1).getPickerViewText());
                tvPrintType.setTextColor(getResources().getColor(R.color.print_bg_color));
                // Applies the same type "6" rule as fillDeviceData.
                if("6".equals(printTypes.get(options1).getPrintType())){
                    recognitionLayout.setVisibility(View.GONE);
                }else{
                    recognitionLayout.setVisibility(View.VISIBLE);
                }
            }
        }).setTitleText("打印机类型")
                .setLineSpacingMultiplier(new Float(2))
                .setTitleSize(14)
                .setSubCalSize(14)
                .setTitleBgColor(getResources().getColor(R.color.title_color))
                .setTitleColor(getResources().getColor(R.color.color_top_bg))
                .setSubmitColor(getResources().getColor(R.color.color_top_bg))
                .setCancelColor(getResources().getColor(R.color.color_top_bg))
                .setDividerColor(getResources().getColor(R.color.color_e1))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // The picker lists whatever handleTypeList has added to printTypes by the time it is
        // opened.
        build.setPicker(printTypes);
        build.show();
    }

    /**
     * 提交打印机详情
     */
    public final void submitPrint(){
        // The checks run in a fixed order, and the first failure shows its toast and returns. A
        // tap therefore shows at most one message, and nothing is sent until every check passes.
        if(TextUtils.isEmpty(etPrintName.getText().toString())){
            ToastUtils.show(this,"请输入打印机名称");
            return;
        }
        if(TextUtils.isEmpty(etPrintSN.getText().toString())){
            ToastUtils.show(this,"请输入打印机编码");
            return;
        }
        // The identification code may be empty only for type "6", whose input row is hidden.
        if(TextUtils.isEmpty(etPrintCode.getText().toString()) && !("6".equals(editPrintModel.getPrint_name_type()))){
            ToastUtils.show(this,"请输入打印机识别码");
            return;
        }
        // Type and template are read from editPrintModel, not from fields. They are set only by
        // loading a device, by the picker, or by the template clicks.
        if(TextUtils.isEmpty(editPrintModel.getPrint_name_type())){
            ToastUtils.show(this,"请输入打印机类型");
            return;
        }
        if(TextUtils.isEmpty(editPrintModel.getPrint_template())){
            ToastUtils.show(this,"请选择打印机模版");
            return;
        }

        editPrintModel.setPrint_name(etPrintName.getText().toString());
        editPrintModel.setPrint_bianma(etPrintSN.getText().toString());
        editPrintModel.setPrint_shibiema(etPrintCode.getText().toString());
        // An empty count or "0" leaves the earlier value in place. For example, a loaded count "3"
        // changed to "0" is still sent as "3", and for a new printer the count stays unset.
        if(!TextUtils.isEmpty(etDishNum.getText().toString()) && !"0".equals(etDishNum.getText().toString())){
            editPrintModel.setPrint_dnum(etDishNum.getText().toString());
        }

        // Empty copy text is sent as "" rather than skipped, so clearing a field replaces a loaded
        // value with an empty one.
        if(!TextUtils.isEmpty(etTopCopy.getText().toString())){
            editPrintModel.setPrint_top_copy(etTopCopy.getText().toString());
        }else{
            editPrintModel.setPrint_top_copy("");
        }

        if(!TextUtils.isEmpty(etBottomCopy.getText().toString())){
            editPrintModel.setPrint_bottom_copy(etBottomCopy.getText().toString());
        }else{
            editPrintModel.setPrint_bottom_copy("");
        }

        presenter.savePrintDetail(editPrintModel);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each switch sets the field it was loaded from, as fillDeviceData reads it: the address and phone
        // show on "0", always print is on at "1".
        switch (view.getId()) {
            case R.id.shop_address_switch:
                editPrintModel.setPrint_address_display(isChecked ? "0" : "1");
                break;
            case R.id.user_phone_switch:
                editPrintModel.setPrint_phone_display(isChecked ? "0" : "1");
                break;
            case R.id.always_print_switch:
                editPrintModel.setPrint_f_type(isChecked ? "1" : "0");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.print_pre:
                Intent intent = new Intent(this, StoreOperationDetailActivity.class);
                intent.putExtra("id","7");
                startActivity(intent);
                break;
            // This only opens the confirmation dialog.
            case R.id.delete_tv:
                showDeleteConfirm("确定要删除此打印机吗");
                break;
            case R.id.clType:
                showPrintTypePicker();
                break;
            case R.id.confirm_tv:
                submitPrint();
                break;
            // The template clicks set the same values that fillDeviceData reads: the top template
            // is "2" and jingdian is "1".
            case R.id.template_top_layout:
                editPrintModel.setPrint_template("2");
                ivTemplateTop.setImageResource(R.drawable.pic_adioselect);
                ivJingdian.setImageResource(R.drawable.pic_adionoselect);
                break;
            case R.id.template_jd_layout:
                editPrintModel.setPrint_template("1");
                ivTemplateTop.setImageResource(R.drawable.pic_adionoselect);
                ivJingdian.setImageResource(R.drawable.pic_adioselect);
                break;
            // Combined dishes ("1") hide the preview and single-print rows, and single dishes
            // ("0") show them, matching what fillDeviceData does on load.
            case R.id.dish_zhuhe_tv:
            case R.id.dish_zhuhe_iv:
                editPrintModel.setPrint_d_type("1");
                ivDishZhuheChoose.setImageResource(R.drawable.pic_adioselect);
                ivDishSingleChoose.setImageResource(R.drawable.pic_adionoselect);
                printPreLayout.setVisibility(View.GONE);
                singlePrintLayout.setVisibility(View.GONE);
                break;
            case R.id.dish_single_tv:
            case R.id.dish_single_iv:
                editPrintModel.setPrint_d_type("0");
                ivDishZhuheChoose.setImageResource(R.drawable.pic_adionoselect);
                ivDishSingleChoose.setImageResource(R.drawable.pic_adioselect);
                printPreLayout.setVisibility(View.VISIBLE);
                singlePrintLayout.setVisibility(View.VISIBLE);
                break;
            // The row, its label and its icon all select the same option. Tmall is "1" and taof is
            // "0".
            case R.id.tmall_click_layout:
            case R.id.tmall_tv:
            case R.id.tmall_iv:
                editPrintModel.setPrint_ziti_type("1");
                ivTmall.setImageResource(R.drawable.pic_adioselect);
                ivTaof.setImageResource(R.drawable.pic_adionoselect);
                break;
            case R.id.taof_layout:
            case R.id.taof_tv:
            case R.id.taof_iv:
                editPrintModel.setPrint_ziti_type("0");
                ivTmall.setImageResource(R.drawable.pic_adionoselect);
                ivTaof.setImageResource(R.drawable.pic_adioselect);
                break;
            // For goods pickup, choose is "1" and no-choose is "0", matching fillDeviceData.
            case R.id.tmall_choose_tv:
            case R.id.tmall_choose_iv:
                editPrintModel.setPrint_goods_ziti_type("1");
                ivTmallChoose.setImageResource(R.drawable.pic_adioselect);
                ivTmallNoChose.setImageResource(R.drawable.pic_adionoselect);
                break;
            case R.id.tmall_no_choose_tv:
            case R.id.tmall_no_choose_iv:
                editPrintModel.setPrint_goods_ziti_type("0");
                ivTmallChoose.setImageResource(R.drawable.pic_adionoselect);
                ivTmallNoChose.setImageResource(R.drawable.pic_adioselect);
                break;
            // Visibility, not the label, decides the toggle. The label is rewritten to match on
            // every click.
            case R.id.expand_tv:
                if(dishnumLayout.getVisibility()==View.VISIBLE){
                    dishnumLayout.setVisibility(View.GONE);
                    tvExpand.setText("展开");
                }else{
                    dishnumLayout.setVisibility(View.VISIBLE);
                    tvExpand.setText("收起");
                }
                break;
            default:
                break;
        }
    }
}
