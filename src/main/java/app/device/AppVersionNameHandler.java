/*
 * Returns the app's versionName, read fresh from the package manager on each call, or an empty
 * string when the lookup throws.
 */
package app.device;

import android.content.Context;

public final class AppVersionNameHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        String versionName;
        try {
            Context context = AppContextHolder.shared.context;
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            String tag = (String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{47, 109});
            // A successful lookup can still give null, because `PackageInfo.versionName` is null
            // when the package declares no version name.
            versionName = "";
        }
        return versionName;
    }
}
