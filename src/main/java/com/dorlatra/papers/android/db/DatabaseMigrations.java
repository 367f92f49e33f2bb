/*
 * Holds the schema steps that PapersDatabaseHelper.onUpgrade runs in version order on an existing
 * database, each as SQL run directly on the handle it is given. Later steps rely on earlier ones:
 * addUpdateTimeColumn alters the NewsSource table that addSourceTables creates, and
 * rebuildNewsTable lists the leadingTag and relatedTag columns that addLeadingAndRelatedTags adds.
 * Most steps don't check the current schema first. Run twice or out of order, an ALTER TABLE or
 * DROP TABLE fails on a duplicate or missing column or table. After the last step, the tables
 * match what onCreate builds.
 */
package com.dorlatra.papers.android.db;

import android.database.sqlite.SQLiteDatabase;

import com.dorlatra.database.TableMigrator;
import com.dorlatra.papers.android.data.sources.NewsSourceSeeder;

public class DatabaseMigrations {

  /**
   * Creates NewsSource and gives News and PopularNews a sourceId column. SQLite only adds a NOT
   * NULL column with a non-null default, so existing rows get -1 as their source.
   */
  public static void addSourceTables(SQLiteDatabase db) {
    db.execSQL(
      "CREATE TABLE NewsSource (" +
      "sourceId INTEGER PRIMARY KEY," +
      "name TEXT NOT NULL," +
      "homepageUrl TEXT NOT NULL," +
      "logoUrl TEXT);");
    db.execSQL(
      "ALTER TABLE News ADD COLUMN sourceId INTEGER NOT NULL DEFAULT -1;");
    db.execSQL(
      "ALTER TABLE PopularNews ADD COLUMN sourceId INTEGER NOT NULL DEFAULT -1;");
  }

  public static void dropNewsTagTable(SQLiteDatabase db) {
    // IF EXISTS keeps this from failing on a database that never had the table.
    db.execSQL(
      "DROP TABLE IF EXISTS NewsTag;");
  }

  /**
   * Existing rows get an empty leadingTag, since SQLite needs a non-null default for a NOT NULL
   * column, and a NULL relatedTag.
   */
  public static void addLeadingAndRelatedTags(SQLiteDatabase db) {
    db.execSQL(
      "ALTER TABLE News ADD COLUMN leadingTag TEXT NOT NULL DEFAULT '';");
    db.execSQL(
      "ALTER TABLE News ADD COLUMN relatedTag TEXT DEFAULT NULL;");
    db.execSQL(
      "ALTER TABLE PopularNews ADD COLUMN leadingTag TEXT NOT NULL DEFAULT '';");
    db.execSQL(
      "ALTER TABLE PopularNews ADD COLUMN relatedTag TEXT DEFAULT NULL;");
  }

  public static void rebuildPopularNewsTable(SQLiteDatabase db) {
    // The schema given here matches the PopularNews table onCreate builds: it has no leadingTag or
    // relatedTag, and its columns carry no defaults. Upgraded and fresh databases therefore end
    // with the same columns. The name list covers only columns present in both the old and new
    // shape.
    TableMigrator.migrateTable(
      db,
      "PopularNews",
      "CREATE TABLE PopularNews ( newsId INTEGER PRIMARY KEY," +
        "sourceId INTEGER NOT NULL," +
        "creationTime INTEGER NOT NULL," +
        "title TEXT NOT NULL," +
        "description TEXT," +
        "imgLink TEXT," +
        "link TEXT NOT NULL," +
        "tags TEXT NOT NULL );",
      new String[]{
        "newsId",
        "sourceId",
        "creationTime",
        "title",
        "description",
        "imgLink",
        "link",
        "tags"});
  }

  /**
   * The News schema here equals the one in onCreate. leadingTag loses the NOT NULL and empty
   * default that addLeadingAndRelatedTags gave it.
   */
  public static void rebuildNewsTable(SQLiteDatabase db) {
    TableMigrator.migrateTable(
      db,
      "News",
      "CREATE TABLE News ( newsId INTEGER PRIMARY KEY," +
        "sourceId INTEGER NOT NULL," +
        "creationTime INTEGER NOT NULL," +
        "title TEXT NOT NULL," +
        "description TEXT," +
        "imgLink TEXT," +
        "link TEXT NOT NULL," +
        "tags TEXT NOT NULL," +
        "leadingTag TEXT," +
        "relatedTag TEXT );",
      new String[]{
        "newsId",
        "sourceId",
        "creationTime",
        "title",
        "description",
        "imgLink",
        "link",
        "tags",
        "leadingTag",
        "relatedTag"});
  }

  /**
   * Existing sources get updateTime 0.
   */
  public static void addUpdateTimeColumn(SQLiteDatabase db) {
    db.execSQL(
      "ALTER TABLE NewsSource ADD COLUMN updateTime INTEGER NOT NULL DEFAULT 0;");
  }

  /**
   * Deletes every stored event but keeps the table and its schema.
   */
  public static void clearEvents(SQLiteDatabase db) {
    db.execSQL(
      "DELETE FROM Event;");
  }

  /**
   * Each existing tag starts with newsCount 1.
   */
  public static void addNewsCountColumn(SQLiteDatabase db) {
    db.execSQL(
      "ALTER TABLE Tag ADD COLUMN newsCount INTEGER NOT NULL DEFAULT 1;");
  }

