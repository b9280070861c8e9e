/*
 * Forwards native ad exposure and click callbacks to the holder's mGMAd, each as a fresh array
 * carrying its own code. Error and status-change callbacks are ignored.
 */
package ad.util;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdListener implements NativeADEventListener {
  public final FeedLoader.NativeHolder holder;

  public NativeAdListener(FeedLoader.NativeHolder holder) {
    this.holder = holder;
  }

  public final void onADError(AdError error) {}

  public final void onADExposed() {
    // Nothing is forwarded until mGMAd has been set on the holder.
    if (holder.mGMAd != null) {
      SparseArray<Object> param = new SparseArray<>();
      androidx.constraintlayout.core.state.b_2.c(1008, param, -99999987, -99999985, Void.class);
      holder.mGMAd.apply(param);
    }
  }

  public final void onADStatusChanged() {}

  public final void onADClicked() {
    if (holder.mGMAd != null) {
      SparseArray<Object> param = new SparseArray<>();
      androidx.constraintlayout.core.state.b_2.c(1009, param, -99999987, -99999985, Void.class);
      holder.mGMAd.apply(param);
    }
  }
}
