/*
 * Creates the duplicatelog table when its SQLite file is first created. The table has an
 * autoincrement _id plus path, insert_time, ext1 and ext2 columns assembled from a map. Any
 * failure is caught and passed to CrashLogStore.logError, and upgrades do nothing.
 */
package crash.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import c1.CrashLogStore;

import java.util.HashMap;
import java.util.Map;

public final class LogDbHelper extends SQLiteOpenHelper {
    public LogDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            StringBuilder query = new StringBuilder();
            query.append("CREATE TABLE ");
            query.append("duplicatelog");
            query.append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            // HashMap iteration order is unspecified, so the order of the columns after _id in the
            // generated statement may vary between runs.
            Map<String, String> map = new HashMap<>();
            map.put("path", "TEXT");
            map.put("insert_time", "INTEGER");
            map.put("ext1", "TEXT");
            map.put("ext2", "TEXT");
            for (final String key : map.keySet()) {
                query.append(key);
                query.append(" ");
                query.append(map.get(key));
                query.append(",");
            }
            // Removes the comma after the last column, for example "ext2 TEXT," becomes "ext2
            // TEXT" before the closing parenthesis is appended. The map always has entries, so the
            // last character is always that comma.
            query.delete(query.length() - 1, query.length());
            query.append(")");
            db.execSQL(query.toString());
        } catch (final Throwable e) {
            int ignored = com.apm.insight.b_2.a;
            CrashLogStore.logError("NPTH_CATCH", e);
        }
    }

    /**
     * Does nothing, so a higher version number leaves the existing table as it is.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
