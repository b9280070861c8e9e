/*
 * Reports whether the device currently has a connected network, returning Boolean.FALSE whenever
 * the answer cannot be obtained. The system service and both methods are looked up by names from
 * NativeBridge.call and invoked through reflection.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

public final class NetworkStateChecker extends HandlerRegistry.Handler2 {

    @Override
    public final Object handle(int code, long value, String key, Object param) {
        Context ctx = AppContextHolder.shared.context;
        // Without a stored application context there is nothing to query.
        if (ctx == null) return Boolean.FALSE;
        try {
            ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(
                    (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
            Method m1 = manager.getClass().getDeclaredMethod(
                    (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
            m1.setAccessible(true);
            NetworkInfo info = (NetworkInfo) m1.invoke(manager);
            // A null info object means no active network was returned.
            if (info == null) return Boolean.FALSE;
            Method m2 = info.getClass().getDeclaredMethod(
                    (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
            m2.setAccessible(true);
            // 结果为 null 时按未连接处理
            boolean connected = (Boolean) m2.invoke(info);
            return connected;
        } catch (Throwable th) {
        }
        // Reached after any failure caught above, such as a missing method, a failed cast, or a
        // null result that cannot be unboxed.
        return Boolean.FALSE;
    }
}
