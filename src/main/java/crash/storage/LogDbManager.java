/*
 * Process-wide holder of the crash log database. getInstance lazily creates one manager, and
 * initDatabase opens npth_log.db version 1 through LogDbHelper and creates a CrashLogStore.
 * checkDuplicate passes a message and the database to that store, opening the database on first
 * use.
 */
package crash.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import c1.CrashLogStore;

import com.apm.insight.f;

public final class LogDbManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    public static volatile LogDbManager instance;

    public SQLiteDatabase database;
    public CrashLogStore logStore;

    public static LogDbManager getInstance() {
        if (instance == null) {
            synchronized (LogDbManager.class) {
                if (instance == null) {
                    instance = new LogDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * If opening fails, database keeps its previous value (null on the first call), but logStore
     * is still created. checkDuplicate therefore will not retry the open and passes that database
     * on.
     */
    public final synchronized void initDatabase(Context context) {
        try {
            LogDbHelper databaseHelper = new LogDbHelper(context, "npth_log.db", null, 1);
            database = databaseHelper.getWritableDatabase();
        } catch (Throwable e) {
            CrashLogStore.handleThrowable(e);
        }
        logStore = new CrashLogStore();
    }

    public final synchronized boolean checkDuplicate(String message) {
        if (logStore == null) {
            // The first call initializes with f.a. Both methods are synchronized on this instance,
            // so concurrent callers cannot run the initialization twice.
            initDatabase(f.a);
        }
        if (logStore != null) {
            return logStore.isDuplicate(database, message);
        }
        return false;
    }
}
