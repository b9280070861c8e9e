package ad.util;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

/**
 * A loader of one of GDT's full-screen ads: the ad it holds once loaded, which its ready check
 * asks.
 */
public abstract class AoToast {
    public LiteAbstractAD liteAd;

    public abstract void loadAd(Context context);
}
