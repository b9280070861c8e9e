/*
 * Callback handed a SQLiteDatabase when the database is upgraded.
 */
package app.cache.io;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseCallback {
    void onUpgrade(SQLiteDatabase database);
}
