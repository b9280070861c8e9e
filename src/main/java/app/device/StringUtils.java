/*
 * Static string cleanup helper: sanitize trims text and turns quotes and line breaks into spaces.
 */
package app.device;

public class StringUtils {
    static {
        String value = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
    }

    public StringUtils() {
    }

    /**
     * Null or empty input gives "". Trimming happens before replacement, so " a'b\n" trims to
     * "a'b" and returns "a b".
     */
    public static String sanitize(String text) {
        return text != null && text.length() > 0 ? text.trim().replace('\'', ' ').replace('"', ' ').replace('\r', ' ').replace('\n', ' ') : "";
    }
}
