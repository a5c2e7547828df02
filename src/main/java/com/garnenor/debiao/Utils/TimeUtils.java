package com.garnenor.debiao.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times in the device's time zone.
 */
public class TimeUtils {

    /**
     * An epoch time in ms as "yyyy-MM-dd HH:mm"; the first 10 characters are the date.
     */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(stamp));
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate_yyyy_mm_dd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Now as "yyyyMMddHHmmssSSS": digits only, so it can go into a file name.
     */
    public static String getCurrentTimenet() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }
}
