/*
 * Casts an Object presenter to BaseContract.Presenter and passes it to the view's typed
 * setPresenter; a value of any other type throws ClassCastException.
 */
package com.weltavel.towncashierdesk.contract;

public final /* synthetic */ class BaseContract$View$_CC {
    public static void $default$setPresenter(BaseContract.View _this, Object presenter) {
        _this.setPresenter((BaseContract.Presenter) presenter);
    }
}
