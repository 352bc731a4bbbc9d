/*
 * Casts an Object presenter to DataContract.Presenter and passes it to View's typed setPresenter;
 * a value of any other type throws ClassCastException.
 */
package com.weltavel.towncashierdesk.contract;

public final /* synthetic */ class DataContract$View$_CC {
    public static void $default$setPresenter(DataContract.View _this, Object presenter) {
        _this.setPresenter((DataContract.Presenter) presenter);
    }
}
