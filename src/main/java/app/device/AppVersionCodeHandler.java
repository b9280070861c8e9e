/*
 * Returns the app's versionCode, caching it in the shared `a_2.e` so later calls skip the package
 * manager.
 */
package app.device;

import android.content.Context;

import com.bytedance.awemeopen.x_2.b_2.a_2;

public final class AppVersionCodeHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        Context context = AppContextHolder.shared.context;
        // Zero or below counts as not yet loaded, so the lookup repeats until it yields a positive
        // code. A failed lookup leaves the field unchanged.
        if (a_2.e <= 0) {
            try {
                a_2.e = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Throwable ignored) {
            }
        }
        return Integer.valueOf(a_2.e);
    }
}
