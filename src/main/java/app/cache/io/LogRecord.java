/*
 * Plain holder for a log entry's tags, title, message and two flags.
 */
package app.cache.io;

public final class LogRecord {
    public boolean first = false;
    public boolean isNormalTask = false;
    public String[] tags;
    public String title;
    public String message;
}
