/*
 * Adapts one SDK unified interstitial ad to a mediation layer that drives it through numeric
 * action codes. Both entry points dispatch the same codes to the same methods: applyFunction reads
 * arguments from a SparseArray and call reads them from a ValueSet. Those methods are createAd,
 * the three video setters, loadAd, and a global extra-user-data setting. createAd must run first
 * with an Activity, because every later step does nothing while ad is null. loadAd stores a load
 * callback, which the listener uses to report a receive or a failure; after a receive, display
 * events go instead to the callback on adHolder.
 */
package ad.gdt.bridge;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.BaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.BridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.jallenia.videoduoduo.util.AppCommonUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.function.Function;

import ad.util.MainThreadHelper;

public final class GdtInterstitialBridge extends BaseFunction implements Bridge {
    /**
     * Built by createAd and null until then; it also stays null if the context was not an
     * Activity, in which case the setters and loadAd silently do nothing.
     */
    public UnifiedInterstitialAD ad;
    /**
     * Replaced by each loadAd; onADReceive and onNoAD report through it and stay silent while it
     * is null.
     */
    public Function<SparseArray<Object>, Object> callback;
    /**
     * Created on the first receive and reused for every later receive; the display handlers read
     * its callback field, so events arriving before a successful receive are dropped.
     */
    public InterstitialAdHolder adHolder;

