/*
 * Maps integer ids to handler objects and defines the handler base types. Callers go through the
 * five-argument `handle`, which drops the tag and forwards to the four-argument form. Subclasses
 * override the four-argument form, and one that does not override it answers null. Each id can be
 * bound only once.
 */
package app.device;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import java.io.IOException;

import org.json.JSONException;

public final class HandlerRegistry {
    /**
     * `SparseArray` maps int keys to values without boxing the keys.
     */
    public static final SparseArray<Handler2> handlers = new SparseArray<>();

    public abstract static class Handler2 {
        /**
         * `tag` is ignored; only `code`, `value`, `str` and `obj` reach the subclass.
         */
        public Object handle(int tag, int code, long value, String str, Object obj) throws PackageManager.NameNotFoundException, IOException, JSONException {
            return handle(code, value, str, obj);
        }

        public Object handle(int code, long value, String str, Object obj) throws PackageManager.NameNotFoundException, IOException, JSONException {
            return null;
        }
    }

    /** A handler that answers the four-argument form. */
    public abstract static class Handler extends Handler2 {
    }

    public static void register(int id, Handler2 handler) {
        SparseArray<Handler2> sparseArray = handlers;
        // Registering an id that is already bound throws, with the existing handler's `toString`
        // formatted into the message. The first handler stays in the table.
        Handler2 existing = sparseArray.get(id);
        if (existing == null) {
            sparseArray.put(id, handler);
            return;
        }
        throw new RuntimeException(String.format((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}), existing.toString()));
    }
}
