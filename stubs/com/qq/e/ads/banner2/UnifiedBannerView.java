// Stands in for the GDT ad SDK (com.qq.e, not served): no network, no real ads; only the members the code calls.
// A banner: valid while it holds an ad, with its price, told whether it won its bid.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    private boolean valid;

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public boolean isValid() {
        return valid;
    }

    /** No price without a bid. */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public void sendWinNotification(int price) {
        Log.i("GDTAdSdk", "banner won at " + price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        valid = false;
        Log.i("GDTAdSdk", "banner lost, reason " + reason);
    }
}
