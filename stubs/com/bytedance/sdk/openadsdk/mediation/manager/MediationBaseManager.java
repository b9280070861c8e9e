// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// The mediation side of one loaded ad: its price info, whether it can still be shown, and its release.
// The stand-in's ads come from no network, so their price is 0; the best ecpm is known once loaded,
// the show ecpm once the ad has been shown.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    public static final String SDK_NAME = "stand-in";

    private boolean shown;
    private boolean destroyed;

    public MediationAdEcpmInfo getBestEcpm() {
        return new MediationAdEcpmInfo(SDK_NAME, "0");
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return shown ? new MediationAdEcpmInfo(SDK_NAME, "0") : null;
    }

    /** Ready until the ad has been shown once or released. */
    public boolean isReady() {
        return !shown && !destroyed;
    }

    public void setShown() {
        shown = true;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
