/*
 * Casts an Object presenter to DataContract.Presenter and passes it to NavOrderView's typed
 * setPresenter; a value of any other type throws ClassCastException.
 */
package com.weltavel.towncashierdesk.contract;

public final /* synthetic */ class DataContract$NavOrderView$_CC {
    public static void $default$setPresenter(DataContract.NavOrderView _this, Object presenter) {
        _this.setPresenter((DataContract.Presenter) presenter);
    }
}
