/*
 * Stores param as a string in private preferences, where name holds both the file name and the
 * key, separated by a delimiter from NativeBridge.call.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefSetter extends HandlerRegistry.Handler2 {

    @Override
    public final Object handle(int code, long number, String name, Object param) {
        Context ctx = AppContextHolder.shared.context;
        String value = (String) param;
        // split treats the delimiter as a regular expression; name must yield at least two parts,
        // otherwise reading parts[1] throws.
        String[] parts = name.split((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
        String groupName = parts[0];
        String itemName = parts[1];
        SharedPreferences prefs = ctx.getSharedPreferences(groupName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(itemName, value);
        // commit writes synchronously before returning, so a read that follows sees the new value.
        editor.commit();
        return null;
    }
}
