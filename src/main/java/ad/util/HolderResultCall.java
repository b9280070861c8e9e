/*
 * Defers to the holder's buildResult, so the result is computed when call runs rather than when
 * this object is built.
 */
package ad.util;

import java.util.concurrent.Callable;

public final class HolderResultCall implements Callable {
  public final FeedLoader.BannerHolder holder;

  public HolderResultCall(FeedLoader.BannerHolder holder) {
    this.holder = holder;
  }

  public final Object call() {
    return holder.buildResult();
  }
}
