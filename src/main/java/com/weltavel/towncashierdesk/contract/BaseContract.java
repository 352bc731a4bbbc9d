/*
 * Pairs a view that shows or hides loading, supplies two stored tokens and receives a typed result
 * with a presenter that loads data from a single string.
 */
package com.weltavel.towncashierdesk.contract;

public interface BaseContract {

    //V层方法集合(Activity/Fragment等相关类实现)
    interface View<T> extends BaseView<Presenter> {

        void showLoading();//显示加载中对话框

        void dismissLoading();//隐藏加载中对话

        /**
         * Narrows BaseView's generic setPresenter to this contract's Presenter.
         */
        void setPresenter(Presenter presenter);//V公开方法

        String loadSessionToken();//获取存储数据

        String loadUserToken();

        void showDataInfo(T t);//成功

    }

    //P层方法集合（presenter层相关类实现）
    interface Presenter extends BasePresenter {

        void loadData(String urlParams);//数据加载

    }

}
