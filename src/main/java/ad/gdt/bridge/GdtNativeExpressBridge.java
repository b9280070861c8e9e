/*
 * Exposes one SDK native express ad view to a mediation layer through numeric action codes.
 * applyFunction reads arguments from a SparseArray and call reads them from a ValueSet, and both
 * dispatch the same codes the same way. adView and adManager are never assigned in this class, so
 * every action checks for a null view and falls back to a default. Query codes read the view's
 * bound AdData, bidding codes forward prices and loss reasons to the view, and 40011 tears the
 * view down and sets destroyed, which 40012 reports.
 */
package ad.gdt.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.BaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.BridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.jallenia.videoduoduo.util.AppCommonUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.LADI;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import ad.util.BiddingLossReasonMapper;

public final class GdtNativeExpressBridge extends BaseFunction implements Bridge {
    /**
     * Read by every action; while it is null, getters return their defaults and commands do
     * nothing.
     */
    public NativeExpressADView adView;
    /**
     * Holds the adViews map; teardown removes this bridge's view from it.
     */
    public NativeAdManager adManager;

    /**
     * Stored by 40009 in converted form; each 40009 replaces the previous callback.
     */
    public Function<SparseArray<Object>, Object> callback;
    /**
     * Set by 40011 and never cleared here; being volatile, a 40012 on another thread sees the
     * change.
     */
    public volatile boolean destroyed;

