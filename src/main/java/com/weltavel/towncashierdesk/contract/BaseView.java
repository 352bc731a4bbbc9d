/*
 * Generic view contract whose one method hands the view a presenter of type T.
 */
package com.weltavel.towncashierdesk.contract;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
