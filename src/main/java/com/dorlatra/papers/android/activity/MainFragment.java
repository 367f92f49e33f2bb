/*
 * Names the main pager's pages; MainActivity uses each constant's ordinal as its page index.
 */
package com.dorlatra.papers.android.activity;

public enum MainFragment { 
	TIMELINE,
	DISCOVERY, 
	HOT;
};