    /**
     * Dispatches on actionCode. Codes that return nothing, and unknown codes, return null.
     */
    @Override
    public final <T> T applyFunction(int actionCode, SparseArray<Object> multiParams, Class<T> type) {
        int ecpm;
        // With no view or no bound data, the getters fall back to defaults: 40003 yields 0, 40004,
        // 40032 and 40033 yield "", and 40021 yields 4. Results are cast to T without checking,
        // and the type argument is never consulted.
        if (actionCode == 40003) {
            NativeExpressADView nativeExpressADView = this.adView;
            ecpm = 0;
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    ecpm = adData.getECPM();
                }
            }
            return (T) android.support.v4.media.a_2.a(ecpm, ecpm, "getECPM ecpm = ");
        } else if (actionCode == 40004) {
            NativeExpressADView nativeExpressADView = this.adView;

            String level = "";
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    level = adData.getECPMLevel();
                }
            }
            android.support.v4.media.d.e("getECPMLevel level = ", level);
            return (T) level;
        } else if (actionCode == 40021) {
            NativeExpressADView nativeExpressADView = this.adView;
            int adPatternType = 4;
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    adPatternType = adData.getAdPatternType();
                }
            }
            return (T) android.support.v4.media.a_2.a(adPatternType, adPatternType, "getAdPatternType adPatternType = ");
        } else if (actionCode == 40022) {
            AppCommonUtils.logDebug("setMediaListener");
            NativeExpressADView nativeExpressADView = this.adView;
            if (nativeExpressADView != null) {
                com.google.gson.internal.d mediaEventListener = new com.google.gson.internal.d(this);
                nativeExpressADView.setMediaListener(mediaEventListener);
            }
        } else if (actionCode == 40032) {
            NativeExpressADView nativeExpressADView = this.adView;

            String title = "";
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    title = adData.getTitle();
                }
            }
            android.support.v4.media.d.e("getTitle title = ", title);
            return (T) title;
        } else if (actionCode == 40033) {
            NativeExpressADView nativeExpressADView = this.adView;
            String desc = "";
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    desc = adData.getDesc();
                }
            }
            android.support.v4.media.d.e("desc title = ", desc);
            return (T) desc;
        } else if (actionCode == 40034) {
            AppCommonUtils.logDebug("render");
            NativeExpressADView nativeExpressADView = this.adView;
            // render is only requested here; nothing in this class waits for it or reports its
            // outcome.
            if (nativeExpressADView != null) {
                nativeExpressADView.render();
            }
        } else {
            // 40007 returns early in every case. A missing key 50007 defaults the price to 0, so
            // setBidECPM(0) is still called whenever a view exists.
            if (actionCode == 40007) {
                NativeExpressADView nativeExpressADView = this.adView;
                if (nativeExpressADView == null) {
                    return null;
                }
                int price = MediationValueUtil.objectValue(multiParams.get(50007), Integer.class, 0).intValue();
                android.support.v4.media.b_2.d("setBidECPM ecpm = ", price);
                nativeExpressADView.setBidECPM(price);
                return null;
            }
            // Returns the view itself, which is null until it has been assigned.
            if (actionCode == 40035) {
                AppCommonUtils.logDebug("ad view = " + this.adView);
                return (T) this.adView;
            }
            // Teardown runs in a fixed order: destroyed is set, then the view leaves the manager's
            // map, then the SDK view is destroyed. adView is not cleared, so a later 40035 still
            // returns the destroyed view.
            if (actionCode == 40011) {
                AppCommonUtils.logDebug("onDestroy");
                this.destroyed = true;
                NativeAdManager manager = this.adManager;
                if (manager != null) {
                    NativeExpressADView view = this.adView;
                    ConcurrentHashMap map = manager.adViews;
                    if (map != null) {
                        map.remove(view);
                    }
                }
                NativeExpressADView nativeExpressADView = this.adView;
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
            } else if (actionCode == 40012) {
                Boolean destroyed = this.destroyed;
                android.support.v4.media.c.e("hasDestroy  flag  = ", destroyed);
                return (T) destroyed;
            }
            // This second chain is reached by 40011 as well, but 40011 matches none of its codes
            // and so ends at the final return null; 40012 has already returned.
            if (actionCode == 40013) {
                NativeExpressADView nativeExpressADView = this.adView;
                // A missing price is sent to the win notification as 0.
                int price = MediationValueUtil.objectValue(multiParams.get(50007), Integer.class, 0).intValue();
                android.support.v4.media.b_2.d("sendWinNotification  ecpm  = ", price);
                if (nativeExpressADView != null) {
                    nativeExpressADView.sendWinNotification(price);
                }
            } else if (actionCode == 40014) {
                NativeExpressADView nativeExpressADView = this.adView;
                Map<String, Object> lossInfo = MediationValueUtil.objectValue(multiParams.get(50010), Map.class, null);
                android.support.v4.media.e.e("sendLossNotification  map  = ", lossInfo);
                // A loss is reported only when the map and the view exist and
                // "bidding_lose_reason" holds a BiddingLossReason; a String reason or a missing
                // key sends nothing. Only the mapped reason varies, since the first argument is
                // always 0 and the third is null.
                if (lossInfo != null && nativeExpressADView != null) {
                    Object reason = lossInfo.get("bidding_lose_reason");
                    if (reason instanceof MediationConstant.BiddingLossReason) {
                        nativeExpressADView.sendLossNotification(0, BiddingLossReasonMapper.toGdtLossReason((MediationConstant.BiddingLossReason) reason), null);
                    }
                }
            } else if (actionCode == 40009) {
                // Any object is accepted and converted by BridgeWrapper; call instead reads a
                // Bridge from the ValueSet.
                this.callback = BridgeWrapper.covertToFunction(MediationValueUtil.objectValue(multiParams.get(50009), Object.class, null));
            } else if (actionCode == 40015) {
                Map<String, Object> map = null;
                // The view's extra info is read through its LADI type; with no view the result is
                // null.
                LADI ladi = this.adView;
                if (ladi != null) {
                    map = ladi.getExtraInfo();
                }
                android.support.v4.media.e.e("getExtraInfo  map  = ", map);
                return (T) map;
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
     * Uses the same dispatch and defaults as applyFunction, with arguments taken from the
     * ValueSet. Prices come from values.intValue(50007), so the result for a missing key depends
     * on the ValueSet rather than on a 0 default set here. values must be non-null for 40007 with
     * a view, 40013, 40014 and 40009.
     */
    @Override
    public final <T> T call(int actionCode, ValueSet values, Class<T> type) {
        int ecpm;
        if (actionCode == 40003) {
            NativeExpressADView nativeExpressADView = this.adView;
            ecpm = 0;
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    ecpm = adData.getECPM();
                }
            }
            return (T) android.support.v4.media.a_2.a(ecpm, ecpm, "getECPM ecpm = ");
        } else if (actionCode == 40004) {
            NativeExpressADView nativeExpressADView = this.adView;

            String level = "";
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    level = adData.getECPMLevel();
                }
            }
            android.support.v4.media.d.e("getECPMLevel level = ", level);
            return (T) level;
        } else if (actionCode == 40021) {
            NativeExpressADView nativeExpressADView = this.adView;
            int adPatternType = 4;
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    adPatternType = adData.getAdPatternType();
                }
            }
            return (T) android.support.v4.media.a_2.a(adPatternType, adPatternType, "getAdPatternType adPatternType = ");
        } else if (actionCode == 40022) {
            AppCommonUtils.logDebug("setMediaListener");
            NativeExpressADView nativeExpressADView = this.adView;
            if (nativeExpressADView != null) {
                com.google.gson.internal.d mediaEventListener = new com.google.gson.internal.d(this);
                nativeExpressADView.setMediaListener(mediaEventListener);
            }
        } else if (actionCode == 40032) {
            NativeExpressADView nativeExpressADView = this.adView;

            String title = "";
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    title = adData.getTitle();
                }
            }
            android.support.v4.media.d.e("getTitle title = ", title);
            return (T) title;
        } else if (actionCode == 40033) {
            NativeExpressADView nativeExpressADView = this.adView;
            String desc = "";
            if (nativeExpressADView != null) {
                AdData adData = nativeExpressADView.getBoundData();
                if (adData != null) {
                    desc = adData.getDesc();
                }
            }
            android.support.v4.media.d.e("desc title = ", desc);
            return (T) desc;
        } else if (actionCode == 40034) {
            AppCommonUtils.logDebug("render");
            NativeExpressADView nativeExpressADView = this.adView;
            if (nativeExpressADView != null) {
                nativeExpressADView.render();
            }
        } else {
            if (actionCode == 40007) {
                NativeExpressADView nativeExpressADView = this.adView;
                if (nativeExpressADView == null) {
                    return null;
                }
                int price = values.intValue(50007);
                android.support.v4.media.b_2.d("setBidECPM ecpm = ", price);
                nativeExpressADView.setBidECPM(price);
                return null;
            }
            if (actionCode == 40035) {
                AppCommonUtils.logDebug("ad view = " + this.adView);
                return (T) this.adView;
            }
            // Repeats the applyFunction teardown step for step, so either entry point leaves the
            // same state behind.
            if (actionCode == 40011) {
                AppCommonUtils.logDebug("onDestroy");
                this.destroyed = true;
                NativeAdManager manager = this.adManager;
                if (manager != null) {
                    NativeExpressADView view = this.adView;
                    ConcurrentHashMap map = manager.adViews;
                    if (map != null) {
                        map.remove(view);
                    }
                }
                NativeExpressADView nativeExpressADView = this.adView;
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
            } else if (actionCode == 40012) {
                Boolean destroyed = this.destroyed;
                android.support.v4.media.c.e("hasDestroy  flag  = ", destroyed);
                return (T) destroyed;
            }
            if (actionCode == 40013) {
                NativeExpressADView nativeExpressADView = this.adView;
                int price = values.intValue(50007);
                android.support.v4.media.b_2.d("sendWinNotification  ecpm  = ", price);
                if (nativeExpressADView != null) {
                    nativeExpressADView.sendWinNotification(price);
                }
            } else if (actionCode == 40014) {
                NativeExpressADView nativeExpressADView = this.adView;
                Map<String, Object> lossInfo = values.objectValue(50010, Map.class);
                android.support.v4.media.e.e("sendLossNotification  map  = ", lossInfo);
                if (lossInfo != null && nativeExpressADView != null) {
                    Object reason = lossInfo.get("bidding_lose_reason");
                    if (reason instanceof MediationConstant.BiddingLossReason) {
                        nativeExpressADView.sendLossNotification(0, BiddingLossReasonMapper.toGdtLossReason((MediationConstant.BiddingLossReason) reason), null);
                    }
                }
            } else if (actionCode == 40009) {
                // Unlike applyFunction, this converts only what the ValueSet returns as a Bridge.
                this.callback = BridgeWrapper.covertToFunction(values.objectValue(50009, Bridge.class));
            } else if (actionCode == 40015) {
                Map<String, Object> map = null;
                LADI ladi = this.adView;
                if (ladi != null) {
                    map = ladi.getExtraInfo();
                }
                android.support.v4.media.e.e("getExtraInfo  map  = ", map);
                return (T) map;
            }
        }
        return null;
    }
}
