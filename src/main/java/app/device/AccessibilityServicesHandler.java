/*
 * Builds JSON array text describing the accessibility services reported by the system
 * accessibility manager. The manager comes from the shared application context. A no-argument
 * method on the manager's runtime class is looked up by name and invoked reflectively, and each
 * `AccessibilityServiceInfo` it returns becomes one JSON object holding its event types and id. A
 * failure in lookup, invocation or one entry's serialization gives a shorter or empty array
 * instead of an exception.
 */
package app.device;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccessibilityServicesHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        Context context = AppContextHolder.shared.context;
        JSONArray array = new JSONArray();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}));
        if (accessibilityManager != null) {
            Class<?> cls = accessibilityManager.getClass();
            List list = null;
            try {
                // `getDeclaredMethod` finds only methods declared on the exact runtime class, not
                // inherited ones. A missing method lands in the catch and leaves `list` null.
                Method declaredMethod = cls.getDeclaredMethod((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}), new Class[0]);
                if (declaredMethod != null) {
                    list = (List) declaredMethod.invoke(accessibilityManager, new Object[0]);
                }
            } catch (Throwable ignored) {
            }
            // A null or empty list skips straight to returning the text of an empty array, "[]".
            if (list != null && list.size() != 0) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    AccessibilityServiceInfo accessibilityServiceInfo = (AccessibilityServiceInfo) it.next();
                    JSONObject object = new JSONObject();
                    try {
                        // If either `put` throws, that service is dropped and the loop moves on to
                        // the next entry.
                        object.put((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}), accessibilityServiceInfo.eventTypes);
                        object.put((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}), accessibilityServiceInfo.getId());
                        array.put(object);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return array.toString();
    }
}
