/*
 * Runs the GDT manager's open-or-install-app dialog with a listener bound to the owning
 * configuration, returning the SDK's int result as the call value.
 */
package ad.util;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.concurrent.Callable;

import listener.OpenAppDialogListener;

public final class AppDialogCall implements Callable {
  public final GdtAdapterConfiguration owner;

  public AppDialogCall(GdtAdapterConfiguration owner) {
    this.owner = owner;
  }

  public final Object call() {
    owner.getClass();
    int result;
    try {
      result =
              GDTAdSdk.getGDTAdManger()
                      .showOpenOrInstallAppDialog(new OpenAppDialogListener(owner));
    } catch (Throwable e) {
      e.printStackTrace();
      // Any throwable from the SDK call is printed and reported as 0 instead of being propagated.
      result = 0;
    }
    return result;
  }
}
