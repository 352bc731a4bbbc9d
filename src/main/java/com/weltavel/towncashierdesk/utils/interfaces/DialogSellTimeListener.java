/*
 * Returns a sell period as start and end dates plus start and end times.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

public interface DialogSellTimeListener {
     void sellTimeCallBack(String sellStartDate,String sellEndDate,String sellTime,String sellEndTime);
}
