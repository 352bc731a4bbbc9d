/*
 * A mutable pair of begin and end strings, set by the constructor and changeable through setters.
 */
package com.weltavel.towncashierdesk.model;

/** One sale time slot, "HH:mm" to "HH:mm". */
public class SellTimeModel {
    /**
     * Neither time is parsed or checked against the other, so an end earlier than the begin is
     * stored as given.
     */
    private String btime;
    private String etime;

    public SellTimeModel(String btime, String etime) {
        this.btime = btime;
        this.etime = etime;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }
}
