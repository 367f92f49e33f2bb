/*
 * Holds one news source's id, display name and enabled flag; only the flag can change after
 * construction.
 */
package com.dorlatra.papers.android.adapters;

public class NewsSource {

    private final String name;
    /**
     * Boxed so that it can be null; NewsSourceGroup passes null for groups made without an id of
     * their own.
     */
    private final Long sourceId;
    private boolean enabled;

    public NewsSource(Long sourceId, String name, boolean isEnabled){
        this.enabled = isEnabled;
        this.sourceId = sourceId;
        this.name = name;
    }

    public void setEnabled(boolean isEnabled){
        enabled = isEnabled;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
