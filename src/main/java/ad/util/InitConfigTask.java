package ad.util;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/**
 * Defers owner.initSdk with a fixed config so it can run later or on another thread.
 */
public final class InitConfigTask implements Runnable {
  public final PrivacyClickableSpan owner;
  public final MediationInitConfig initConfig;

  public InitConfigTask(PrivacyClickableSpan owner, MediationInitConfig initConfig) {
    this.owner = owner;
    this.initConfig = initConfig;
  }

  public final void run() {
    owner.initSdk(initConfig);
  }
}
