/*
 * Three size levels for tag labels, chosen by count in TagCloudView.
 */
package com.dorlatra.papers.android.view;

public enum TextSize {
    LARGE,MEDIUM,SMALL
}
