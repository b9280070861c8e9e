package com.bytedance.awemeopen;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import app.device.AppContextHolder;
import app.device.HandlerRegistry;
import app.device.StringUtils;

/**
 * Same lookup pattern as TelephonyInfoProvider, but the default is null, so a failed lookup passes
 * null to StringUtils.sanitize.
 */
public final class TelephonyNullableInfoProvider extends HandlerRegistry.Handler {
  @Override
  public Object handle(int idx, long flags, String item, Object data) {
    Context context = AppContextHolder.shared.context;
    String result = null;
    try {
      TelephonyManager manager = (TelephonyManager) context.getSystemService(
        Context.TELEPHONY_SERVICE);
      if (manager == null) {
        throw new NullPointerException("null TM");
      }

      // The name is decoded from hex at run time, and the method is made accessible before it is
      // invoked.
      Method method = manager.getClass().getDeclaredMethod(new String(
        DisplayUtils.ScreenInfo.PopUtils.hexToBytes("676574537562736372696265724964")));
      method.setAccessible(true);
      result = (String) method.invoke(manager);
    } catch (Throwable e) {
      // keep the default value on any failure
    }

    return StringUtils.sanitize(result);
  }
}
