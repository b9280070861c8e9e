/*
 * Single shared slot for the `Context` that the device handlers read before calling Android
 * services.
 */
package app.device;

import android.content.Context;

public final class AppContextHolder {
    public static final AppContextHolder shared = new AppContextHolder();

    public Context context;
}
