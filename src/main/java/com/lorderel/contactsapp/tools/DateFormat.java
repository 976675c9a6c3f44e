/*
 * Converts between date strings, Date objects and readable relative-time labels. The format and
 * formatTwo methods work out a millisecond gap and walk thresholds from seconds to years. They
 * pick a unit suffix and use the to* helpers, which build on each other by integer division. Each
 * count is clamped to at least 1. timeUtil and getTimestampStr parse or print absolute times with
 * SimpleDateFormat, which uses the device's default locale and time zone.
 */
package com.lorderel.contactsapp.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormat {
    private static final String ONE_SECOND_AGO = "秒";
    private static final String ONE_MINUTE_AGO = "分钟";
    private static final String ONE_HOUR_AGO = "小时";
    private static final String ONE_DAY_AGO = "天";
    private static final String ONE_MONTH_AGO = "月";
    private static final String ONE_YEAR_AGO = "年";
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;

    /**
     * Returns null when timeStr does not match pattern, so callers must check for null.
     */
    public static Date timeUtil(String timeStr, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date=null;
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static String formatTwo(Date date) {
        // The gap is the date minus now, so this measures time until a future date. A past date
        // gives a negative gap and falls into the first branch, where the seconds count is
        // clamped, so the result is 1 followed by the seconds suffix.
        long delTa = date.getTime() - new Date().getTime();
        if (delTa < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delTa);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        }
        if (delTa<45L*ONE_MINUTE){
            long minutes=toMinutes(delTa);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }
        if (delTa < 24L * ONE_HOUR) {
            long hours = toHours(delTa);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        // A gap of 24 to under 48 hours returns the fixed label meaning "tomorrow" instead of a
        // count.
        if (delTa < 48L * ONE_HOUR) {
            return "明天";
        }
        if (delTa < 30L * ONE_DAY) {
            long days = toDays(delTa);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        }
        // The month branch ends at 48 weeks, which is 336 days. A gap of 100 days gives toMonths =
        // 100 / 30 = 3, so the result is "3月". A gap of 400 days falls through to years: 400 / 30
        // = 13 months, and 13 / 12 = 1, so the result is "1年".
        if (delTa < 12L * 4L * ONE_WEEK) {
            long months = toMonths(delTa);
            return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delTa);
            return (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
    }

    public static String format(Date date) {
        // The gap is now minus the date, so this labels past times. A gap of 50 minutes passes the
        // 45-minute check, toHours gives 0, and the clamp turns it into "1小时". A gap of 36 hours
        // returns the fixed label meaning "yesterday".
        long delTa = new Date().getTime() - date.getTime();
        if (delTa < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delTa);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        }
        if (delTa<45L*ONE_MINUTE){
            long minutes=toMinutes(delTa);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }
        if (delTa < 1L * ONE_DAY) {
            long hours = toHours(delTa);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        if (delTa < 2L * ONE_DAY) {
            return "昨天";
        }
        if (delTa < 30L * ONE_DAY) {
            long days = toDays(delTa);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        }
        if (delTa < 12L * 4L * ONE_WEEK) {
            long months = toMonths(delTa);
            return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delTa);
            return (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
    }

    private static long toSeconds(long date) {
        // Integer division truncates, so 59,999 ms gives 59 seconds. Each larger unit truncates
        // again from the unit below it.
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }

    /**
     * 转换时间戳到时间
     * @param timestampStr 时间戳 毫秒
     * @return
     */
    public static String getTimestampStr(String timestampStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Long.parseLong throws NumberFormatException for text that is not a whole number, so the
        // input must be plain decimal milliseconds.
        java.util.Date dt = new Date(Long.parseLong(timestampStr));
        String sDateTime = sdf.format(dt); // 得到精确到秒的表示
        return sDateTime;
    }
}
