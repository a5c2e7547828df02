package com.garnenor.debiao.Utils;

import java.util.regex.Pattern;

/**
 * Checks phone numbers typed by the user.
 */
public class PhoneNumber {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland China mobile number (1, then 3-9, then nine digits).
     */
    public static boolean isMobileNO(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
