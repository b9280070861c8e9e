// Stands in for the video SDK's event-log lookup (not served, under the package name the code
// gives it): the event-log class once found.
package sdkapplog;

public class AppLogClassHolder {
    public static Class<?> appLogClass;
}
