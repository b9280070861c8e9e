/*
 * Returns the app's versionName, caching it in `a_2.f` after the first successful lookup.
 */
package app.device;

import android.content.Context;

import com.bytedance.awemeopen.x_2.b_2.a_2;

public final class CachedVersionNameHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        Context context = AppContextHolder.shared.context;
        try {
            // `==` compares references, so this matches only when `a_2.f` holds the same interned
            // empty literal. Any other value, null included, skips the lookup.
            if (a_2.f == "") {
                a_2.f = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (Throwable ignored) {
        }
        return a_2.f;
    }
}
