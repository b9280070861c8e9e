/*
 * Returns the absolute path of a named subdirectory under the app files directory, creating it and
 * any missing parents first.
 */
package app.device;

import android.content.Context;

import java.io.File;

public final class FilesDirHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        Context context = AppContextHolder.shared.context;
        File file = new File(context.getFilesDir(), (String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}));
        if (!file.exists()) {
            // The path is returned whether or not `mkdirs` succeeds.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
