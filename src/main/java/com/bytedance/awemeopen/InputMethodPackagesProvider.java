/*
 * Handler that ignores all its arguments and builds an input-method string from the application
 * context held in AppContextHolder, returning null while that context is unset.
 */
package com.bytedance.awemeopen;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.device.AppContextHolder;
import app.device.HandlerRegistry;

public final class InputMethodPackagesProvider extends HandlerRegistry.Handler {
    // Joins the default input method with the package names of all installed input methods.
    @Override
    public Object handle(int code, long value, String str, Object obj) {
        Context context = AppContextHolder.shared.context;
        if (context == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(AoViewUtils.getDefaultInputMethodId(context));
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            for (InputMethodInfo inputMethodInfo : inputMethodManager.getInputMethodList()) {
                String packageName = inputMethodInfo.getPackageName();
                // Empty names are skipped, as are names already contained anywhere in the text,
                // including inside the default id; each remaining name follows the [<!>]
                // separator.
                if (!TextUtils.isEmpty(packageName) && sb.indexOf(packageName) < 0) {
                    sb.append("[<!>]");
                    sb.append(packageName);
                }
            }
            return sb.toString();
        } catch (Throwable unused) {
            return sb.toString();
        }
    }
}
