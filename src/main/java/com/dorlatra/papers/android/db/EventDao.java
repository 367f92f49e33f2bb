/*
 * Reads and writes rows of the Event table, each keyed by a timestamp and holding a JSON payload
 * as text. All four methods work on the handle passed in by the database holder.
 */
package com.dorlatra.papers.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class EventDao {

  private final SQLiteDatabase database;

  EventDao(SQLiteDatabase database) {
    this.database = database;
  }

  public Cursor queryByTimestamp(long timestamp) {
    // Null columns selects every column. Since timestamp is the primary key, at most one row
    // matches.
    return database.query("Event", null, "timestamp=?", new String[]{String.valueOf(timestamp)}, null, null, null);
  }

  public void insertEvent(long timestamp, String jsonPayload) {
    ContentValues cv = new ContentValues();
    cv.put("timestamp", timestamp);
    cv.put("jsonPayload", jsonPayload);
    // SQLiteDatabase.insert reports a clash with an existing timestamp by returning -1, not by
    // throwing.
    database.insert("Event", null, cv);
  }

  public int deleteBefore(long timestamp) {
    // Returns the number of rows removed. An event at exactly the given timestamp is kept.
    return database.delete("Event", "timestamp < ?", new String[]{String.valueOf(timestamp)});
  }

  public void updateEventPayload(long timestamp, String jsonPayload) {
    ContentValues cv = new ContentValues();
    cv.put("jsonPayload", jsonPayload);
    // Only the payload changes. A timestamp with no row updates nothing.
    database.updateWithOnConflict("Event", cv, "timestamp=?", new String[]{String.valueOf(timestamp)}, SQLiteDatabase.CONFLICT_IGNORE);
  }
}
