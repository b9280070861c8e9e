/*
 * Accepts file names that start with the configured prefix, for use with File.list or
 * File.listFiles; e.g. prefix lib accepts libfoo.so but not foo.so.
 */
package app.device;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(this.prefix);
    }
}
