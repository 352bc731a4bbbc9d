package com.weltavel.towncashierdesk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small date helpers.
 */
public class SystemUtils {

    /**
     * True when the delivery time names a later day than the order's add time (seconds): the
     * order is booked ahead. A delivery time that isn't a "yyyy-MM-dd..." date gives false.
     */
    public static boolean addDataCompare(String deliveryTime, long addTimeSeconds) {
        if (deliveryTime == null || deliveryTime.length() < 10) {
            return false;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date deliveryDay = day.parse(deliveryTime.substring(0, 10));
            Date addDay = day.parse(day.format(new Date(addTimeSeconds * 1000)));
            return deliveryDay.after(addDay);
        } catch (ParseException e) {
            return false;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}
