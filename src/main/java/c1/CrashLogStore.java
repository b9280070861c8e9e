package c1;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * The crash log's store of reports already seen (table duplicatelog of npth_log.db, see
 * crash.storage.LogDbHelper), and the log for the storage's own errors.
 */
public final class CrashLogStore {

    private static final String TAG = "NPTH";

    /** An error of the crash storage itself: logged, never thrown on. */
    public static void handleThrowable(Throwable e) {
        Log.w(TAG, "crash storage error", e);
    }

    public static void logError(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    /**
     * True when message (a report path or key) was stored before; otherwise it is stored now and
     * false is returned. Without a database nothing counts as a repeat.
     */
    public boolean isDuplicate(SQLiteDatabase db, String message) {
        if (db == null || message == null) {
            return false;
        }
        try (Cursor cursor = db.query("duplicatelog", new String[]{"_id"}, "path = ?",
                new String[]{message}, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                return true;
            }
        } catch (Throwable e) {
            handleThrowable(e);
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("path", message);
            values.put("insert_time", System.currentTimeMillis());
            db.insert("duplicatelog", null, values);
        } catch (Throwable e) {
            handleThrowable(e);
        }
        return false;
    }
}
