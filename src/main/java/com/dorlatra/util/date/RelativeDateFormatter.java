/*
 * Labels a timestamp against a reference day: futureLabel after endOfDay, time only from
 * startOfToday, recentLabel with a middle dot and the time from startOfYesterday, and full date
 * and time before that.
 */
package com.dorlatra.util.date;

import com.dorlatra.app.util.DateUtils;

public class RelativeDateFormatter extends TimeSpanBase {

    private final String futureLabel;
    private final String recentLabel;
    private final long endOfDay;

    public RelativeDateFormatter(long reference, String futureLabel, String recentLabel) {
        super(reference);
        this.futureLabel = futureLabel;
        this.recentLabel = recentLabel;
        endOfDay = DateUtils.endOfDay(reference);
    }

    public RelativeDateFormatter(String futureLabel, String recentLabel) {
        // The reference is fixed at construction, so an instance kept past midnight still labels
        // by the earlier day.
        this(System.currentTimeMillis(), futureLabel, recentLabel);
    }

    public String formatRelative(long timestamp) {
        String delta;
        if (timestamp > endOfDay) {
            delta = futureLabel;
        } else if (timestamp >= startOfToday) {
            delta = DateFormatter.formatTime(timestamp);
        } else if (timestamp >= startOfYesterday) {
            delta = recentLabel + " \u00b7 " + DateFormatter.formatTime(timestamp);
        } else {
            delta = DateFormatter.formatDateTime(timestamp);
        }
        return delta;
    }


}
