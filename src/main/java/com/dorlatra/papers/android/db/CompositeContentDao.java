/*
 * Builds cursors over the content tables for display. One query merges News and Event rows into a
 * single newest-first list. The other stacks popular news and top tags, which it takes from the
 * DAOs on the Application's database holder rather than querying them itself. Each cursor is
 * returned open, and the caller must close it.
 */
package com.dorlatra.papers.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlatra.cursor.CountingMergeCursor;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.content.ContentType;

public class CompositeContentDao {

  private final SQLiteDatabase database;

  CompositeContentDao(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Both SELECTs list the same thirteen columns in the same order, as UNION needs; a column one
   * table lacks is filled with NULL. CompositeContentType tells each row's kind by ContentType
   * name. For example, news rowid 5 becomes _id -5 while event rowid 5 stays 5. Sorting on the
   * CompositeContentTimestamp alias puts the newest item of either kind first.
   */
  public Cursor queryCompositeContent() {
    // News rows get negated rowids so their _id values don't collide with those of events.
    final String query = String.format("SELECT %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s from %s " +
                                " UNION " +
                                " SELECT %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s from %s ORDER BY %s DESC ",
                                "(rowid * -1) AS _id", "'" + ContentType.NEWS + "' AS CompositeContentType",
                                "creationTime AS CompositeContentTimestamp",
                                "newsId AS newsId", "sourceId AS sourceId",
                                "link AS link", "title AS title", "description AS description",
                                "imgLink AS imgLink", "tags AS tags", "leadingTag AS leadingTag",
                                "relatedTag AS relatedTag", "NULL AS jsonPayload", "News",
                                "(rowid) AS _id", "'" + ContentType.EVENT + "' AS CompositeContentType", "timestamp AS CompositeContentTimestamp",
                                "NULL AS newsId", "NULL AS sourceId", "NULL AS link", "NULL AS title", "NULL AS description", "NULL AS imgLink",
                                "NULL AS tags", "NULL AS leadingTag", "NULL AS relatedTag", "jsonPayload", "Event", "CompositeContentTimestamp");
    return database.rawQuery(query, null);
  }

  /**
   * The popular-news cursor comes first in the array, ahead of the top-tags cursor.
   */
  public CountingMergeCursor getCompositeContentData() {
      final Cursor newsCursor = Application.getInstance().getDatabaseHolder().newsDao.queryPopularNews();
      final Cursor topTagsCursor = getTopTagsCursor();
      return new CountingMergeCursor(new Cursor[]{newsCursor, topTagsCursor});
  }

  public Cursor getTopTagsCursor() {
    return Application.getInstance().getDatabaseHolder().tagDao.queryTopTags();
  }
}
