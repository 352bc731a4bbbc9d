/*
 * Sends the network requests for the add and edit dish screens through OkGo and reports each
 * answer back to one view. Every request first calls showLoading. On success it wraps the raw
 * response body in an HttpModel with a fixed integer tag and passes it to showDataInfo. On error
 * it hides the loading indicator and passes nothing on. Because all results reach the same
 * showDataInfo, the view tells them apart only by tag: 0 dish types, 1 type attributes, 2
 * attributes, 3 print labels, 4 image upload, 5 submit, 6 detail, 7 edit.
 */
package com.weltavel.towncashierdesk.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.AddDishMessageModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.okgo.OkHttpStringCallBack;
import com.weltavel.towncashierdesk.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;

public class AddDishesPresenter implements DataContract.Presenter {

    private Context mContext;

    /**
     * Receives the loading calls and every tagged result, so each request that calls showLoading
     * must end in dismissLoading on both success and error.
     */
    private DataContract.View mView;

    /**
     * The context comes first here, while AttrEditPresenter takes the view first.
     */
    public AddDishesPresenter(Context context, DataContract.View addDishView) {
        this.mView = addDishView;
        this.mContext = context;
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> map) {

    }

    public void getDishType(String dishId){
        mView.showLoading();
        // With FIRST_CACHE_THEN_REQUEST, OkGo may give back a cached copy before the network
        // answer arrives.
        OkGo.<String>post(Constant.DishType).
                params("dish_id", dishId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(0,response.body());
                        mView.showDataInfo(httpModel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    public void getDishesTypeAttr(String dishId){
        mView.showLoading();
        OkGo.<String>post(Constant.DishesTypeAttr).params("dish_id",dishId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(1,response.body());
                        mView.showDataInfo(httpModel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * The attr_id argument goes out under the key goods_type; it is the same endpoint and key pair
     * that AttrEditPresenter.getAttrDetail uses.
     */
    public void getDishesAttr(String dishId,String attr_id){
        mView.showLoading();
        OkGo.<String>post(Constant.DishesAttr).params("goods_type",attr_id).params("dish_id",dishId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(2,response.body());
                        mView.showDataInfo(httpModel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    public void getPrintLabel(String dishId){
        mView.showLoading();
        OkGo.<String>post(Constant.PrintLabel).
                params("dish_id", dishId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(3,response.body());
                        mView.showDataInfo(httpModel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * The file argument is a path; wrapping it in a File makes OkGo send it as a multipart file
     * part along with dish_id.
     */
    public void uploadImage(String dishId,String file){
        mView.showLoading();
        OkGo.<String>post(Constant.UploadImage)
                .params("dish_id",dishId).params("file",new File(file))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(4,response.body());
                        mView.showDataInfo(httpModel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Builds the form from the model. Required keys are always sent, even if null, while most
     * optional ones are added only when non-empty, so the server does not receive them at all when
     * they are blank. The dishId argument is not put in the form. The answer comes back with tag
     * 5.
     */
    public void submit(String dishId, AddDishMessageModel addDishMessageModel){
        mView.showLoading();
        HashMap hashMap=new HashMap<>();
        // When the id is empty no id key is sent.
        if (!TextUtils.isEmpty(addDishMessageModel.getId())){
            hashMap.put("id",addDishMessageModel.getId());
        }
        hashMap.put("cate_id",addDishMessageModel.getCate_id());
        if (!TextUtils.isEmpty(addDishMessageModel.getCate_c_id())){
            hashMap.put("cate_c_id",addDishMessageModel.getCate_c_id());
        }
        if (!TextUtils.isEmpty(addDishMessageModel.getG_renqi())){
            hashMap.put("g_renqi",addDishMessageModel.getG_renqi());
        }
        if (!TextUtils.isEmpty(addDishMessageModel.getIs_order())){
            hashMap.put("is_order",addDishMessageModel.getIs_order());
        }
        if (!TextUtils.isEmpty(addDishMessageModel.getMin_bnum())){
            hashMap.put("min_bnum",addDishMessageModel.getMin_bnum());
        }
        hashMap.put("g_name",addDishMessageModel.getG_name());
        hashMap.put("g_img",addDishMessageModel.getG_img());
        hashMap.put("shop_price",addDishMessageModel.getShop_price());
        hashMap.put("day_kucun",addDishMessageModel.getDay_kucun());
        hashMap.put("is_discount",addDishMessageModel.getIs_discount());
        // The three discount fields are sent together, and only when the model reports a discount.
        if (addDishMessageModel.isDiscount()){
            hashMap.put("discount",addDishMessageModel.getDiscount());
            hashMap.put("discount_price",addDishMessageModel.getDiscount_price());
            hashMap.put("buy_count",addDishMessageModel.getBuy_count());
        }
        // The t_price key is sent only when is_discount is exactly the string "2". Example: "1"
        // leaves t_price out, while "2" adds it.
        if ("2".equals(addDishMessageModel.getIs_discount())){
            hashMap.put("t_price",addDishMessageModel.getT_price());
        }
        if (!TextUtils.isEmpty(addDishMessageModel.getDabao_price())){
            hashMap.put("dabao_price",addDishMessageModel.getDabao_price());
        }
        // The type and its attribute list go together; when the model says it has no type
        // attributes, neither key is sent.
        if (addDishMessageModel.isDishTypesAttr()){
            hashMap.put("goods_type",addDishMessageModel.getGoods_type());
            hashMap.put("goods_attr_list",addDishMessageModel.getGoods_attr_list());
        }
        hashMap.put("sale_type",addDishMessageModel.getSale_type());
        // Week and time interval are sent only for dishes limited to certain days and times; the
        // interval value is read from getTime_interval_btime.
        if (addDishMessageModel.isSellDayTime()){
            hashMap.put("week",addDishMessageModel.getWeek());
            hashMap.put("interval_time",addDishMessageModel.getTime_interval_btime());
        }
        if (!TextUtils.isEmpty(addDishMessageModel.getG_print_tag())){
            hashMap.put("g_print_tag",addDishMessageModel.getG_print_tag());
        }
        if (!TextUtils.isEmpty(addDishMessageModel.getIs_order())){
            hashMap.put("is_order",addDishMessageModel.getIs_order());
        }
        hashMap.put("is_shangjia",addDishMessageModel.getIs_shangjia());
        OkGo.<String>post(Constant.SubmitDishes).
                params(hashMap)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(5,response.body());
                        mView.showDataInfo(httpModel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });

    }

    public void getDishesDetail(String dishId,String goodId){
        mView.showLoading();
        OkGo.<String>post(Constant.GetDishesDetail).
                params("dish_id", dishId).params("good_id",goodId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(6,response.body());
                        mView.showDataInfo(httpModel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Posts an operation code and an id string for a dish, and the answer comes back with tag 7.
     */
    public void editDishes(String dishId,String opt, String idstr){
        mView.showLoading();
        HashMap hashMap=new HashMap<>();
        hashMap.put("dish_id",dishId);
        hashMap.put("opt",opt);
        hashMap.put("idstr",idstr);
        OkGo.<String>post(Constant.EditDishes).
                params(hashMap)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Here the result is handed on before the loading indicator is hidden, the
                        // opposite order from the other methods.
                        mView.showDataInfo(new HttpModel(7,response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }
}
