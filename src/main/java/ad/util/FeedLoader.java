package ad.util;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderImpl;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/**
 * A loader of GDT's banner and native ads: the request's loader side, and the holders of what it
 * loaded, each with the host's ad object that events go to.
 */
public abstract class FeedLoader {
    public final MediationAdLoaderImpl adLoader;

    public FeedLoader(MediationAdLoaderImpl adLoader) {
        this.adLoader = adLoader;
    }

    public abstract void loadAd(Context context, MediationAdSlotValueSet slotValues);

    public static class BannerHolder {
        public final FeedLoader feedLoader;
        public UnifiedBannerView bannerView;
        public Function<SparseArray<Object>, Object> mGMAd;
        public boolean notified;
        private double cpm;
        private String cpmLevel;

        public BannerHolder(FeedLoader feedLoader) {
            this.feedLoader = feedLoader;
        }

        public double getCpm() {
            return cpm;
        }

        public void setCpm(double cpm) {
            this.cpm = cpm;
        }

        public void setCpmLevel(String cpmLevel) {
            this.cpmLevel = cpmLevel;
        }

        /** What the host shows: the banner's view. */
        public Object buildResult() {
            return bannerView;
        }
    }

    public static class NativeHolder {
        public Function<SparseArray<Object>, Object> mGMAd;
    }
}
