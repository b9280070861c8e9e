package ad.gdt.bridge;

import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/**
 * A loaded GDT interstitial as handed to the mediation host: the ad the host shows, and the host's
 * callback that its display events go to.
 */
public final class InterstitialAdHolder {
    public UnifiedInterstitialAD ad;
    public Function<SparseArray<Object>, Object> callback;
}
