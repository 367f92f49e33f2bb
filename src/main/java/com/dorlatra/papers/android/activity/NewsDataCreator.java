/*
 * Rebuilds NewsDetailsActivity.NewsData objects from a Parcel and allocates arrays of them; both
 * Parcelable.Creator methods delegate to readNewsData and newNewsDataArray.
 */
package com.dorlatra.papers.android.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for NewsData objects.
 */
final class NewsDataCreator implements Parcelable.Creator<NewsDetailsActivity.NewsData> {
    public NewsDetailsActivity.NewsData readNewsData(Parcel source) {
        return new NewsDetailsActivity.NewsData(source);
    }

    public NewsDetailsActivity.NewsData[] newNewsDataArray(int size) {
        // Every slot starts out null.
        return new NewsDetailsActivity.NewsData[size];
    }

    @Override
    public NewsDetailsActivity.NewsData createFromParcel(Parcel source) {
        return readNewsData(source);
    }

    @Override
    public NewsDetailsActivity.NewsData[] newArray(int size) {
        return newNewsDataArray(size);
    }
}
