/*
 * Sends a loss notification from the holder's banner view with the stored reason. The holder's
 * bannerView must be non-null when this runs.
 */
package ad.util;

public final class LossNotifier implements Runnable {
  public final FeedLoader.BannerHolder holder;
  public final int lossReason;

  public LossNotifier(FeedLoader.BannerHolder holder, int lossReason) {
    this.holder = holder;
    this.lossReason = lossReason;
  }

  public final void run() {
    holder.bannerView.sendLossNotification(0, lossReason, null);
  }
}
