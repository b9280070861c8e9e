/*
 * Reports whether the device is charging by reading the current sticky battery broadcast and
 * mapping its status extra to 1 when the status is 2 or 5, to 0 for any other status, and to -1
 * when no broadcast is returned.
 */
package app.device;

import android.content.Intent;
import android.content.IntentFilter;

public final class ChargingStateProbe extends HandlerRegistry.Handler {
  @Override
  public final Object handle(int code, long number, String text, Object argument) {
    // A null receiver only fetches the last sticky intent matching the filter and does not
    // subscribe to later broadcasts.
    Intent batteryIntent = BatteryTracker.getInstance(AppContextHolder.shared.context)
        .context.registerReceiver(
            null,
            new IntentFilter((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {})));
    int chargeState = -1;
    if (batteryIntent != null) {
      int batteryStatus = batteryIntent.getIntExtra(
          (String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}),
          -1);
      boolean isCharging;
      if (batteryStatus == 2 || batteryStatus == 5) {
        isCharging = true;
      } else {
        isCharging = false;
      }
      chargeState = isCharging ? 1 : 0;
    }
    return chargeState;
  }
}
