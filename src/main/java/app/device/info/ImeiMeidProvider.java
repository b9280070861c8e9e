/*
 * Collects per-slot MEID and IMEI values as a JSON array string on API level 26 and above when the
 * phone-state permission is granted, and returns null otherwise. The loop runs over slot indices 0
 * to the active subscription count minus one. For each slot it asks TelephonyManager for each
 * identifier separately, so one failing call does not drop the other. Each array entry comes from
 * PermissionChecker.slotInfo, given the slot index, the value and a type label.
 */
package app.device.info;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import app.monitor.AppLogger;
import app.monitor.DeviceInfoProvider.InfoProvider;

import org.json.JSONArray;

public final class ImeiMeidProvider implements InfoProvider {
    public final Context context;

    public ImeiMeidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getInfo() {
        // The slot-indexed getMeid and getImei calls are used only at API 26 or higher.
        if (Build.VERSION.SDK_INT >= 26) {
            Context context = this.context;
            if (PermissionChecker.isGranted(context)) {
                AppLogger.log("[DeviceMeta&READ_PHONE_STATE] Try to get imei and meid info.");
                // The active subscription count serves as the slot count, so with one active SIM
                // only slot 0 is queried and the array holds at most two entries.
                int subscriptionCount = SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
                JSONArray ids = new JSONArray();
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                for (int i = 0; i < subscriptionCount; i++) {
                    // Failures for a single slot are skipped silently
                    try {
                        String meid = manager.getMeid(i);
                        ids.put(PermissionChecker.slotInfo(i, meid, "meid"));
                    } catch (Throwable ignore) {
                    }
                    try {
                        String imei = manager.getImei(i);
                        ids.put(PermissionChecker.slotInfo(i, imei, "imei"));
                    } catch (Throwable ignore) {
                    }
                }
                // With no active subscription the loop never runs and this returns "[]", not null.
                return ids.toString();
            }

        }
        return null;
    }
}
