/*
 * Locates native library entries inside the app's installed APK files. getApkPaths supplies the
 * base APK path followed by any split APK paths, and findLibraryEntry and listLibraryNames open
 * those files in that order as read-only zip archives. findLibraryEntry returns the first entry
 * found at lib/<abi>/<name>, trying the ABIs in the order given. It leaves that archive open for
 * the caller, and archives without a match are closed before the next path. closeQuietly is the
 * shared helper that closes a stream and swallows IOException.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkLibraryScanner implements Contracts.LibraryLookup {

    /**
     * Pairs a matching entry with the archive it came from, because the entry's bytes can only be
     * read through that still-open ZipFile.
     */
    public static class ZipLibEntry {
        public ZipFile zipFile;
        public ZipEntry entry;
    }

    /**
     * findLibraryEntry.
     *
     * @param context    The application context.
     * @param libs       The supported abis.
     * @param soFileName The library name.
     * @return The zip lib entry.
     */
    public static ZipLibEntry findLibraryEntry(Context context, String[] libs, String soFileName, LibraryLoader libraryLoader) {
        String[] apkPathList = getApkPaths(context);
        for (String apkPath : apkPathList) {
            ZipFile zipFile = null;
            // Opening is attempted up to five times; if every attempt throws, zipFile stays null
            // and this APK is skipped.
            for (int mCount = 0; mCount < 5; mCount++) {
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }
            if (zipFile == null) {
                continue;
            }
            for (int mCount = 0; mCount < 5; mCount++) {
                for (String lib : libs) {
                    // Builds the in-archive path lib/<abi>/<soFileName> with the platform
                    // separator, e.g. abi arm64-v8a and libfoo.so give lib/arm64-v8a/libfoo.so on
                    // Android.
                    String zipPath = "lib" + File.separatorChar + lib + File.separatorChar
                            + soFileName;

                    ZipEntry entry = zipFile.getEntry(zipPath);
                    if (entry != null) {
                        ZipLibEntry libEntry = new ZipLibEntry();
                        libEntry.zipFile = zipFile;
                        libEntry.entry = entry;
                        // The archive is not closed here, so the caller can still read the entry
                        // and becomes responsible for closing zipFile.
                        return libEntry;
                    }
                }
            }
            // Reached only when no ABI matched in this APK, so the archive is released before the
            // next path is tried.
            closeQuietly(zipFile);
        }
        // Null means no APK could be opened or none held the library under any listed ABI.
        return null;
    }

    /**
     * listLibraryNames.
     *
     * @param context The application context.
     * @return The names captured from the matching entries.
     */
    public static String[] listLibraryNames(Context context, String soFileName) {
        StringBuilder regexBuilder = new StringBuilder();
        regexBuilder.append("lib");
        regexBuilder.append(File.separatorChar);
        regexBuilder.append("");
        regexBuilder.append(File.separatorChar);
        regexBuilder.append("");
        regexBuilder.append(File.separatorChar);
        regexBuilder.append(soFileName);

        // The path built above is compiled as a regular expression, and matches() below requires
        // it to cover the whole entry name.
        Pattern pattern = Pattern.compile(regexBuilder.toString());
        // A set removes duplicates when the same name appears in more than one APK.
        Set<String> names = new HashSet<String>();
        String[] apkPaths = getApkPaths(context);
        ZipFile zipFile = null;
        for (String apk : apkPaths) {
            try {
                // An APK that fails to open is skipped without retrying.
                zipFile = new ZipFile(new File(apk), ZipFile.OPEN_READ);
            } catch (IOException e) {
                continue;
            }

            for (Enumeration<? extends ZipEntry> entries = zipFile.entries();
                 entries.hasMoreElements(); ) {
                Matcher matcher = pattern.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    names.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }

        return names.toArray(new String[names.size()]);
    }

    /**
     * Returns sourceDir alone when there are no splits, otherwise an array one longer with
     * sourceDir first and the split paths after it, e.g. two splits give three paths.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();

        String[] splitSourceDirs;
        splitSourceDirs = appInfo.splitSourceDirs;

        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            return new String[]{
                    appInfo.sourceDir
            };
        }

        String[] apkPathList;
        apkPathList = new String[splitSourceDirs.length + 1];
        apkPathList[0] = appInfo.sourceDir;
        System.arraycopy(splitSourceDirs, 0, apkPathList, 1, splitSourceDirs.length);
        return apkPathList;
    }

    /**
     * Null is accepted and ignored, and close failures are dropped so cleanup never throws an
     * IOException.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // Ignore exception
        }
    }
}
