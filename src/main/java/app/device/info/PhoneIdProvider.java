/*
 * Returns the TelephonyManager device id when the phone-state permission is granted. It returns
 * null when the check fails or the call throws, and logs the attempt and any error.
 */
package app.device.info;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.monitor.AppLogger;
import app.monitor.DeviceInfoProvider.InfoProvider;

public final class PhoneIdProvider implements InfoProvider {
    public final Context context;

    public PhoneIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getInfo() {
        Context context = this.context;
        if (PermissionChecker.isGranted(context)) {
            AppLogger.log("[DeviceMeta&READ_PHONE_STATE] Try to get device id.");
            try {
                // Any throwable from the service lookup or the call is logged and falls through to
                // return null.
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Throwable e) {
                AppLogger.error(e);
            }
        }
        return null;
    }
}
