/*
 * Callback for reporting a failure as a tag plus the Throwable behind it.
 */
package applog.api;

public interface ErrorLogger {
    void log(String tag, Throwable th);
}
