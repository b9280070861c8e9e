package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefGetter extends HandlerRegistry.Handler2 {

    @Override
    public final Object handle(int i, long j, String spFile, Object param) {
        Context ctx = AppContextHolder.shared.context;
        String key = (String) param;
        SharedPreferences prefs = ctx.getSharedPreferences(spFile, 0);
        return prefs.getString(key, null);
    }
}
