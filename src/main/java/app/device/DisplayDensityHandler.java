/*
 * Returns the screen density in dpi as a decimal string, refreshing the shared `a_2.g` from the
 * context's display metrics.
 */
package app.device;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.awemeopen.x_2.b_2.a_2;

public final class DisplayDensityHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        Context context = AppContextHolder.shared.context;
        // With no context, or when the read throws, the last stored value is returned. For
        // example, a stored 480 returns "480".
        if (context != null) {
            try {
                // This instance is discarded; the value comes from the resources' own metrics.
                new DisplayMetrics();
                a_2.g = context.getResources().getDisplayMetrics().densityDpi;
            } catch (Throwable ignored) {
            }
        }
        return a_2.g + "";
    }
}
