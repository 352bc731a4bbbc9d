/*
 * Lets the user add or edit a dish category, either at top level or under a parent category, and
 * delete an existing one. Intent extras pick the mode and prefill the form. The presenter fetches
 * the parent list, submits or deletes, and answers through showDataInfo, which routes each
 * response by type to a handler that parses its JSON. The fields id, cate_id and classifyPosition
 * carry the form state from prefill, through the two pickers, to submission. Confirming in
 * clickViewListener ends the screen with result code 1001.
 */
package com.weltavel.towncashierdesk.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.weltavel.towncashierdesk.R;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.DishTypeControllerModel;
import com.weltavel.towncashierdesk.model.DishTypeListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.presenter.DishTypeEditPresenter;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.weltavel.towncashierdesk.utils.dialog.DeleteDialog;
import com.weltavel.towncashierdesk.utils.dialog.DialogSubmitSuccess;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.weltavel.towncashierdesk.utils.interfaces.DialogChoseViewListener;
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;
import com.google.gson.Gson;
import com.leaf.library.StatusBarUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the view side of DataContract for HttpModel results, plus the two dialog click
 * callbacks; both dialogs are constructed with this activity as their listener.
 */
public class DishTypeEditActivity extends MvpBaseActivity implements View.OnClickListener , SwitchButton.OnCheckedChangeListener ,
        DataContract.View<HttpModel>, ViewClickListener, DialogChoseViewListener {

    /**the view of top*/
    private TextView tv_title;
    private ImageView iv_back;
    /**the view of dishes type*/
    private ConstraintLayout cl_dishes_up_type;
    private EditText et_dishes_type_name;
    private ConstraintLayout cl_dish_type_type;
    private TextView tv_dish_type_type_name;
    private TextView tv_up_dish_type_hint;
    private EditText et_sequence;
    private TextView tv_save_dishes_type;
    private TextView tv_delete_dishes_type;
    private SwitchButton sb_is_vis;

    /**
     * Created in setData, so submit and delete through it need setData to have run first.
     */
    private DishTypeEditPresenter mPresenter;

    private ProcessDialog mProcessDialog;
    private DeleteDialog mDeleteDialog;
    private DialogSubmitSuccess mDishesSuccess;

    /**
     * Parent category id sent on submit; "0" means top level, the same id as the entry
     * dealDishTypeResult puts at index 0 of mDishTypeList.
     */
    private String cate_id;
    /**
     * Id of the category being edited; it stays empty when adding, and it is also the id sent on
     * delete.
     */
    private String id;
    /**
     * Picker labels whose index is sent as the category status: 0 is ordinary, 1 is must-order.
     */
    private ArrayList<String> mTypeClassifyList;
    private List<ArrayList<DishTypeListModel.DataBean.ChildListBean>> mDishTypeChildList;
    /**
     * Parent choices filled by dealDishTypeResult; index 0 is an entry added locally with id "0".
     */
    private ArrayList<DishTypeListModel.DataBean> mDishTypeList;

    /**
     * Parsed from the "json" extra; in mode 3 it is the parent, and the edited item is one of its
     * children.
     */
    private DishTypeControllerModel.DataBean typeModel;

    /**
     * Index picked in the type picker, or -1 when none is picked yet, which blocks submit.
     */
    private int classifyPosition;
    /**
     * From the "dishId" extra; passed to every list, submit and delete request.
     */
    private String dishId;

    /**
     * Set to "0" only in mode 1 (editing a top-level category); otherwise it stays null.
     */
    private String pid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dish_type_edit;
    }

    @Override
    protected void getView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bar));
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        cl_dishes_up_type = findViewById(R.id.cl_dishes_up_type);
        et_dishes_type_name = findViewById(R.id.et_dishes_type_name);
        cl_dish_type_type = findViewById(R.id.cl_dish_type_type);
        tv_dish_type_type_name = findViewById(R.id.tv_dish_type_type_name);
        tv_up_dish_type_hint = findViewById(R.id.tv_up_dish_type_hint);
        et_sequence = findViewById(R.id.et_sequence);
        sb_is_vis = findViewById(R.id.sb_is_vis);
        tv_save_dishes_type = findViewById(R.id.tv_save_dishes_type);
        tv_delete_dishes_type = findViewById(R.id.tv_delete_dishes_type);
    }

    @Override
    protected void setListener() {
        // These defaults describe a new top-level category (no type, parent "0", no own id);
        // initUI, called below, overwrites some of them depending on the mode.
        classifyPosition = -1;
        cate_id = "0";
        id = "";
        tv_title.setText("添加/编辑分类");
        mProcessDialog = new ProcessDialog(this);
        mDeleteDialog = new DeleteDialog(this, this);
        mDeleteDialog.setTitle("确定删除该分类吗？");
        mDishesSuccess = new DialogSubmitSuccess(this, this);
        mDishesSuccess.setTitle("提交分类成功");
        mDishTypeList = new ArrayList<>();
        mTypeClassifyList = new ArrayList<>();
        mDishTypeChildList = new ArrayList<>();
        // The order matters because the list index is the status value sent on submit and matched
        // against getStatus in initUI.
        mTypeClassifyList.add("普通分类");
        mTypeClassifyList.add("必点分类");

        iv_back.setOnClickListener(this);
        cl_dishes_up_type.setOnClickListener(this);
        cl_dish_type_type.setOnClickListener(this);
        sb_is_vis.setOnCheckedChangeListener(this);
        tv_save_dishes_type.setOnClickListener(this);
        tv_delete_dishes_type.setOnClickListener(this);

        initUI();
    }

    @Override
    protected void setData(boolean isData) {
        // pid and dishId are set by initUI during setListener, so this relies on setListener
        // having run first; otherwise both are null and the empty id is sent.
        mPresenter = new DishTypeEditPresenter(this, this);
        // Only when editing a top-level category is its own id passed with the list request; every
        // other mode passes an empty string.
        if(!TextUtils.isEmpty(pid) && "0".equals(pid)){
            mPresenter.getDishTypeList(dishId, id);
        }else{
            mPresenter.getDishTypeList(dishId, "");
        }
    }

    private void initUI(){
        dishId = getIntent().getStringExtra("dishId");
        // A missing extra gives -1, which matches no case and leaves the form set up for a new
        // top-level category.
        int type = getIntent().getIntExtra("type", -1);
        String json = getIntent().getStringExtra("json");
        switch (type){
            // Edit a top-level category: prefill from the model, fix the parent to "0" and show
            // the delete button.
            case 1:// top
                tv_delete_dishes_type.setVisibility(View.VISIBLE);
                typeModel = new Gson().fromJson(json, DishTypeControllerModel.DataBean.class);
                id = typeModel.getId();
                pid = "0";
                cate_id = "0";
                et_dishes_type_name.setText(typeModel.getName());
                tv_dish_type_type_name.setTextColor(getResources().getColor(R.color.black));
                // Any status other than "0" is shown as must-order; for example "1" or "2" both
                // give position 1.
                if ("0".equals(typeModel.getStatus())) {
                    tv_dish_type_type_name.setText("普通分类");
                    classifyPosition = 0;
                } else {
                    tv_dish_type_type_name.setText("必点分类");
                    classifyPosition = 1;
                }
                // The model's is_order value prefills the sequence field and is sent back as
                // sequenceNumber on submit.
                et_sequence.setText(typeModel.getIs_order());
                if("1".equals(typeModel.getIs_show())){
                    sb_is_vis.setChecked(true);
                }else{
                    sb_is_vis.setChecked(false);
                }
                tv_up_dish_type_hint.setTextColor(getResources().getColor(R.color.black));
                tv_up_dish_type_hint.setText("顶级分类");
                break;
            // Add a child: the model is the parent, so only cate_id and the parent label are set,
            // and id stays empty.
            case 2:// second
                typeModel = new Gson().fromJson(json, DishTypeControllerModel.DataBean.class);
                cate_id = typeModel.getId();
                tv_up_dish_type_hint.setTextColor(getResources().getColor(R.color.black));
                tv_up_dish_type_hint.setText(typeModel.getName());
                break;
            // Edit a child: the edited values come from child_list at the "position" extra, which
            // must be a valid index; the model itself supplies the parent id and name.
            case 3:// three
                tv_delete_dishes_type.setVisibility(View.VISIBLE);
                typeModel = new Gson().fromJson(json, DishTypeControllerModel.DataBean.class);
                int position = getIntent().getIntExtra("position", -1);
                id = typeModel.getChild_list().get(position).getId();
                tv_up_dish_type_hint.setTextColor(getResources().getColor(R.color.black));
                tv_up_dish_type_hint.setText(typeModel.getName());

                tv_dish_type_type_name.setTextColor(getResources().getColor(R.color.black));
                if ("0".equals(typeModel.getChild_list().get(position).getStatus())) {
                    tv_dish_type_type_name.setText("普通分类");
                    classifyPosition = 0;
                } else {
                    tv_dish_type_type_name.setText("必点分类");
                    classifyPosition = 1;
                }
                cate_id = typeModel.getId();
                et_dishes_type_name.setText(typeModel.getChild_list().get(position).getName());
                et_sequence.setText(typeModel.getChild_list().get(position).getIs_order());
                if("1".equals(typeModel.getChild_list().get(position).getIs_show())){
                    sb_is_vis.setChecked(true);
                }else{
                    sb_is_vis.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void setPresenter(com.weltavel.towncashierdesk.contract.DataContract.Presenter presenter) {

    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_dishes_up_type:
                showPickerView();
                break;
            case R.id.cl_dish_type_type:
                showDishesTypeAttrPickerView();
                break;
            case R.id.tv_save_dishes_type:
                submitDishType();
                break;

            // The delete button is made visible only in modes 1 and 3, where id holds an existing
            // category.
            case R.id.tv_delete_dishes_type:
                // Opens the confirmation dialog instead of deleting; the request is sent later
                // from dialogViewClickListener.
                if(mDeleteDialog != null && !mDeleteDialog.isShowing()){
                    mDeleteDialog.show();
                }
                break;

        }
    }

    /**
     * Toggles are not handled here because submitDishType reads the switch state directly.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {

    }

    private void showPickerView(){
        // Empty until the list response arrives, so a tap before then does nothing.
        if(mDishTypeList.size() == 0){
            return;
        }
        SystemUtils.closekeyWord(DishTypeEditActivity.this);
        // Single-level picker: only options1 is used, as a direct index into mDishTypeList, so
        // choosing index 0 sets cate_id to "0" (top level).
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                cate_id = mDishTypeList.get(options1).getId();
                tv_up_dish_type_hint.setTextColor(getResources().getColor(R.color.black));
                tv_up_dish_type_hint.setText(mDishTypeList.get(options1).getPickerViewText());
            }
        })
                .setTitleText("菜品分类")
                .setLineSpacingMultiplier(new Float(2.0))
                .setDividerColor(getResources().getColor(R.color.add_dishes_text_gray))//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(mDishTypeList);
        pvOptions.show();
    }

    private void showDishesTypeAttrPickerView(){
        if(mTypeClassifyList.size() == 0){
            return;
        }
        SystemUtils.closekeyWord(DishTypeEditActivity.this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_dish_type_type_name.setTextColor(getResources().getColor(R.color.black));
                tv_dish_type_type_name.setText(mTypeClassifyList.get(options1));
                // Position 0 or 1 becomes the status value sent on submit.
                classifyPosition = options1;
            }
        })
                .setTitleText("菜品类型")
                .setLineSpacingMultiplier(new Float(2.0))
                .setDividerColor(getResources().getColor(R.color.add_dishes_text_gray))//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(mTypeClassifyList);
        pvOptions.show();
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public void showLoading() {
        // Skipped while finishing, so a late network callback never shows a dialog on a closing
        // window; the isShowing check prevents a double show.
        if(!isFinishing() && mProcessDialog != null && !mProcessDialog.isShowing()){
            mProcessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if(!isFinishing() && mProcessDialog != null && mProcessDialog.isShowing()){
            mProcessDialog.dismiss();
        }
    }

    @Override
    public void showDataInfo(HttpModel model) {
        // Type 0 is the list, 1 is add or edit, and 2 is delete; other types are ignored. Each
        // result passes through baseDealResult from the base class before JSON parsing.
        switch (model.getType()){
            case 0:// 菜品分类列表
                dealDishTypeResult(baseDealResult(model.getResult()));
                break;
            case 1:// 新增菜品分类 和 编辑菜品分类
                dealSubmitDishTypeResult(baseDealResult(model.getResult()));
                break;
            case 2:
                dealDeleteDishTypeResult(baseDealResult(model.getResult()));
                break;
        }
    }

    public void submitDishType(){
        String dishTypeName = et_dishes_type_name.getText().toString();
        String sequenceNumber = et_sequence.getText().toString();

        // Checks run in order (parent, type, then name) and stop at the first failure with one
        // toast; the sequence number is not checked and may be sent empty.
        if(TextUtils.isEmpty(cate_id)){
            ToastUtils.showToast(DishTypeEditActivity.this, "请选择上级分类");
            return;
        }
        if(classifyPosition == -1){
            ToastUtils.showToast(DishTypeEditActivity.this, "请选择分类类型");
            return;
        }

        if(TextUtils.isEmpty(dishTypeName)){
            ToastUtils.showToast(DishTypeEditActivity.this, "请选择分类名称");
            return;
        }
        String isShow;
        // The switch maps to "1" or "0", the same encoding initUI reads from is_show.
        if(sb_is_vis.isChecked()){
            isShow = "1";
        }else{
            isShow = "0";
        }
        // id is empty when adding (default mode and mode 2) and set when editing (modes 1 and 3);
        // the status is the picker index as a string, so must-order gives "1".
        mPresenter.submitDishType(id, cate_id, dishTypeName, isShow, sequenceNumber, dishId, String.valueOf(classifyPosition));
    }

    private void dealDishTypeResult(String json){
        try{
            JSONObject object = new JSONObject(json);
            // Only code 1 counts as success; otherwise the server's info text is shown as a toast.
            if(1 == object.optInt("code")){
                DishTypeListModel listModel = new Gson().fromJson(json, DishTypeListModel.class);

                // A top-level entry with id "0" goes first so the parent picker can offer top
                // level, and the server list follows; entries are appended, not replaced.
                mDishTypeList.add(new DishTypeListModel.DataBean());
                mDishTypeList.get(0).setName("顶级分类");
                mDishTypeList.get(0).setId("0");
                // Any error here is swallowed, including the NullPointerException addAll throws on
                // a null data list, leaving the picker with whatever was already added.
                mDishTypeList.addAll(listModel.getData());

            }else{
                ToastUtils.showToast(DishTypeEditActivity.this, object.optString("info"));
            }
        }catch (Exception e){

        }
    }

    private void dealSubmitDishTypeResult(String json){
        try{
            JSONObject object = new JSONObject(json);
            if(1 == object.optInt("code")){
                // 提交分类成功
                if(!mDishesSuccess.isShowing()){
                    // The same dialog serves submit and delete, so its title is set on every show.
                    mDishesSuccess.setTitle("分类提交成功");
                    mDishesSuccess.show();
                }
            }else{
                ToastUtils.showToast(DishTypeEditActivity.this, object.optString("info"));
            }
        }catch (Exception e){

        }
    }

    private void dealDeleteDishTypeResult(String json){
        try{
            JSONObject object = new JSONObject(json);
            if(1 == object.optInt("code")){
                // 删除分类成功
                if(mDishesSuccess != null && !mDishesSuccess.isShowing()){
                    mDishesSuccess.setTitle("删除分类成功");
                    mDishesSuccess.show();
                }
            }else{
                ToastUtils.showToast(DishTypeEditActivity.this, object.optString("info"));
            }
        }catch (Exception e){

        }
    }

    @Override
    public void clickViewListener(View view) {
        switch (view.getId()){
            case R.id.tv_confirm:
                // This is the only place a result is set, so the caller sees 1001 only after this
                // confirm, not after leaving through the back button.
                setResult(1001);
                finish();
                break;
                
        }
    }

    @Override
    public void dialogViewClickListener(View view) {
        if(view.getId() == R.id.tv_confirm){
            // Deletes the category held in id under dishId; on success, dealDeleteDishTypeResult
            // then shows the success dialog.
            mPresenter.deleteDishType(dishId, id);
        }
    }
}