    /**
     * Given to the SDK when the ad is built; it reads the bridge fields when each event fires, so
     * a callback set by a later loadAd is the one that gets used.
     */
    public final UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            AppCommonUtils.logDebug("adn onADReceive");
            GdtInterstitialBridge bridge = GdtInterstitialBridge.this;
            if (bridge.callback != null) {
                // the holder is created once and handed to the mediation layer with the load result
                if (bridge.adHolder == null) {
                    UnifiedInterstitialAD ad = bridge.ad;
                    InterstitialAdHolder holder = new InterstitialAdHolder();
                    holder.ad = ad;
                    bridge.adHolder = holder;
                }
                // The result map carries code 60008 under key -99999987, an explicit null under
                // -99999985 and the holder under 50005; onNoAD keeps the same layout but sends
                // 60001 and puts the wrapped error under 50006.
                SparseArray<Object> params = new SparseArray<>();
                params.put(-99999987, 60008);
                params.put(-99999985, null);
                params.put(50005, bridge.adHolder);
                bridge.callback.apply(params);
            }
        }
        // onVideoCached, onRenderSuccess and onRenderFail report nothing to either callback.
        @Override
        public void onVideoCached() {
        }

        @Override
        public void onNoAD(AdError adError) {
            AppCommonUtils.logDebug("adnOnError adError = " + adError);
            GdtInterstitialBridge bridge = GdtInterstitialBridge.this;
            if (bridge.callback != null) {
                SparseArray<Object> params = new SparseArray<>();
                params.put(-99999987, 60001);
                params.put(-99999985, null);
                // The raw AdError is wrapped in an AdErrorWrapper before it is handed to the
                // mediation layer.
                params.put(50006, new AdErrorWrapper(adError));
                bridge.callback.apply(params);
            }
        }

        @Override
        public void onADOpened() {
            AppCommonUtils.logDebug("onADOpened");
            InterstitialAdHolder holder = GdtInterstitialBridge.this.adHolder;
            // A display event needs both a holder, which exists only after a receive, and a
            // callback on that holder. The five display handlers differ only in the code they
            // pass: 60011, 60009, 60004, 60012 or 60006.
            if (holder != null && holder.callback != null) {
                SparseArray<Object> params = new SparseArray<>();
                androidx.constraintlayout.core.state.b_2.c(60011, params, -99999987, -99999985, Void.class);
                holder.callback.apply(params);
            }
        }

        @Override
        public void onADExposure() {
            AppCommonUtils.logDebug("onADExposure");
            InterstitialAdHolder holder = GdtInterstitialBridge.this.adHolder;
            if (holder != null && holder.callback != null) {
                SparseArray<Object> params = new SparseArray<>();
                androidx.constraintlayout.core.state.b_2.c(60009, params, -99999987, -99999985, Void.class);
                holder.callback.apply(params);
            }
        }

        @Override
        public void onADClicked() {
            AppCommonUtils.logDebug("onADClicked");
            InterstitialAdHolder holder = GdtInterstitialBridge.this.adHolder;
            if (holder != null && holder.callback != null) {
                SparseArray<Object> params = new SparseArray<>();
                androidx.constraintlayout.core.state.b_2.c(60004, params, -99999987, -99999985, Void.class);
                holder.callback.apply(params);
            }
        }

        @Override
        public void onADLeftApplication() {
            AppCommonUtils.logDebug("onADLeftApplication");
            InterstitialAdHolder holder = GdtInterstitialBridge.this.adHolder;
            if (holder != null && holder.callback != null) {
                SparseArray<Object> params = new SparseArray<>();
                androidx.constraintlayout.core.state.b_2.c(60012, params, -99999987, -99999985, Void.class);
                holder.callback.apply(params);
            }
        }

        @Override
        public void onADClosed() {
            AppCommonUtils.logDebug("onADClose");
            InterstitialAdHolder holder = GdtInterstitialBridge.this.adHolder;
            if (holder != null && holder.callback != null) {
                SparseArray<Object> params = new SparseArray<>();
                androidx.constraintlayout.core.state.b_2.c(60006, params, -99999987, -99999985, Void.class);
                holder.callback.apply(params);
            }
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onRenderFail() {
        }
    };

    /**
     * Dispatches on actionCode and reads arguments from multiParams by key. Unknown codes are
     * ignored, and every code returns null.
     */
    @Override
    public final <T> T applyFunction(int actionCode, SparseArray<Object> multiParams, Class<T> type) {
        // Missing arguments become null through the MediationValueUtil defaults, so a 40017
        // without a Context reaches createAd with null and creates no ad.
        if (actionCode == 40017) {
            String adnId = MediationValueUtil.objectValue(multiParams.get(50000), String.class, null);
            createAd(MediationValueUtil.objectValue(multiParams.get(10000), Context.class, null), adnId);
        } else if (actionCode == 40018) {
            setVideoOption(MediationValueUtil.objectValue(multiParams.get(50010), Map.class, null));
        } else if (actionCode == 40019) {
            setMaxVideoDuration(MediationValueUtil.objectValue(multiParams.get(50010), Map.class, null));
        } else if (actionCode == 40020) {
            setMinVideoDuration(MediationValueUtil.objectValue(multiParams.get(50010), Map.class, null));
        } else if (actionCode == 40002) {
            // Any object is accepted here and converted by BridgeWrapper inside loadAd, whereas
            // call asks the ValueSet for a Bridge.
            loadAd(MediationValueUtil.objectValue(multiParams.get(10004), Object.class, null));
        } else if (actionCode == 40025) {
            Map map = MediationValueUtil.objectValue(multiParams.get(50010), Map.class, null);
            android.support.v4.media.e.e("setExtraUserData map = ", map);
            // A null map is skipped, so a 40025 without key 50010 leaves the global setting
            // unchanged.
            if (map != null) {
                GlobalSetting.setExtraUserData(map);
            }
        }
        return null;
    }

    /**
     * No values are exposed through this bridge.
     */
    @Override
    public final ValueSet values() {
        return null;
    }

    /**
     * Handles the same six codes as applyFunction in the same way, reading arguments from the
     * ValueSet instead. values must be non-null for those codes, since every branch reads from it.
     */
    @Override
    public final <T> T call(int actionCode, ValueSet values, Class<T> type) {
        if (actionCode == 40017) {
            String adnId = values.objectValue(50000, String.class);
            createAd(values.objectValue(10000, Context.class), adnId);
        } else if (actionCode == 40018) {
            setVideoOption(values.objectValue(50010, Map.class));
        } else if (actionCode == 40019) {
            setMaxVideoDuration(values.objectValue(50010, Map.class));
        } else if (actionCode == 40020) {
            setMinVideoDuration(values.objectValue(50010, Map.class));
        } else if (actionCode == 40002) {
            loadAd(values.objectValue(10004, Bridge.class));
        } else if (actionCode == 40025) {
            Map map = values.objectValue(50010, Map.class);
            android.support.v4.media.e.e("setExtraUserData map = ", map);
            if (map != null) {
                GlobalSetting.setExtraUserData(map);
            }
        }
        return null;
    }

    /**
     * Only an Activity context builds an ad; any other context, including null, leaves the field
     * as it was, so an earlier ad survives. Binding adListener here routes all of this ad's events
     * through the listener above.
     */
    public final void createAd(Context context, String adnId) {
        AppCommonUtils.logDebug("createUnifiedInterstitialAD context = " + context + " adnId = " + adnId);
        if (context instanceof Activity) {
            this.ad = new UnifiedInterstitialAD((Activity) context, adnId, this.adListener);


            // created outside the "gm_t_main" thread
            if (!Thread.currentThread().getName().equals("gm_t_main")) {
                MainThreadHelper.handleOffMainThread(context, GdtInterstitialBridge.class.getName());
            }
        }
    }

    /**
     * The callback is replaced before loading so that this load's result reaches the newest
     * callback. With no ad, neither the callback nor the SDK is touched.
     */
    public final void loadAd(Object functionObj) {
        AppCommonUtils.logDebug("load ad bridge = " + functionObj);
        if (this.ad != null) {
            this.callback = BridgeWrapper.covertToFunction(functionObj);
            this.ad.loadAD();
        }
    }

    /**
     * Always applies an option, using a default-built VideoOption unless the map holds a
     * VideoOption under "key_gdt_video_option". For example, a null map or a String under that key
     * resets the ad to defaults rather than keeping its earlier option.
     */
    public final void setVideoOption(Map<String, Object> map) {
        AppCommonUtils.logDebug("setVideoOption map = " + map);
        VideoOption.Builder builder = new VideoOption.Builder();
        VideoOption option = builder.build();
        if (map != null) {
            Object value = map.get("key_gdt_video_option");
            if (value instanceof VideoOption) {
                option = (VideoOption) value;
            }
        }
        UnifiedInterstitialAD unifiedInterstitialAD = this.ad;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.setVideoOption(option);
        }
    }

    /**
     * Only a positive Integer under "key_gdt_max_video_duration" reaches the ad. A value of 0, a
     * value of -5, a Long 30L or a missing key all leave the current limit unchanged.
     */
    public final void setMaxVideoDuration(Map<String, Object> map) {
        android.support.v4.media.e.e("setMaxVideoDuration map = ", map);
        if (map != null) {
            Object value = map.get("key_gdt_max_video_duration");
            if (value instanceof Integer) {
                int duration = ((Integer) value).intValue();
                if (duration > 0) {
                    UnifiedInterstitialAD unifiedInterstitialAD = this.ad;
                    if (unifiedInterstitialAD != null) {
                        unifiedInterstitialAD.setMaxVideoDuration(duration);
                    }
                }
            }
        }
    }

    /**
     * Follows the same rules as setMaxVideoDuration, using "key_gdt_min_video_duration". The two
     * limits are set independently, and nothing here compares the minimum with the maximum.
     */
    public final void setMinVideoDuration(Map<String, Object> map) {
        android.support.v4.media.e.e("setMinVideoDuration map = ", map);
        if (map != null) {
            Object value = map.get("key_gdt_min_video_duration");
            if (value instanceof Integer) {
                int duration = ((Integer) value).intValue();
                if (duration > 0) {
                    UnifiedInterstitialAD unifiedInterstitialAD = this.ad;
                    if (unifiedInterstitialAD != null) {
                        unifiedInterstitialAD.setMinVideoDuration(duration);
                    }
                }
            }
        }
    }
}
