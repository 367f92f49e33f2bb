/*
 * A news source that also holds child sources and a homepage URL; groups compare by name so the
 * adapter can sort them.
 */
package com.dorlatra.papers.android.adapters;

import com.google.common.collect.Lists;

import java.util.List;

public class NewsSourceGroup extends NewsSource implements Comparable{
    
    /**
     * Set to the creation time in milliseconds; the adapter uses it as the group id.
     */
    final long timestamp;
    private final List<NewsSource> sources;
    private final String homepageUrl;

    public NewsSourceGroup(Long sourceId, String name, String homepageUrl, boolean isEnabled){
        super(sourceId, name, isEnabled);
        this.homepageUrl = homepageUrl;
        sources = Lists.newArrayList();
        timestamp = System.currentTimeMillis();
    }

    public NewsSourceGroup(String name, String homepageUrl){
        // A group built only from child rows has no id and starts enabled.
        this(null, name, homepageUrl, true);
    }

    public int compareByName(NewsSourceGroup g1){
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        return this.getName().compareTo(g1.getName());
    }

    public List<NewsSource> getSources() {
        // Returns the live list; the adapter adds children to it directly.
        return sources;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public boolean isWithoutId(){
        return this.getSourceId() == null;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public int compareTo(Object another) {
        // Comparing with anything other than a NewsSourceGroup throws ClassCastException.
        return compareByName((NewsSourceGroup)another);
    }
}
