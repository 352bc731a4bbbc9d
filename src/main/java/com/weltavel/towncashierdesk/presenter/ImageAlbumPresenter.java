/*
 * Fetches one page of an image album list for a dish id and keywords. It shows loading while the
 * request runs and passes the raw reply to the view tagged 0, dismissing loading on success or
 * error.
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

import java.util.HashMap;

public class ImageAlbumPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;

    public ImageAlbumPresenter(Context context, DataContract.View view){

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
     * 获取相册列表信息
     * @param id
     * @param page
     * @param keywords
     */
    public void getImageAlbum(String id,String page,String keywords){
        mView.showLoading();
        // The page number goes out under the key p. All three values are posted as given, with no
        // empty check.
        OkGo.<String>post(Constant.GetImageAlbum)
                .params("dish_id",id)
                .params("p",page)
                .params("keywords",keywords)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 is the only tag this presenter produces.
                        mView.showDataInfo(new HttpModel(0,response.body()));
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
