/*
 * Stores the reference time and two bounds derived from it: startOfToday from
 * DateUtils.startOfDay, and startOfYesterday one calendar day earlier in the default time zone.
 */
package com.dorlatra.util.date;

import com.dorlatra.app.util.DateUtils;

import java.util.Calendar;

public abstract class TimeSpanBase {

    protected final long startOfToday;
    protected final long startOfYesterday;
    protected final long timestamp;

    public TimeSpanBase(long reference) {
        this.timestamp = reference;

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reference);

        calendar.setTimeInMillis(timestamp);
        startOfToday = DateUtils.startOfDay(calendar.getTimeInMillis());

        calendar.setTimeInMillis(startOfToday);
        // Moving back one calendar day keeps the same local clock time even across a
        // daylight-saving change, where subtracting 24 hours would not.
        calendar.add(Calendar.DATE, -1);
        startOfYesterday = calendar.getTimeInMillis();
    }
}
