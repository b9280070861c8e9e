/*
 * Reads a string id from the first row of a query result cursor; an instance only carries a
 * Context for callers that need its resolver.
 */
package app.device;

import android.content.Context;
import android.database.Cursor;

public class CursorReader {

    public final Context context;

    public CursorReader(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a null or closed cursor, or when the named id column is absent.
     */
    public static String readIdFromCursor(Cursor cursor) {
        String ret = null;
        if (cursor == null) {
            return null;
        }
        if (cursor.isClosed()) {
            return null;
        }

        // The cursor is positioned on its first row before any column is read.
        cursor.moveToFirst();

        // The column name comes from NativeBridge.call; a negative index means the column is
        // missing and ret stays null.
        int idIndex = cursor.getColumnIndex((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
        if (idIndex >= 0) {
            ret = cursor.getString(idIndex);
        }

        int intIndex = cursor.getColumnIndex((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
        if (intIndex > 0) {
            cursor.getInt(intIndex);
        }
        int longIndex = cursor.getColumnIndex((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
        if (longIndex > 0) {
            cursor.getLong(longIndex);
        }
        return ret;
    }
}
