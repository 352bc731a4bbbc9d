/*
 * Sends user feedback through two calls: uploading a local image file, and posting the feedback
 * text together with an image value. Each reply's raw body goes to the view wrapped in an
 * HttpModel, tagged 0 for the upload and 1 for the feedback. The view field uses the raw
 * DataContract.View type, so showDataInfo is called without a generic type check.
 */
package com.weltavel.towncashierdesk.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.okgo.OkHttpStringCallBack;
import com.weltavel.towncashierdesk.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;

public class FeedBackPresenter implements DataContract.Presenter {

    private Context mContext;
    /**
     * Raw type: the view's data parameter is unchecked here, unlike the presenters that declare
     * View<HttpModel>.
     */
    private DataContract.View mView;

    public FeedBackPresenter(Context context, DataContract.View view){
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }

    /**
     * 上传图片
     * @param url 上传图片的本地路径
     * @param dishId
     * @param token
     */
    public void updateImage(String url,String dishId,String token){
        mView.showLoading();
        String access_url =Constant.UpdateImage;
        // The File is built from the local path and added under feedurl; OkGo's params overload
        // that takes a File makes the post a multipart upload rather than a plain form field.
        OkGo.<String>post(access_url)
                .params("dish_id",dishId)
                .params("token",token)
                .params("feedurl",new File(url))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 marks an image upload reply.
                        mView.showDataInfo(new HttpModel(0,response.body()));

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * 提交用户反馈信息
     * @param id
     * @param img
     * @param type
     * @param content
     */
    public void submitFeedBack(String id,String img,String type,String content){
        // All four values are put as given, with no empty check, so null entries go into the map
        // unchanged.
        HashMap<String ,String > params = new HashMap<>();
        params.put("dish_id",id);
        params.put("g_img", img);
        params.put("type",type);
        params.put("content",content);
        String access_url = Constant.FeedBack;
        OkGo.<String>post(access_url).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 1 marks a feedback reply, after which loading is dismissed.
                        mView.showDataInfo(new HttpModel(1,response.body()));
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
