/*
 * Returns the string stored under the key in param from the private preferences file named by
 * spFile, or null when the key is absent.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefGetter extends HandlerRegistry.Handler2 {

    @Override
    public final Object handle(int code, long value, String spFile, Object param) {
        Context ctx = AppContextHolder.shared.context;
        String key = (String) param;
        SharedPreferences prefs = ctx.getSharedPreferences(spFile, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }
}
