/*
 * Handler that returns true only when the looked-up system service is a non-null TelephonyManager
 * whose SIM state is 5. Otherwise it returns false.
 */
package app.device;

import android.telephony.TelephonyManager;

public final class SimStateChecker extends HandlerRegistry.Handler {
    @Override
    public final Object handle(int code, long value, String key, Object argument) {
        TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.shared.context.getApplicationContext().getSystemService((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
        // 5 is TelephonyManager.SIM_STATE_READY
        return telephonyManager != null && telephonyManager.getSimState() == 5 ? true : false;
    }
}
