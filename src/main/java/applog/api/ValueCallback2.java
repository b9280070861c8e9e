/*
 * Receives a timestamp and a string value; registered and removed through the AppLogApi
 * value-callback methods.
 */
package applog.api;

public interface ValueCallback2 {

    void onValueReady(long timeStamp, String value);
}
