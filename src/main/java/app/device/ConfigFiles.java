/*
 * Provides static helpers for reading small text files and string maps: a trimmed lookup in a map,
 * a filename filter, a first-line reader, and a reader that turns a file's lines into key/value
 * pairs. All of the string constants, the filter's regular expression, the fallback strings, and
 * the path and separator used by readConfigMap are obtained through NativeBridge.a. The nine
 * fields get theirs at class initialization, and the rest get theirs at call time. Each reader
 * swallows any Throwable and closes its readers in finally, so callers get a fallback value
 * instead of an exception.
 */
package app.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.HashMap;
import java.util.regex.Pattern;

public class ConfigFiles
{
    /**
     * The nine textValue fields are filled once during class initialization by the same bridge
     * call, so their contents are not fixed in this code.
     */
    public static final String textValue1 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});

    public static final String textValue2 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});

    public static final String textValue3 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
    public static final String textValue4 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});

    public static final String textValue5 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});

    public static final String textValue6 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
    public static final String textValue7 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
    public static final String textValue8 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
    public static final String textValue9 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});

    /**
     * Returns "" when the key is absent, when it maps to null, or when the lookup or cast throws
     * (for example a null map or a non-String value); otherwise it returns the value trimmed, e.g.
     * "  on " gives "on".
     */
    public static String lookupOrEmpty(String key, HashMap params)
    {
        String ret = null;
        try {
            ret = (String) params.get(key);
        } catch (Throwable t) {}
        return(ret == null ? "" : ret.trim());
    }

    /**
     * One shared filter instance; accept reads no fields, so the instance carries no state between
     * calls.
     */
    public static final FileNamePatternFilter nameFilter = new FileNamePatternFilter();

    static class FileNamePatternFilter implements FileFilter
    {
        public final boolean accept(File f)
        {
            // The pattern is fetched again for every file, and Pattern.matches must match the
            // whole name, not just a part of it.
            return Pattern.matches((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), f.getName());
        }
    }

    public static String readFirstLine(String path)
    {
        String ret = null;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            File fn = new File(path);
            // A missing file returns the bridge-supplied fallback string directly, without
            // trimming.
            if (!fn.exists()) return (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
            fr = new FileReader(fn);
            br = new BufferedReader(fr);
            String line = br.readLine();
            ret = line;
        } catch (Throwable t) {
        } finally {
            if (br != null) try { br.close(); } catch (Throwable t) {}
            if (fr != null) try { fr.close(); } catch (Throwable t) {}
        }
        // An empty file (readLine gives null) and any read failure both fall back to the
        // bridge-supplied string; a line that was read is trimmed, so " 42 " yields "42".
        return (ret == null ? (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) : ret.trim());
    }

    public static HashMap<String,String> readConfigMap()
    {
        HashMap<String,String> ret = new HashMap<String,String>();
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            br = new BufferedReader(fr);
            for (;;) {
                String line = br.readLine();
                if (line == null) break;
                // A limit of 2 splits only at the first separator match, so the value keeps any
                // later separators; a line with no separator gives one word and is skipped.
                String[] words = line.split((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), 2);
                if (words.length < 2) continue;
                String key = words[0].trim();
                String value = words[1].trim();
                // The first occurrence wins: a repeated key keeps the value from its earliest
                // line, since stored values are trimmed strings and never null.
                if (ret.get(key) != null) continue;
                ret.put(key, value);
            }
        } catch (Throwable t) {
        } finally {
            if (br != null) try { br.close(); } catch (Throwable t) {}
            if (fr != null) try { fr.close(); } catch (Throwable t) {}
        }
        // After an open or read failure the map holds whatever lines were parsed before it,
        // possibly none.
        return(ret);
    }

}
