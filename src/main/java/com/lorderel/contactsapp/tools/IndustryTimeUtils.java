package com.lorderel.contactsapp.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of posts and messages as the feed shows them. A time is epoch seconds or
 * yyyy-MM-dd HH:mm:ss (or yyyy-MM-dd).
 */
public class IndustryTimeUtils {

    static Date parse(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String t = time.trim();
        if (t.matches("\\d+")) {
            long value = Long.parseLong(t);
            return new Date(t.length() > 10 ? value : value * 1000);
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(t);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /** The post time as the feed shows it (see {@link DateTools#getTimestampString(Date)}). */
    public String getTime(String time) {
        Date date = parse(time);
        return date == null ? time : DateTools.getTimestampString(date);
    }

    /** The message time as the message list shows it; null when it can't be read. */
    public static String getMessageTime(String time) {
        Date date = parse(time);
        return date == null ? null : DateTools.getTimestampString(date);
    }

    /**
     * 今天, 昨天, or "month,day" (e.g. "3,14") for the timeline's date header.
     *
     * @throws ParseException when the time can't be read
     */
    public static String getUserDynamocTime(String time) throws ParseException {
        Date date = parse(time);
        if (date == null) {
            throw new ParseException("Unparseable time: " + time, 0);
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, today)) {
            return "今天";
        } else if (sameDay(then, yesterday)) {
            return "昨天";
        }
        return (then.get(Calendar.MONTH) + 1) + "," + then.get(Calendar.DAY_OF_MONTH);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
