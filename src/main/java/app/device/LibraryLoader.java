/*
 * Holds two collaborators stored under contract interface types and builds the File path for a
 * library inside the app's private lib directory.
 */
package app.device;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public class LibraryLoader {

    public final Contracts.ProviderHook resolver;
    public final Contracts.LibraryLookup apkLocator;
    public final HashSet loadedLibs = new HashSet();

    public LibraryLoader(DisplayUtils abiSelector, ApkLibraryScanner localApkLibraryScanner) {
        this.resolver = abiSelector;
        this.apkLocator = localApkLibraryScanner;
    }

    /**
     * Maps the library name through DisplayUtils.mapLibraryName and places it in
     * context.getDir("lib", 0), which creates that private directory if needed; the second branch
     * appends a suffix to the mapped name.
     */
    public final File getLibFile(Context context, String library) {
        String libName = DisplayUtils.mapLibraryName(library);
        if (com.bytedance.awemeopen.x_2.b_2.a_2.a((CharSequence) null)) {
            return new File(context.getDir("lib", 0), libName);
        }
        return new File(context.getDir("lib", 0), androidx.concurrent.futures.a_2.c(libName, ".null"));
    }
}
