/*
 * Loads a class by a name obtained from Dispatcher, creates an instance with its no-argument
 * constructor, and looks up a public method that takes a Context. Each failure is swallowed and
 * leaves the matching field null.
 */
package app.device;

import android.content.Context;

import java.lang.reflect.Method;

public class ReflectiveServiceLoader {
    public Class cls;
    public Object instance;
    public Method initMethod;

    public ReflectiveServiceLoader(Context context) {
        try {
            cls = Class.forName((String) Dispatcher.call(16777217, 0, 0L, "",
                    new byte[]{}));
            instance = cls.newInstance();
        } catch (Exception e) {
        }
        // If class loading failed, cls is null and this lookup throws, which is caught and leaves
        // initMethod null.
        try {
            initMethod = cls.getMethod(
                    (String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{}),
                    Context.class);
        } catch (Exception e) {
        }
    }
}
