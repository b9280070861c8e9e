/*
 * Chooses which identifier client binds and reports through the owner's listener by comparing
 * Build.MANUFACTURER against a series of fixed vendor names. At most one client runs per
 * execution. Some vendors and property checks end the task with no client, and every failure is
 * swallowed, so the callback may never be called.
 */
package app.device;

import android.content.Context;
import android.os.Build;

public class VendorCheckTask implements Runnable {
  /**
   * Supplies the callback, read as owner.listener when run executes.
   */
  public final OaidHelper owner;
  public final Context context;

  public VendorCheckTask(OaidHelper owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  // Picks the identifier client that matches the device manufacturer.
  @Override
  public final void run() {
    OaidHelper helper = owner;
    boolean matchesFirstVendor;
    try {
      String vendorName = (String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {});
      // The manufacturer is upper-cased before the comparison, so the fixed names must be upper
      // case to match; the second toUpperCase changes nothing.
      matchesFirstVendor = vendorName.equals(Build.MANUFACTURER.toUpperCase().toUpperCase());
    } catch (Throwable e) {
      // If the first name lookup fails, no client is tried.
      return;
    }
    OaidHelper.IdCallback callback = helper.listener;
    Context appContext = context;
    if (matchesFirstVendor) {
      try {
        new ServiceIdBinder(appContext).bindAndRead(callback);
      } catch (Throwable e) {
      }
      // This vendor returns here whether or not the binding produced a result.
      return;
    }
    try {
      String vendorName = (String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {});
      String deviceManufacturer = Build.MANUFACTURER;
      if (vendorName.equals(deviceManufacturer.toUpperCase().toUpperCase())) {
        new OaidServiceBinder(appContext).bindAndFetch(callback);
      } else if (((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}))
              .equals(deviceManufacturer.toUpperCase().toUpperCase())
          || ((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}))
              .equals(deviceManufacturer.toUpperCase().toUpperCase())) {
        new DeviceIdClient(appContext).bindAndFetch(callback);
      } else {
        // These vendors, or a true isVendorProperty, end the task without binding any client.
        if (((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}))
                .equals(deviceManufacturer.toUpperCase().toUpperCase())
            || ((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}))
                .equals(deviceManufacturer.toUpperCase().toUpperCase())
            || OaidHelper.isVendorProperty()
            || ((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}))
                .equals(deviceManufacturer.toUpperCase().toUpperCase())) {
          return;
        }
        if (OaidHelper.isNotVendorProperty()) {
          return;
        }
        if (((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}))
            .equals(deviceManufacturer.toUpperCase().toUpperCase())) {
          return;
        }
        // Only these two names reach OaidServiceClient; a manufacturer matching none of the checks
        // ends with no callback.
        if (((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}))
                .equals(deviceManufacturer.toUpperCase().toUpperCase())
            || ((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}))
                .equals(deviceManufacturer.toUpperCase().toUpperCase())) {
          new OaidServiceClient(appContext).bindAndFetch(callback);
        }
      }
    } catch (Throwable e) {
    }
  }
}
