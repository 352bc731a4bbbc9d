/*
 * Mirrors BaseContract's view and presenter pair, except that its presenter loads data from a
 * String-to-String HashMap. It also adds NavOrderView, a view with one extra callback.
 */
package com.weltavel.towncashierdesk.contract;

import java.util.HashMap;

public interface DataContract {

    //V层方法集合(Activity/Fragment等相关类实现)
    interface View<T> extends BaseView<Presenter> {

        void showLoading();//显示加载中对话框

        void dismissLoading();//隐藏加载中对话

        void setPresenter(Presenter presenter);//V公开方法

        String loadSessionToken();//获取存储数据

        String loadUserToken();

        void showDataInfo(T t);//成功

    }


    interface NavOrderView<T> extends BaseView<Presenter>{

        void showLoading();//显示加载中对话框

        void dismissLoading();//隐藏加载中对话

        void setPresenter(DataContract.Presenter presenter);//V公开方法

        String loadSessionToken();//获取存储数据

        String loadUserToken();

        void showDataInfo(T t);//成功

        /**
         * The one method NavOrderView declares beyond the members it shares with View.
         */
        void orderListHttpError();

    }

    //P层方法集合（presenter层相关类实现）
    interface Presenter extends BasePresenter{

        /**
         * Takes the same HashMap shape as BasePresenter.start, which this interface also inherits.
         */
        void loadData(HashMap<String, String> loginList);//数据加载

    }

}
