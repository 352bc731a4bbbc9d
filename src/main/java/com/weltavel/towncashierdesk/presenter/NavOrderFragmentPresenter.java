/*
 * Backs the order screen: paged order and take-out lists, order counts, refunds, order actions,
 * printing, finishing take-out orders, order detail, and delivery-staff lookup and assignment,
 * plus privacy-number binding. Each method builds a form map, sends it with OkGo and passes the
 * raw body to the NavOrderView inside an HttpModel tagged 0 to 9, so showDataInfo must switch on
 * the tag. Action methods call showLoading themselves, while the list, count, detail and staff
 * queries leave that to the caller. Only getOrderList reports failures through orderListHttpError.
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

public class NavOrderFragmentPresenter implements DataContract.Presenter {

    private Context mContext;
    /**
     * NavOrderView supplies orderListHttpError in addition to the loading and data callbacks used
     * here.
     */
    private DataContract.NavOrderView mView;

    public NavOrderFragmentPresenter(Context context, DataContract.NavOrderView view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void loadData(HashMap<String, String> data) {

    }

    @Override
    public void start(HashMap<String, String> data) {

    }

    /**
     * Fetches one page of orders, sending the int status and page as strings; for example,
     * verify_status 2 and page 3 go out as "2" and "3". NO_CACHE keeps OkGo from reading a stored
     * reply, so every page load reaches the server.
     */
    public void getOrderList(String dish_id, int verify_status, int page) {
        HashMap parmas = new HashMap();
        parmas.put("dish_id", dish_id);
        parmas.put("status", String.valueOf(verify_status));
        parmas.put("page", String.valueOf(page));
        OkGo.<String>post(Constant.OrderList).params(parmas).cacheMode(CacheMode.NO_CACHE).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.showDataInfo(new HttpModel(0, (String) response.body()));
                mView.dismissLoading();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
                // Besides dismissing loading, a failure calls orderListHttpError. This lets the
                // view react to a failed page load separately from the other requests.
                mView.orderListHttpError();
            }
        });
    }

    /**
     * Fetches the order-count data for dish_id without caching, and the reply is tagged 4. On
     * failure, only loading is dismissed.
     */
    public void getOrderListNumber(String dish_id) {
        HashMap parmas = new HashMap();
        parmas.put("dish_id", dish_id);
        OkGo.<String>post(Constant.OrderListNumber).params(parmas).cacheMode(CacheMode.NO_CACHE).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.showDataInfo(new HttpModel(4, (String) response.body()));
                mView.dismissLoading();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
            }
        });
    }

    /**
     * Posts a refund request for the order identified by tid, and the reply is tagged 1.
     */
    public void orderDrawBack(String tid) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("tid", tid);
        OkGo.<String>post(Constant.OrderDrawBack).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {

                    @Override
                    public void onSuccess(Response response) {
                        mView.showDataInfo(new HttpModel(1, (String) response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Sends action_type for order_id of the given dish, passing the string through unchanged. The
     * reply is tagged 2.
     */
    public void takeOrder(String dish_id, String action_type, String order_id) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("order_id", order_id);
        params.put("dish_id", dish_id);
        params.put("action_type", action_type);
        OkGo.<String>post(Constant.TakeOrder).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {

                    @Override
                    public void onSuccess(Response response) {
                        mView.showDataInfo(new HttpModel(2, (String) response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }


    public void printOrder(String dish_id, String order_id) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("dish_id", dish_id);
        // is_all and print_id are fixed at "0" on every call, so only dish_id and order_id vary
        // between print requests. The reply is tagged 3.
        params.put("is_all", "0");
        params.put("print_id", "0");
        params.put("order_id", order_id);
        OkGo.<String>post(Constant.PrintOrder).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {

                    @Override
                    public void onSuccess(Response response) {
                        mView.showDataInfo(new HttpModel(3, (String) response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Builds the same form as getOrderList, but sends it to TakeOrderList and allows the cache. It
     * shares tag 0 with getOrderList, so a view that uses both must keep track of which list it
     * requested.
     */
    public void getTakeOrderList(String dish_id, int verify_status, int page) {
        HashMap parmas = new HashMap();
        parmas.put("dish_id", dish_id);
        parmas.put("status", String.valueOf(verify_status));
        parmas.put("page", String.valueOf(page));
        OkGo.<String>post(Constant.TakeOrderList).params(parmas).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.showDataInfo(new HttpModel(0, (String) response.body()));
                mView.dismissLoading();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
            }
        });
    }

    /**
     * Posts dish_id and order_id to TakeOrderFinish, and the reply is tagged 5.
     */
    public void finishTakerOrder(String dish_id, String order_id) {
        mView.showLoading();
        HashMap parmas = new HashMap();
        parmas.put("dish_id", dish_id);
        parmas.put("order_id", order_id);
        OkGo.<String>post(Constant.TakeOrderFinish).params(parmas).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.showDataInfo(new HttpModel(5, (String) response.body()));
                mView.dismissLoading();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
            }
        });
    }

    public void getOrderDetail(String main_order_id) {
        HashMap parmas = new HashMap();
        parmas.put("order_id", main_order_id);
        // This is the only GET in this class. main_order_id is sent under order_id, and the reply
        // is tagged 6. A failure goes only through the base callback's onError, and the view is
        // not called.
        OkGo.<String>get(Constant.GetOrderDetail).params(parmas).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.showDataInfo(new HttpModel(6, (String) response.body()));
                mView.dismissLoading();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
            }
        });
    }

    /**
     * Sends an empty parameter map, so the request carries no form fields. The reply is tagged 7,
     * and failures reach only the base onError.
     */
    public void getTakeOutUser() {
        HashMap parmas = new HashMap();
        OkGo.<String>post(Constant.GetTakeOutUser).params(parmas).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.showDataInfo(new HttpModel(7, (String) response.body()));
                mView.dismissLoading();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
            }
        });
    }

    /**
     * Sends oid and psyId under the keys oid and psy_id, and the reply is tagged 8.
     */
    public void setTakeOutUser(String oid, String psyId) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("oid", oid);
        params.put("psy_id", psyId);
        OkGo.<String>post(Constant.SetTakeOutUser).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.showDataInfo(new HttpModel(8, (String) response.body()));
                mView.dismissLoading();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
            }
        });
    }

    public void getPrivacyNumber(String order_id, String ptype, String stype) {
        mView.showLoading();
        HashMap params = new HashMap();
        // The order identifier goes out under order_sn, not order_id as in the other calls. ptype
        // and stype pass through as given, and the reply is tagged 9.
        params.put("order_sn", order_id);
        params.put("ptype", ptype);
        params.put("stype", stype);
        OkGo.<String>post(Constant.BindPrivacyNumber).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.showDataInfo(new HttpModel(9, (String) response.body()));
                mView.dismissLoading();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
            }
        });
    }
}
