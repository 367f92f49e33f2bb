/*
 * Checks the SQLite schema as a fresh install creates it and as opening an older file upgrades it
 * to version 21. upgradeFrom closes the app's holder, deletes the file, and writes an older schema
 * and rows with their version number. Opening a new DatabaseHolder on that file then runs the
 * upgrade, and one() reads a single value as text. The tests cover the seeded source list, what
 * the oldest upgrade keeps and drops, rollback of a failing table rebuild, and the source merge
 * from version 20.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dorlatra.database.TableMigrator;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.db.DatabaseHolder;
import com.dorlatra.papers.android.db.PapersDatabaseHelper;

import org.junit.Test;

import java.util.List;

public class DatabaseTest extends AppTestBase {

    /**
     * Version 7 news columns have no sourceId, which is why the upgraded row is expected to carry
     * -1.
     */
    private static final String NEWS_V7 = "newsId INTEGER PRIMARY KEY, creationTime INTEGER NOT NULL, title TEXT NOT NULL,"
            + " description TEXT, imgLink TEXT, link TEXT NOT NULL, tags TEXT NOT NULL";

    /**
     * Replaces the app's database file with one an older install left, then opens it with the
     * app's helper, as the first start after an update does.
     */
    private static DatabaseHolder upgradeFrom(int version, String... schemaAndRows) {
        // The app's holder is closed first, so no open connection is left on the file that is
        // deleted and rewritten next.
        Application.getInstance().getDatabaseHolder().close();
        app().deleteDatabase(PapersDatabaseHelper.DATABASE_FILENAME);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath(PapersDatabaseHelper.DATABASE_FILENAME), null);
        for (String sql : schemaAndRows) {
            old.execSQL(sql);
        }
        // The stored user_version is the version the next open treats as the file's own, so the
        // upgrade starts from it.
        old.setVersion(version);
        old.close();
        // Opening the holder is what runs the upgrade; the tests then expect version 21.
        return new DatabaseHolder(app());
    }

    private static String one(SQLiteDatabase db, String sql) {
        // stringForQuery returns the first column of the first row as text, so counts compare as
        // strings such as "305".
        return DatabaseUtils.stringForQuery(db, sql, null);
    }

    @Test
    public void newInstallCreatesVersion21WithTheSourcesSeeded() {
        SQLiteDatabase db = Application.getInstance().getDatabaseHolder().getDatabase();

        assertEquals(21, db.getVersion());
        assertEquals("305", one(db, "SELECT count(*) FROM NewsSource WHERE enabled = 1"));
        assertEquals("Il Post", one(db, "SELECT name FROM NewsSource WHERE sourceId = 6"));
        // Every content table starts empty; the table name is the assertion message, so a failure
        // names the table.
        for (String table : List.of("News", "PopularNews", "Tag", "TopTag", "PolledTag", "Event")) {
            assertEquals(table, "0", one(db, "SELECT count(*) FROM " + table));
        }
    }

    @Test
    public void upgradeFromTheOldestVersionKeepsNewsTagsAndFavoritesAndTakesTheAppsWrites() {
        // A version 7 file with each table of that schema, including a NewsTag link table, and one
        // row in most of them.
        DatabaseHolder holder = upgradeFrom(7,
                "CREATE TABLE News (" + NEWS_V7 + ")",
                "CREATE TABLE PopularNews (" + NEWS_V7 + ")",
                "CREATE TABLE NewsTag (newsId INTEGER, tag TEXT)",
                "CREATE TABLE Tag (name TEXT PRIMARY KEY, imgUrl TEXT, ranking INTEGER NOT NULL)",
                "CREATE TABLE TopTag (name TEXT PRIMARY KEY, imgUrl TEXT, ranking INTEGER NOT NULL, newsCount INTEGER, headlines TEXT)",
                "CREATE TABLE PolledTag (name TEXT PRIMARY KEY, imgUrl TEXT, favorite BOOL NOT NULL DEFAULT 0,"
                        + " creationTimeOfLatestNews INTEGER DEFAULT 0)",
                "CREATE TABLE Event (timestamp INTEGER, jsonPayload TEXT NOT NULL)",
                "INSERT INTO News VALUES (4101, 1000, 'kept', '', '', 'http://n/4101', '[\"Juventus\"]')",
                "INSERT INTO PopularNews VALUES (4114, 1000, 'popular', '', '', 'http://n/4114', '[]')",
                "INSERT INTO Tag VALUES ('Juventus', '', 3)",
                "INSERT INTO PolledTag VALUES ('Juventus', '', 1, 1000)",
                "INSERT INTO Event VALUES (1000, '[]')");
        SQLiteDatabase db = holder.getDatabase();

        assertEquals(21, db.getVersion());
        // Concatenating title and sourceId checks both in one query: the kept row has sourceId -1.
        assertEquals("kept|-1", one(db, "SELECT title || '|' || sourceId FROM News WHERE newsId = 4101"));
        assertEquals("popular", one(db, "SELECT title FROM PopularNews"));
        // newsCount is absent at version 7; after the upgrade it is 1 for the tag that the one
        // kept news row names.
        assertEquals("1", one(db, "SELECT newsCount FROM Tag WHERE name = 'Juventus'"));
        // Events are not carried over, and the NewsTag table is dropped.
        assertEquals("0", one(db, "SELECT count(*) FROM Event"));
        assertEquals("0", one(db, "SELECT count(*) FROM sqlite_master WHERE name = 'NewsTag'"));
        assertEquals("305", one(db, "SELECT count(*) FROM NewsSource"));
        // The favorite flag from PolledTag survives into the holder's tag cache.
        assertEquals(List.of("Juventus"), List.copyOf(holder.tagCache.getFavoriteNames()));

        // The app's own writes and reads on the upgraded schema.
        holder.newsDao.insertNews(4102, 17, 2000, "new", "", "", "http://n/4102", "[]", "Juventus", null);
        holder.newsDao.setSourceEnabled(17, false);
        holder.eventDao.insertEvent(3000, "[]");
        holder.tagDao.insertTopTag("Borsa", 0, 5, "", "[]");
        // The cursor is closed by try-with-resources even if the count check fails.
        try (Cursor timeline = holder.compositeContentDao.queryCompositeContent()) {
            assertEquals(3, timeline.getCount());
        }
        assertEquals("0", one(db, "SELECT enabled FROM NewsSource WHERE sourceId = 17"));
        holder.close();
    }

    @Test
    public void aFailedTableRebuildRollsBackAndEndsItsTransaction() {
        SQLiteDatabase db = Application.getInstance().getDatabaseHolder().getDatabase();
        // At version 21, PopularNews takes eight values with sourceId second, as the later title
        // check needs.
        db.execSQL("INSERT INTO PopularNews VALUES (1, 6, 1000, 'kept', '', '', 'http://n/1', '[]')");
        try {
            // The copy list names a column the rebuilt table lacks, so migrateTable must throw.
            TableMigrator.migrateTable(db, "PopularNews", "CREATE TABLE PopularNews (newsId INTEGER PRIMARY KEY)",
                    new String[]{"newsId", "noSuchColumn"});
            // Reached only if no exception came.
            fail();
        } catch (SQLiteException expected) {
            // the copy names a column the table lacks
        }
        // An unfinished transaction would leave later work on this connection inside it; the
        // intact title shows the rebuild was rolled back.
        assertFalse(db.inTransaction());
        assertEquals("kept", one(db, "SELECT title FROM PopularNews"));
    }

    @Test
    public void upgradeFromVersion20AddsTheNewSourcesAndKeepsTheUsersChoices() {
        // A version 20 file holding two sources, the second of them disabled.
        DatabaseHolder holder = upgradeFrom(20,
                "CREATE TABLE NewsSource (sourceId INTEGER PRIMARY KEY, updateTime INTEGER NOT NULL, name TEXT NOT NULL,"
                        + " homepageUrl TEXT NOT NULL, logoUrl TEXT, enabled BOOL NOT NULL DEFAULT 1)",
                "INSERT INTO NewsSource VALUES (17, 0, 'Corriere dello Sport', 'http://www.corrieredellosport.it/', '', 1)",
                "INSERT INTO NewsSource VALUES (280, 0, 'Moto', 'http://www.corrieredellosport.it/', '', 0)");
        SQLiteDatabase db = holder.getDatabase();

        assertEquals(21, db.getVersion());
        // The existing row's name is rewritten to the new list's name, source 280 keeps its
        // disabled flag, and the merged table holds 32 rows.
        assertEquals("Corriere dello Sport::News Principali", one(db, "SELECT name FROM NewsSource WHERE sourceId = 17"));
        assertEquals("Moto|0", one(db, "SELECT name || '|' || enabled FROM NewsSource WHERE sourceId = 280"));
        assertEquals("32", one(db, "SELECT count(*) FROM NewsSource"));
        holder.close();
    }
}
