/*
 * Returns the package name from the shared context, or an empty string when no context has been
 * stored.
 */
package app.device;

import android.content.Context;

public final class PackageNameHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        Context context = AppContextHolder.shared.context;
        return context != null ? context.getPackageName() : "";
    }
}
