/*
 * Caches the favorite tag names and the disabled source ids as sorted immutable lists, each loaded
 * on first request through the DAOs on the DatabaseHolder. Invalidation methods clear a list so
 * the next read queries again. A shared counter lets a load that overlaps an invalidation return
 * its result without caching it. Reads of the cached fields take no lock; only stores and
 * invalidations synchronize on this object.
 */
package com.dorlatra.papers.android.db;

import android.database.Cursor;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagAndSourceCache {

  final DatabaseHolder database;

  private List cachedList;
  private List cachedDisabledSourceIds;
  private List cachedFavoriteNames;
  // Counts invalidations, so a list read before one is not stored after it.
  private volatile int invalidations;

  TagAndSourceCache(DatabaseHolder database) {
    this.database = database;
  }

  public List getFavoriteNames() {
    // An empty result is still cached, so the query runs again only after invalidateFavoriteNames.
    if (cachedFavoriteNames == null) {
      // Snapshot of the counter taken before querying. For example, if seen is 3 but invalidations
      // is 4 at the store below, the fresh list is returned yet the cache stays null.
      final int seen = invalidations;
      Cursor cursor = database.tagDao.queryFavoriteTags();
      List list = new ArrayList(cursor.getCount());
      try {
        final int nameIndex = cursor.getColumnIndex("name");
        while (cursor.moveToNext()) {
          list.add(cursor.getString(nameIndex));
        }
      } finally {
        cursor.close();
      }
      // Sorting before the immutable copy gives callers the names in natural string order.
      Collections.sort(list);
      list = ImmutableList.copyOf(list);
      synchronized (this) {
        if (seen == invalidations) cachedFavoriteNames = list;
      }
      return list;
    }
    return cachedFavoriteNames;
  }

  public List getDisabledSourceIds() {
    // Same load-then-store pattern as getFavoriteNames, over sourceId values read as Longs.
    if (cachedDisabledSourceIds == null) {
      final int seen = invalidations;
      Cursor cursor = database.newsDao.queryDisabledSources();
      List list = new ArrayList(cursor.getCount());
      try {
        final int sourceIdsIndex = cursor.getColumnIndex("sourceId");
        while (cursor.moveToNext()) {
          list.add(cursor.getLong(sourceIdsIndex));
        }
      } finally {
        cursor.close();
      }
      Collections.sort(list);
      list = ImmutableList.copyOf(list);
      synchronized (this) {
        if (seen == invalidations) cachedDisabledSourceIds = list;
      }
      return list;
    }
    return cachedDisabledSourceIds;
  }

  /**
   * Unlike the other two, this one does not bump the invalidations counter.
   */
  protected synchronized void invalidateList() { cachedList = null; }
  /**
   * Both lists share one counter, so invalidating either list also stops an overlapping load of
   * the other from storing its result.
   */
  protected synchronized void invalidateFavoriteNames() { cachedFavoriteNames = null; invalidations++; }
  protected synchronized void invalidateDisabledSourceIds() { cachedDisabledSourceIds = null; invalidations++; }

}
