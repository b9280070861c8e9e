/*
 * Passes the shared context, `str` and `obj`'s string form to `a_2.a`, and maps its boolean answer
 * to a string or null.
 */
package app.device;

import com.bytedance.awemeopen.x_2.b_2.a_2;

public final class PermissionCheckHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        boolean copied = false;
        try {
            // A null `obj` throws inside the try and is handled like a false answer.
            copied = a_2.a(AppContextHolder.shared.context, str, obj.toString());
        } catch (Throwable e) {
            String tag = (String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{});
            copied = false;
        }
        // True returns a fixed string fetched from `NativeBridge`; false or any exception returns
        // null.
        return copied ? (String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}) : null;
    }
}
