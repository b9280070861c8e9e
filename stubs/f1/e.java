// Stand-in for the logcat dump of the APMInsight crash SDK (a vendor SDK that is not served), under
// the shrunk name the code calls: a(count, level, tag) gives the file that holds the dump. On the
// JVM there is no logcat to read, so the file is created empty in the app's cache dir.
package f1;

import java.io.File;
import java.io.IOException;

public final class e {
    private e() {
    }

    public static File a(int dumpCount, int level, String tag) throws IOException {
        File file = new File(com.apm.insight.f.a.getCacheDir(), "logcat_" + tag + ".txt");
        new java.io.FileOutputStream(file).close();
        return file;
    }
}
