/*
 * Keeps one process-wide SQLite database whose single table stores aweme ids. isDigg reports
 * whether a row with a given id exists. ensureDatabase builds the open helper and the writable
 * database lazily, using double-checked locking on the accessor. isDigg holds that same lock while
 * it opens the database and runs its query. The table is created when the database is first
 * opened.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

object DiggDbManager {
    val accessor = DiggDbAccessor()

    class DiggDbAccessor {
        private var dbHelper: DiggDbOpenHelper? = null
        var db: SQLiteDatabase? = null
            private set

        fun ensureDatabase(context: Context) {

            // The outer check avoids locking once the database is open. The inner re-check stops
            // two threads that both passed it from opening twice.
            if (db == null) {

                synchronized(this) {

                    // The helper is built from the first context passed in, and contexts passed in
                    // later calls are ignored.
                    if (dbHelper == null) {
                        dbHelper = DiggDbOpenHelper(context)
                    }
                    if (db == null) {
                        // Opening the writable database creates the file and runs onCreate the
                        // first time. It throws if the database cannot be opened.
                        db = dbHelper?.writableDatabase
                    }
                }
            }
        }

        fun isDigg(context: Context, awemeId: String): Boolean {

            // Kotlin's synchronized is reentrant, so the nested lock in ensureDatabase does not
            // deadlock here.
            synchronized(this) {
                ensureDatabase(context)
                // The id is bound as a selection argument and the limit is "1", so the cursor
                // holds zero or one row.
                val cursor: Cursor? = db!!.query(
                    LOCAL_TABLE_NAME, arrayOf(FIELD_AWEME_ID)/* columns */,
                    FIELD_AWEME_ID + " = ?" /* selection */, arrayOf(awemeId) /* selectionArgs */,
                    null, null, null, /* groupBy,having,orderBy */
                    "1" /* limit */
                )
                val res = cursor!!.count > 0
                cursor.close()
                return res
            }
        }

        private class DiggDbOpenHelper(context: Context) : SQLiteOpenHelper(
            context, LOCAL_DB_NAME,
            null, LOCAL_DB_VERSION
        ) {
            override fun onCreate(db: SQLiteDatabase) {
                // The UNIQUE constraint allows each aweme id to appear at most once.
                db.execSQL(
                    "CREATE TABLE " + LOCAL_TABLE_NAME + " ("
                            + FIELD_ID + " INTEGER PRIMARY KEY,"
                            + FIELD_AWEME_ID + " TEXT,"
                            + "UNIQUE(" + FIELD_AWEME_ID + ")"
                            + ")"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldV: Int, newV: Int) {}
        }

        companion object {
            private const val LOCAL_DB_VERSION = 1
            private const val LOCAL_DB_NAME = "digg_db"
            private const val FIELD_AWEME_ID = "aweme_id"
            private const val FIELD_ID = "_id"
            private const val LOCAL_TABLE_NAME = "digg_local_tbl"
        }
    }
}
