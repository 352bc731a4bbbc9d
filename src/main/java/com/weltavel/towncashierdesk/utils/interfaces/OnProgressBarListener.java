/*
 * Reports progress as a current value against a total count.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

public interface OnProgressBarListener{
    /** 
     * 回调方法，返回下载进度   
     */  
    void onProgressChange(int curProgress, int totalCount);  
}
