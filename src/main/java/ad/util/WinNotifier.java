/*
 * Reports a bidding win from the holder's banner view, sending the holder's cpm truncated to an
 * int, so 150.9 becomes 150.
 */
package ad.util;

public final class WinNotifier implements Runnable {
  public final FeedLoader.BannerHolder holder;

  public WinNotifier(FeedLoader.BannerHolder holder) {
    this.holder = holder;
  }

  public final void run() {
    holder.bannerView.sendWinNotification((int) holder.getCpm());
  }
}
