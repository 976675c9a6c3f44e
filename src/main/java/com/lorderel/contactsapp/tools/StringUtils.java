package com.lorderel.contactsapp.tools;

import android.content.Context;

import java.util.Locale;

/**
 * The app's string helpers: those of {@link com.jess.arms.utils.StringUtils} and the ones below.
 */
public class StringUtils extends com.jess.arms.utils.StringUtils {

    /** The items joined with the separator. */
    public static String join(Object[] array, char separator) {
        return join(array, String.valueOf(separator));
    }

    /** Null, blank or the text "null". */
    public static boolean isNull(String str) {
        return str == null || str.trim().isEmpty() || "null".equalsIgnoreCase(str.trim());
    }

    /** A mobile or landline number (see {@link RegexUtils#isPhone(String)}). */
    public static boolean isTelphone(String phone) {
        return RegexUtils.isPhone(phone);
    }

    /**
     * A company name: 2 to 50 Chinese characters, letters, digits, spaces or brackets.
     */
    public static boolean isCompanyName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5a-zA-Z0-9 ()（）]{2,50}");
    }

    /**
     * The first of the names that is not empty, or "".
     */
    public static String retvalProductName(String... names) {
        for (String name : names) {
            if (!isNull(name)) {
                return name;
            }
        }
        return "";
    }

    /**
     * A distance in metres as "850m" or "1.2km"; "" when it isn't a number.
     */
    public static String getDistanceString(Context context, String distance) {
        double metres;
        try {
            metres = Double.parseDouble(distance);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        if (metres < 1000) {
            return (int) metres + "m";
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }
}
