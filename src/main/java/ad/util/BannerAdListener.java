/*
 * Relays a banner view's callbacks to its holder. Interaction events go to the holder's mGMAd,
 * while the first load outcome, success or failure, is reported once to the feed loader's
 * adLoader. The holder's notified flag is shared by onADReceive and onNoAD, so whichever arrives
 * first wins and later load callbacks are dropped.
 */
package ad.util;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public final class BannerAdListener implements UnifiedBannerADListener {
  public final FeedLoader.BannerHolder holder;

  public BannerAdListener(FeedLoader.BannerHolder holder) {
    this.holder = holder;
  }

  public final void onADClicked() {
    // Event callbacks do nothing until mGMAd is set. Each one builds a fresh array with its own
    // code and passes it to apply.
    if (holder.mGMAd != null) {
      SparseArray<Object> param = new SparseArray<>();
      androidx.constraintlayout.core.state.b_2.c(1009, param, -99999987, -99999985, Void.class);
      holder.mGMAd.apply(param);
    }
  }

  public final void onADClosed() {
    if (holder.mGMAd != null) {
      SparseArray<Object> param = new SparseArray<>();
      androidx.constraintlayout.core.state.b_2.c(1014, param, -99999987, -99999985, Void.class);
      holder.mGMAd.apply(param);
    }
  }

  public final void onADExposure() {
    if (holder.mGMAd != null) {
      SparseArray<Object> param = new SparseArray<>();
      androidx.constraintlayout.core.state.b_2.c(1008, param, -99999987, -99999985, Void.class);
      holder.mGMAd.apply(param);
    }
  }

  public final void onADLeftApplication() {
    if (holder.mGMAd != null) {
      SparseArray<Object> param = new SparseArray<>();
      androidx.constraintlayout.core.state.b_2.c(1016, param, -99999987, -99999985, Void.class);
      holder.mGMAd.apply(param);
    }
  }

  public final void onADReceive() {
    if (!holder.notified) {
      holder.notified = true;
      if (holder.bannerView != null) {
        if (holder.feedLoader.adLoader.isClientBidding()) {
          int ecpm = holder.bannerView.getECPM();
          // Under client bidding the banner's eCPM becomes the price, with zero or negative values
          // clamped to 0.0. For example, -1 becomes 0.0 and 150 becomes 150.0.
          holder.setCpm(ecpm > 0 ? ecpm : 0.0);
        } else if (holder.feedLoader.adLoader.isMultiBidding())
          holder.setCpmLevel(holder.bannerView.getECPMLevel());
      }
      // Success is reported even when bannerView is null, in which case no price or level is set.
      holder.feedLoader.adLoader.notifyAdSuccess(holder, holder.mGMAd);
    }
  }

  public final void onNoAD(AdError error) {
    if (!holder.notified) {
      // A null error is reported as code -1 with the fixed message.
      holder.notified = true;
      holder.feedLoader.adLoader.notifyAdFailed(
              error != null ? error.getErrorCode() : -1,
              error != null ? error.getErrorMsg() : "位置错误");
    }
  }
}
