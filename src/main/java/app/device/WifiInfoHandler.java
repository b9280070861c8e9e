/*
 * Returns one integer property of the current Wi-Fi connection as a trimmed decimal string, read
 * through a reflectively found no-argument method on `WifiInfo`. Two gates come first. A null from
 * `a_2.a()`, or an exception from it, returns a `NativeBridge` string at once. A false `a_2.b()`
 * skips the read. A failed read or an empty result gives another `NativeBridge` fallback string.
 */
package app.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.bytedance.awemeopen.x_2.b_2.a_2;

import java.lang.reflect.Method;

public final class WifiInfoHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        Context context = AppContextHolder.shared.context;
        try {
            if (a_2.a() == null) {
                return (String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{});
            }
        } catch (Throwable e) {
            return (String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{});
        }
        String result = null;
        try {
            if (a_2.b()) {
                // The `WifiManager` is looked up through the application context, not the stored
                // context directly.
                WifiInfo connectionInfo = ((WifiManager) context.getApplicationContext().getSystemService((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}))).getConnectionInfo();
                // `getDeclaredMethod` sees only methods declared on the exact runtime class of
                // `connectionInfo`.
                Method declaredMethod = connectionInfo.getClass().getDeclaredMethod(new String(a_2.a((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}))), new Class[0]);
                declaredMethod.setAccessible(true);
                // The boxed `Integer` becomes plain decimal text; for example, 5 gives "5".
                result = Integer.toString(((Integer) declaredMethod.invoke(connectionInfo, new Object[0])).intValue());
            }
        } catch (Throwable ignored) {
        }
        // `result` is null whenever the gate or the read fails, which selects the fallback.
        return TextUtils.isEmpty(result) ? (String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}) : result.trim();
    }
}
