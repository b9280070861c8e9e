// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// A draw (full-screen video feed) ad: loads on the main thread through the caller's listener, one
// ad made from the bid response the slot carries (an error when the slot names no placement).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    static void load(Handler handler, Context context, AdSlot slot, TTAdNative.DrawFeedAdListener listener) {
        handler.post(() -> {
            if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
                listener.onError(TTAdNative.ERROR_NO_CODE_ID, "code id is empty");
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            ads.add(new TTDrawFeedAd(context, slot));
            listener.onDrawFeedAdLoad(ads);
        });
    }
}
