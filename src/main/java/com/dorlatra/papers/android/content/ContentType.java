/*
 * Labels stored as text in the CompositeContentType column of merged content rows.
 */
package com.dorlatra.papers.android.content;

public enum ContentType {
    EVENT,
    NEWS
}
