/*
 * Turns a yyyy-MM-dd HH:mm:ss timestamp into a relative label. It takes the distance to the
 * current clock in whole seconds and walks a ladder of units, where a month is 30 days and a year
 * is 12 such months.
 */
package com.lorderel.contactsapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtil {
    private static long createdAtTime;
    private static long currentTimeMillis;

    public static String getTime(String createdAt) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            createdAtTime = sdf.parse(createdAt).getTime();
            currentTimeMillis = System.currentTimeMillis();
            long timeDiff = (currentTimeMillis - createdAtTime) / 1000;
            long second = timeDiff;
            long minutes = second / 60;
            long hours = minutes / 60;
            long day = hours / 24;
            long month = day / 30;
            long year = month / 12;
            // A time in the future gives a negative difference and lands here. Example: 3,620
            // seconds ago gives minutes 60 and "60分钟前"; 3,660 seconds gives minutes 61 and hours
            // 1, which is "1小时前".
            if (second <= 0) {
                return "刚刚";
            } else if (second <= 60 && second > 0) {
                return "刚刚";
            } else if (minutes > 0 && minutes <= 60) {
                return minutes + "分钟前";
            } else if (hours < 24 && hours >= 1) {
                return hours + "小时前";
            } else if (day >= 1 && day < 30) {
                return day + "天前";

            } else if (month >= 1 && month <= 12) {
                return month + "月前";
            } else if (year >= 1) {
                return year + "年前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Every difference matches one branch above, so null comes back only when parsing fails.
        return null;
    }
}
