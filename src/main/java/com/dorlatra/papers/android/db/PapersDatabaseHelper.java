/*
 * Opens the app's SQLite file. On a fresh install it creates the full current schema, and on a
 * version change it steps an existing database through DatabaseMigrations. The constructor opens
 * the writable database right away, so onCreate, onUpgrade or onDowngrade run inside it, and
 * getDatabase then hands every caller that one handle. Each writable open turns on SQLite foreign
 * key enforcement.
 */
package com.dorlatra.papers.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorlatra.papers.android.data.sources.NewsSourceSeeder;

public class PapersDatabaseHelper extends SQLiteOpenHelper {

    private final SQLiteDatabase writableDatabase;

    public static final int DATABASE_VERSION = 21;

    public static final String DATABASE_FILENAME = "Papers.db";

    public PapersDatabaseHelper(Context context) {
        super(context, DATABASE_FILENAME, null, DATABASE_VERSION);
        // getWritableDatabase fires the create or upgrade callbacks here, before any subclass
        // field is assigned, so those callbacks must not use subclass state.
        writableDatabase = getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return writableDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE News ( newsId INTEGER PRIMARY KEY," +
          "sourceId INTEGER NOT NULL," +
          "creationTime INTEGER NOT NULL," +
          "title TEXT NOT NULL," +
          "description TEXT," +
          "imgLink TEXT," +
          "link TEXT NOT NULL," +
          "tags TEXT NOT NULL," +
          "leadingTag TEXT," +
          "relatedTag TEXT );");
        db.execSQL("CREATE INDEX news_id_idx ON News(newsId)");

        db.execSQL("CREATE TABLE NewsSource ( sourceId INTEGER PRIMARY KEY," +
          "updateTime INTEGER NOT NULL," +
          "name TEXT NOT NULL," +
          "homepageUrl TEXT NOT NULL," +
          "logoUrl TEXT," +
          "enabled BOOL NOT NULL DEFAULT 1 );");

        db.execSQL("CREATE TABLE PopularNews ( newsId INTEGER PRIMARY KEY," +
          "sourceId INTEGER NOT NULL," +
          "creationTime INTEGER NOT NULL," +
          "title TEXT NOT NULL," +
          "description TEXT," +
          "imgLink TEXT," +
          "link TEXT NOT NULL," +
          "tags TEXT NOT NULL );");

        db.execSQL("CREATE TABLE Tag ( name TEXT PRIMARY KEY," +
          "imgUrl TEXT," +
          "newsCount INTEGER," +
          "ranking INTEGER NOT NULL );");

        db.execSQL("CREATE TABLE TopTag ( name TEXT PRIMARY KEY," +
          "imgUrl TEXT," +
          "ranking INTEGER NOT NULL," +
          "newsCount INTEGER," +
          "headlines TEXT );");

        db.execSQL("CREATE TABLE PolledTag ( name TEXT PRIMARY KEY," +
          "imgUrl TEXT," +
          "favorite BOOL NOT NULL DEFAULT 0," +
          "creationTimeOfLatestNews INTEGER DEFAULT 0 );");

        db.execSQL("CREATE TABLE Event ( timestamp INTEGER NOT NULL PRIMARY KEY," +
          "jsonPayload TEXT NOT NULL );");

        // Runs after NewsSource exists, so the default sources have a table to land in.
        NewsSourceSeeder.populateNewsSources(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades reuse the upgrade switch. With an oldVersion above DATABASE_VERSION no case
        // matches, so the schema is left as it is.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Read-only handles are skipped. SQLite's foreign key setting lasts only for one
        // connection, so it is set again on every open.
        if (!db.isReadOnly())
            db.execSQL("PRAGMA foreign_keys=ON;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

      // Uses the switch statement trickle down to apply the oldest updates first.
      // @formatter:off
        switch (oldVersion) {

          // Versions 7, 8 and 9 share the first step, and versions below 7 match no case and get
          // no migration.
          case 7:
          case 8:
          case 9:
            DatabaseMigrations.addSourceTables(db);
          case 10:
            DatabaseMigrations.dropNewsTagTable(db);
          case 11:
            DatabaseMigrations.addLeadingAndRelatedTags(db);
          case 12:
            DatabaseMigrations.rebuildPopularNewsTable(db);
          case 13:
            DatabaseMigrations.rebuildNewsTable(db);
          case 14:
            DatabaseMigrations.addUpdateTimeColumn(db);
          // Missing breaks let each case fall into the next. For example, oldVersion 15 runs
          // clearEvents, addNewsCountColumn, recreateEventTable, recreateNewsSourceTable and
          // seedNewsSources, then stops at DATABASE_VERSION.
          case 15:
            DatabaseMigrations.clearEvents(db);
          case 16:
            DatabaseMigrations.addNewsCountColumn(db);
          case 17:
            DatabaseMigrations.recreateEventTable(db);
          // Versions 18 and 19 share one step.
          case 18:
          case 19:
            DatabaseMigrations.recreateNewsSourceTable(db);
          case 20:
            DatabaseMigrations.seedNewsSources(db);
          // Ends the fall-through. A new version's step must go in as a case for the previous
          // version above this label.
          case DATABASE_VERSION: // NOP
            break;
        }
      // @formatter:on
    }
}
