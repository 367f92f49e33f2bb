/*
 * Rebuilds a table under a new schema while keeping the listed columns. The rows are copied into a
 * temporary table, the old table is dropped and recreated from createScript, and then the rows are
 * copied back, all inside one transaction.
 */
package com.dorlatra.database;

import android.database.sqlite.SQLiteDatabase;

import com.dorlatra.util.date.DateFormatter;

public class TableMigrator {

    public static void migrateTable(SQLiteDatabase db, String tableName, String createScript, String[] fields){

        // The millisecond timestamp gives each call its own temporary table name.
        String tempTable = "Temp_" + System.currentTimeMillis();
        String fieldsString = DateFormatter.joinWithComma(fields);

        // Nests inside an open transaction, such as onUpgrade's; a failing statement rolls it back.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TEMPORARY TABLE " + tempTable + "(" + fieldsString + ");");
            db.execSQL("INSERT INTO " + tempTable + " SELECT " + fieldsString + " FROM " + tableName + ";");
            db.execSQL("DROP TABLE " + tableName + ";");
            db.execSQL(createScript);
            // INSERT ... SELECT matches columns by position, so the recreated table must accept
            // the listed fields in this order.
            db.execSQL("INSERT INTO " + tableName + " SELECT " + fieldsString + " FROM " + tempTable + ";");
            db.execSQL("DROP TABLE " + tempTable + ";");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
