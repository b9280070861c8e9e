/*
 * Turns the host's generic bridge calls into GDT native express requests, and GDT's listener
 * events back into SparseArray messages for the host. A create call must come first, since a load
 * call is ignored while ad is null. The one listener serves every view. Load results go to the
 * manager-wide callback taken at load time. Per-view events are looked up in adViews and go to
 * that view's own bridge callback, so a view missing from the map reports nothing.
 */
package ad.gdt.bridge;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.BaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.BridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.jallenia.videoduoduo.util.AppCommonUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Loads GDT native express ads for the mediation layer, with the same action codes as the
 * interstitial bridge (40017 create, 40002 load). Each loaded view gets its own
 * GdtNativeExpressBridge, kept in adViews until the bridge is destroyed; the list of bridges goes
 * back through the load callback, and each view's exposure and click through its bridge's
 * callback.
 */
public final class NativeAdManager extends BaseFunction implements Bridge {
    /**
     * Keyed by the SDK's view object because the listener's per-view events carry only the view,
     * and this map is how they find the bridge to report through.
     */
    public final ConcurrentHashMap<NativeExpressADView, GdtNativeExpressBridge> adViews = new ConcurrentHashMap<>();
    public NativeExpressAD ad;
    public Function<SparseArray<Object>, Object> callback;

    private final NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> views) {
            // Each view is put in adViews before the list goes to the host, so an exposure or
            // click that follows can already find its bridge.
            List<GdtNativeExpressBridge> bridges = new ArrayList<>();
            for (NativeExpressADView view : views) {
                GdtNativeExpressBridge bridge = new GdtNativeExpressBridge();
                bridge.adView = view;
                bridge.adManager = NativeAdManager.this;
                adViews.put(view, bridge);
                bridges.add(bridge);
            }
            // The bridge list travels under key 50005; if load was never called, callback is null
            // and report drops the result.
            report(callback, 60008, 50005, bridges);
        }

        @Override
        public void onNoAD(AdError error) {
            AppCommonUtils.logDebug("native express onNoAD " + error);
            // The failure is wrapped so the host always gets a code and a message, even when error
            // is null (-1 and the fixed text).
            report(callback, 60001, 50006, new AdErrorWrapper(error));
        }

        // Render outcomes are not forwarded to the host.
        @Override
        public void onRenderSuccess(NativeExpressADView view) {
        }

        @Override
        public void onRenderFail(NativeExpressADView view) {
        }

        @Override
        public void onADExposure(NativeExpressADView view) {
            // Per-view events carry no payload (key 0); a view not in adViews, or a bridge without
            // a callback, reports nothing.
            GdtNativeExpressBridge bridge = adViews.get(view);
            if (bridge != null) {
                report(bridge.callback, 60009, 0, null);
            }
        }

        @Override
        public void onADClicked(NativeExpressADView view) {
            GdtNativeExpressBridge bridge = adViews.get(view);
            if (bridge != null) {
                report(bridge.callback, 60004, 0, null);
            }
        }

        @Override
        public void onADClosed(NativeExpressADView view) {
            GdtNativeExpressBridge bridge = adViews.get(view);
            if (bridge != null) {
                report(bridge.callback, 60006, 0, null);
            }
        }
    };

    /**
     * Builds the message the host reads: b_2.c first writes the action code and the Void result
     * type under the two fixed negative keys, then the optional payload is added. For example,
     * report(cb, 60004, 0, null) sends a two-entry array, and a null target returns silently.
     */
    private static void report(Function<SparseArray<Object>, Object> to, int code, int key, Object value) {
        if (to == null) {
            return;
        }
        SparseArray<Object> params = new SparseArray<>();
        androidx.constraintlayout.core.state.b_2.c(code, params, -99999987, -99999985, Void.class);
        if (key != 0) {
            params.put(key, value);
        }
        to.apply(params);
    }

    @Override
    public <T> T applyFunction(int actionCode, SparseArray<Object> multiParams, Class<T> type) {
        // Create reads the context from key 10000 and the placement id from key 50000; a second
        // create replaces the earlier ad.
        if (actionCode == 40017) {
            Context context = MediationValueUtil.objectValue(multiParams.get(10000), Context.class, null);
            String adnId = MediationValueUtil.objectValue(multiParams.get(50000), String.class, null);
            ad = new NativeExpressAD(context, new NativeExpressAD.ADSize(-1, -2), adnId, adListener);
        } else if (actionCode == 40002 && ad != null) {
            // Load takes the host's callback from key 10004 and asks for one ad. Both branches,
            // and any other action code, return null.
            callback = BridgeWrapper.covertToFunction(MediationValueUtil.objectValue(multiParams.get(10004), Object.class, null));
            ad.loadAD(1);
        }
        return null;
    }

    @Override
    public <T> T call(int actionCode, ValueSet values, Class<T> type) {
        // Copies the three known keys from the ValueSet into a SparseArray, so both entry points
        // share applyFunction; all three are copied whatever the action.
        SparseArray<Object> params = new SparseArray<>();
        params.put(10000, values.objectValue(10000, Context.class));
        params.put(50000, values.objectValue(50000, String.class));
        params.put(10004, values.objectValue(10004, Bridge.class));
        return applyFunction(actionCode, params, type);
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
