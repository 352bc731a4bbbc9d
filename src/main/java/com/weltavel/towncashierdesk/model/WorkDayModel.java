/*
 * Holds a day label and an int selection status, set through the constructor or the setters.
 */
package com.weltavel.towncashierdesk.model;

public class WorkDayModel {

    /**
     * Both fields are public, so callers can change them directly, bypassing the setters.
     */
    public String dayTitle;//天数
    public int selectStatus;//选中状态

    public WorkDayModel(String dayTitle, int selectStatus) {
        this.dayTitle = dayTitle;
        this.selectStatus = selectStatus;
    }

    public String getDayTitle() {
        return dayTitle;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setDayTitle(String dayTitle) {
        this.dayTitle = dayTitle;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
