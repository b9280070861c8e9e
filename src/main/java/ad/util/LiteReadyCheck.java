/*
 * Reports the ready status of the owner's liteAd, read when call runs. It returns not ready when
 * the ad is null or isValid returns false, and ready otherwise.
 */
package ad.util;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class LiteReadyCheck implements Callable {
  public final AoToast owner;

  public LiteReadyCheck(AoToast owner) {
    this.owner = owner;
  }

  public final Object call() {
    LiteAbstractAD liteAd = owner.liteAd;
    return liteAd != null && liteAd.isValid() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
  }
}
