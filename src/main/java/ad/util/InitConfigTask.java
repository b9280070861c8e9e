/*
 * Hands the stored mediation init config to the owner's initSdk, so SDK initialization runs on
 * whatever thread executes this Runnable.
 */
package ad.util;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

public final class InitConfigTask implements Runnable {
  public final GdtAdapterConfiguration owner;
  public final MediationInitConfig initConfig;

  public InitConfigTask(GdtAdapterConfiguration owner, MediationInitConfig initConfig) {
    this.owner = owner;
    this.initConfig = initConfig;
  }

  public final void run() {
    owner.initSdk(initConfig);
  }
}
