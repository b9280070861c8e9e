package com.bytedance.awemeopen;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import app.device.AppContextHolder;
import app.device.HandlerRegistry;
import app.device.StringUtils;

/**
 * Reads a string from TelephonyManager by reflection and returns it through StringUtils.sanitize.
 */
public final class TelephonyInfoProvider extends HandlerRegistry.Handler {

    @Override
    public Object handle(int idx, long flags, String item, Object data) {
        Context context = AppContextHolder.shared.context;
        String result = "";
        // Any failure, such as a missing service, a missing method or a denied call, leaves result
        // at its initial value.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                throw new NullPointerException("null TM");
            }
            // The method name is decoded from hex at run time. setAccessible allows the call even
            // when the method is not public.
            Method method = manager.getClass().getDeclaredMethod(new String(DisplayUtils.ScreenInfo.PopUtils.hexToBytes("6765744465766963654964")));
            method.setAccessible(true);
            result = (String) method.invoke(manager);
        } catch (Throwable e) {
            // keep the default value on any failure
        }
        return StringUtils.sanitize(result);
    }
}
