package com.lorderel.contactsapp.tools;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    private TimeUtils() {
    }

    /** The year of a post time (see {@link IndustryTimeUtils}); 0 when it can't be read. */
    public static int intGetYear(String time) {
        Date date = IndustryTimeUtils.parse(time);
        if (date == null) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }
}
