package com.dorlatra.papers.android.view;

/**
 * Count limits for tag label sizes: up to smallLimit is small, up to mediumLimit is medium, above
 * is large. Both limits are inclusive.
 */
public class CountThresholds {

    private final int smallLimit;
    private final int mediumLimit;

    public CountThresholds(int smallLimit, int mediumLimit) {
        this.smallLimit = smallLimit;
        this.mediumLimit = mediumLimit;
    }

    public int getSmallLimit() {
        return smallLimit;
    }

    public int getMediumLimit() {
        return mediumLimit;
    }
}
