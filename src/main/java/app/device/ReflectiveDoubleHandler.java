/*
 * Loads a class whose name comes from `NativeBridge` passed through `a_2.a`, and constructs it
 * with the app context. It then calls a one-String-argument method on that instance reflectively.
 * The `Double` result is returned truncated to an int, as a decimal string.
 */
package app.device;

import android.content.Context;

import com.bytedance.awemeopen.x_2.b_2.a_2;

import java.lang.reflect.Method;

public final class ReflectiveDoubleHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        Context context = AppContextHolder.shared.context;
        // Stays 0.0 when any reflective step throws, so the fallback answer is "0".
        double result = 0.0d;
        try {
            Class<?> cls = Class.forName(new String(a_2.a((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}))));
            Object instance = cls.getConstructor(Context.class).newInstance(context);
            Method declaredMethod = cls.getDeclaredMethod(new String(a_2.a((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}))), String.class);
            // Lets the call reach a declared method even if it is not public.
            declaredMethod.setAccessible(true);
            result = ((Double) declaredMethod.invoke(instance, new String(a_2.a((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}))))).doubleValue();
        } catch (Throwable ignored) {
        }
        // The `(int)` cast truncates toward zero: 3.9 gives "3", -2.7 gives "-2", and NaN gives
        // "0".
        return Integer.toString((int) result);
    }
}
