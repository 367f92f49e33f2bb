/*
 * Update frequencies read from preferences; the scheduling code sets no alarm for NEVER.
 */
package com.dorlatra.papers.android.broadcastreceiver;

public enum UpdateInterval {
    EVERY_HOUR,
    EVERY_3_HOURS,
    EVERY_8_HOURS,
    NEVER
}
