/*
 * Reports whether the holder's banner can be shown, returning the mediation ready status when
 * called.
 */
package ad.util;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerReadyCheck implements Callable {
  public final FeedLoader.BannerHolder holder;

  public BannerReadyCheck(FeedLoader.BannerHolder holder) {
    this.holder = holder;
  }

  public final Object call() {
    UnifiedBannerView bannerView = holder.bannerView;
    // A banner that was never created counts as not ready, the same as one whose isValid returns
    // false.
    return bannerView != null && bannerView.isValid() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
  }
}
