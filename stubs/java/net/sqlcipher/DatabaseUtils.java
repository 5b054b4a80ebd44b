/*
 * Stand-in for SQLCipher's net.sqlcipher.DatabaseUtils: only queryNumEntries, counted with a
 * query on the stand-in SQLiteDatabase (plain Android SQLite).
 */
package net.sqlcipher;

import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseUtils {
    public static long queryNumEntries(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("select count(*) from " + table, null);
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }
}