  /**
   * Plain DROP TABLE needs Event to exist and discards all stored events with it. The new table
   * makes timestamp the primary key, so at most one event is kept per timestamp.
   */
  public static void recreateEventTable(SQLiteDatabase db) {
    db.execSQL("DROP TABLE Event;");
    db.execSQL("CREATE TABLE Event ( timestamp INTEGER PRIMARY KEY," +
      "jsonPayload TEXT NOT NULL );");
  }

  /**
   * Discards every existing source row and recreates NewsSource with the schema onCreate uses,
   * adding an enabled column that defaults to 1.
   */
  public static void recreateNewsSourceTable(SQLiteDatabase db) {
    // DROP TABLE without IF EXISTS needs the table that addSourceTables created.
    db.execSQL("DROP TABLE NewsSource;");
    db.execSQL("CREATE TABLE NewsSource(" +
      "sourceId INTEGER PRIMARY KEY," +
      "updateTime INTEGER NOT NULL," +
      "name TEXT NOT NULL," +
      "homepageUrl TEXT NOT NULL," +
      "logoUrl TEXT," +
      "enabled BOOL NOT NULL DEFAULT 1);");
    // Refill the recreated table with the default news sources.
    NewsSourceSeeder.populateNewsSources(db);
  }

  /**
   * Renames source 17 and inserts sources 278 through 308, 31 rows in all. Each has the same
   * homepage, an empty logoUrl, enabled set to 1 and the current time as updateTime. On an upgrade
   * from 18 or 19 it runs right after recreateNewsSourceTable, so it sees a freshly seeded table.
   */
  public static void seedNewsSources(SQLiteDatabase db) {
    // If no row has sourceId 17, the UPDATE changes nothing and raises no error.
    db.execSQL("UPDATE NewsSource SET name='Corriere dello Sport::News Principali' " +
      "WHERE sourceId=17;");

    // Sources that already exist are left untouched.
    // @formatter:off
    long timestamp = System.currentTimeMillis();
    // sourceId is the primary key, so OR IGNORE drops a clashing insert. For example, if
    // populateNewsSources already wrote id 278, that row keeps its own name and updateTime.
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (278,"+timestamp+",'Corriere dello Sport::Calcio','http://www.corrieredellosport.it/','',1)");
    // The long timestamp is concatenated straight into the SQL text. No name has a single quote,
    // so each literal stays well formed without escaping.
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (279,"+timestamp+",'Corriere dello Sport::Formula 1','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (280,"+timestamp+",'Corriere dello Sport::Moto','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (281,"+timestamp+",'Corriere dello Sport::Basket','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (282,"+timestamp+",'Corriere dello Sport::Altri Sport','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (283,"+timestamp+",'Corriere dello Sport::Motori','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (284,"+timestamp+",'Corriere dello Sport::Serie A','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (285,"+timestamp+",'Corriere dello Sport::Calcio Mercato','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (286,"+timestamp+",'Corriere dello Sport::Serie B','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (287,"+timestamp+",'Corriere dello Sport::Champions League','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (288,"+timestamp+",'Corriere dello Sport::Calcio Estero','http://www.corrieredellosport.it/','',1)");
    // From here on, names put a second » level after the :: part. They are stored exactly as
    // written, non-ASCII character included.
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (289,"+timestamp+",'Corriere dello Sport::Calcio » Juventus','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (290,"+timestamp+",'Corriere dello Sport::Calcio » Roma','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (291,"+timestamp+",'Corriere dello Sport::Calcio » Napoli','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (292,"+timestamp+",'Corriere dello Sport::Calcio » Fiorentina','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (293,"+timestamp+",'Corriere dello Sport::Calcio » Inter','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (294,"+timestamp+",'Corriere dello Sport::Calcio » Parma','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (295,"+timestamp+",'Corriere dello Sport::Calcio » Torino','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (296,"+timestamp+",'Corriere dello Sport::Calcio » Milan','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (297,"+timestamp+",'Corriere dello Sport::Calcio » Lazio','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (298,"+timestamp+",'Corriere dello Sport::Calcio » Atalanta','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (299,"+timestamp+",'Corriere dello Sport::Calcio » Genoa','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (300,"+timestamp+",'Corriere dello Sport::Calcio » Cagliari','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (301,"+timestamp+",'Corriere dello Sport::Calcio » Chievo','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (302,"+timestamp+",'Corriere dello Sport::Calcio » Udinese','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (303,"+timestamp+",'Corriere dello Sport::Calcio » Sampdoria','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (304,"+timestamp+",'Corriere dello Sport::Calcio » Verona','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (305,"+timestamp+",'Corriere dello Sport::Calcio » Sassuolo','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (306,"+timestamp+",'Corriere dello Sport::Calcio » Empoli','http://www.corrieredellosport.it/','',1)");
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (307,"+timestamp+",'Corriere dello Sport::Calcio » Cesena','http://www.corrieredellosport.it/','',1)");
    // Id 308 is the last id seeded here. A later list that reuses any id from 278 to 308 would be
    // skipped by OR IGNORE rather than update that row.
    db.execSQL("INSERT OR IGNORE INTO NewsSource(" +
      "sourceId,updateTime,name,homepageUrl,logoUrl,enabled) " +
      "VALUES (308,"+timestamp+",'Corriere dello Sport::Calcio » Palermo','http://www.corrieredellosport.it/','',1)");
    // @formatter:on
  }
}
