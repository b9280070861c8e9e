/*
 * Reports the outcome of starting the GDT SDK to the configuration. It passes status 1 on success
 * or 0 on failure, together with the captured start time and the completion time.
 */
package ad.util;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtInitListener implements GDTAdSdk.OnStartListener {
  public final GdtAdapterConfiguration config;
  public final long startTime;

  public GdtInitListener(GdtAdapterConfiguration config, long startTime) {
    this.config = config;
    this.startTime = startTime;
  }

  public final void onStartFailed(Exception exception) {
    // The exception itself is not passed on, only the 0 status and the timing.
    config.notifyInitTime(0, startTime, System.currentTimeMillis());
  }

  public final void onStartSuccess() {
    config.notifyInitTime(1, startTime, System.currentTimeMillis());
  }
}
