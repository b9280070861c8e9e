/*
 * Invokes a public no-argument method found by class and method names from `NativeBridge`. It
 * returns the `Long` result, or null when lookup, invocation or the cast fails.
 */
package app.device;

import java.lang.reflect.Method;

public final class ReflectiveLongHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        try {
            Method method = Class.forName((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{})).getMethod((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}), new Class[0]);
            if (method != null) {
                // A null receiver works only for a static method. `getMethod` also finds public
                // methods inherited from superclasses.
                return (Long) method.invoke(null, new Object[0]);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
