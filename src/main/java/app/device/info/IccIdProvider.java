/*
 * Reports the ICCIDs of the active SIM subscriptions as one comma-separated string. It returns
 * null when the phone-state permission check fails, when no subscription is active, or when the
 * lookup throws before the array is created. getInfo checks PermissionChecker.isGranted before
 * asking SubscriptionManager, and logs the attempt and any error through AppLogger.
 */
package app.device.info;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import java.util.List;

import app.monitor.AppLogger;
import app.monitor.DeviceInfoProvider.InfoProvider;

public final class IccIdProvider implements InfoProvider {
    public final Context context;

    public IccIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getInfo() {
        Context context = this.context;
        String[] iccIds = null;
        try {
            if (PermissionChecker.isGranted(context)) {
                SubscriptionManager manager = SubscriptionManager.from(context);
                try {
                    AppLogger.log("[DeviceMeta&READ_PHONE_STATE] Try to get active subscription info list.");
                    List<SubscriptionInfo> infoList = manager.getActiveSubscriptionInfoList();
                    // A null or empty list returns null straight away, not an empty string.
                    if (infoList == null || infoList.isEmpty()) return null;
                    iccIds = new String[infoList.size()];
                    for (int i = 0; i < infoList.size(); i++) {
                        iccIds[i] = infoList.get(i).getIccId();
                    }
                } catch (Throwable e) {
                    AppLogger.error(e);
                }
            }
        } catch (Throwable e) {
            AppLogger.error(e);
        }
        // With two active subscriptions whose ICCIDs are A and B, this yields "A,B".
        return iccIds != null ? TextUtils.join(",", iccIds) : null;
    }
}
