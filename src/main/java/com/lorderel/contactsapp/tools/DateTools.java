package com.lorderel.contactsapp.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTools {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateTools() {
    }

    /** The date in the given pattern; null when it isn't one. */
    public static Date getDateByStr(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * How long ago: 刚刚, N分钟前, N小时前 within today, 昨天 HH:mm, MM-dd HH:mm this year, else
     * yyyy-MM-dd.
     */
    public static String getTimestampString(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        boolean sameYear = then.get(Calendar.YEAR) == now.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        } else if (diff >= 0 && sameYear && dayDiff == 0) {
            return diff < HOUR ? diff / MINUTE + "分钟前" : diff / HOUR + "小时前";
        } else if (sameYear && dayDiff == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else if (sameYear) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * Whether the date lies seven days or more in the past (a friend request has expired then).
     */
    public static boolean isTimeSeverDay(Date date) {
        return date != null && System.currentTimeMillis() - date.getTime() >= 7 * DAY;
    }
}
