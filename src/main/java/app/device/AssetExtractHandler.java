/*
 * Collects paths of files whose names end with a suffix, from two sources. Top-level APK assets
 * are copied out to new temp files, and plain files in a named subdirectory of the app files
 * directory are listed in place. Asset copies come first in the returned array, then the directory
 * matches. A copy that throws `IOException` or writes no bytes is left out. Errors from listing
 * assets or creating temp files propagate to the caller.
 */
package app.device;

import android.content.Context;
import android.content.res.AssetManager;

import com.bytedance.awemeopen.x_2.b_2.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class AssetExtractHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) throws IOException {
        Context context = AppContextHolder.shared.context;
        AssetManager assets = context.getAssets();
        // `str` is used as-is when it already starts with the prefix string; otherwise the prefix
        // is prepended. A bare value and a prefixed one therefore match the same names.
        String suffix = str.startsWith((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{})) ? str : android.support.v4.media.c.b(new StringBuilder(), (String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}), str);
        // Only the asset root is listed, so assets inside subfolders are never considered.
        String[] list = assets.list("");
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < list.length; index++) {
            if (list[index].endsWith(suffix)) {
                String assetName = list[index];
                // Each match gets its own temp file in the default temp directory, created before
                // the copy starts, so the file exists even if the copy fails.
                String absolutePath = File.createTempFile((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}), "").getAbsolutePath();
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    inputStream = assets.open(assetName);
                    outputStream = new FileOutputStream(absolutePath);
                    byte[] buffer = new byte[256];
                    long total = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        // `read` returns -1 at end of stream; a zero return also ends the loop.
                        if (read <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        total += (long) read;
                    }
                    outputStream.flush();
                    // A path is reported only when at least one byte was copied. An empty asset is
                    // skipped, though its temp file stays on disk.
                    if (total > 0) {
                        arrayList.add(absolutePath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are passed to `a_2.a` on every path, including when `open`
                    // threw and they are still null.
                    a_2.a(inputStream);
                    a_2.a(outputStream);
                }
            }
        }
        File file = new File(context.getFilesDir(), (String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}));
        // `listFiles` returns null when the directory is missing or unreadable; that case adds no
        // entries.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.isFile() && child.getName().endsWith(suffix)) {
                    arrayList.add(child.getAbsolutePath());
                }
            }
        }
        return arrayList.toArray(new String[0]);
    }
}
