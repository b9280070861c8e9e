/*
 * Loads draw ads from the ad SDK using a bid result (adm) that the content feed received, and
 * supplies the bidding token that the feed request carries. load() runs the parent's load first,
 * then stops if the parent left no TTAdNative. On success, each ad has its video cached and is
 * wrapped with its load time before the list goes to the callback.
 */
package com.bytedance.sdk.metaad.proguard.openad;

import com.bytedance.sdk.metaad.api.MetaAdModel;
import com.bytedance.sdk.metaad.proguard.loader.AdData2;
import com.bytedance.sdk.metaad.proguard.wrapper.FeedAdWrapper;
import com.bytedance.sdk.metaad.utils.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲 draw 广告加载：以内容流带来的竞价结果 (adm) 加载，广告视频先预缓存
 */
public class OpenAdLoader extends BaseOpenLoader {

    public OpenAdLoader(MetaAdModel codeId) {
        super(codeId);
    }

    /**
     * The bid token of the slot, which the feed request carries.
     */
    @Override
    public String getToken() {
        // The token is built from the model the loader was created with, not from the model later
        // passed to load().
        AdSlot slot = AdUtils.createAdSlot().setCodeId(model.getCodeId()).build();
        return TTAdSdk.getAdManager().getBiddingToken(slot);
    }

    @Override
    public void load(MetaAdModel codeId, String adm, final LoadCallback callback) {
        super.load(codeId, adm, callback);
        if (ttAdNative == null) {
            // No callback fires on this path, so the caller hears nothing back when the native
            // loader is missing.
            return;
        }
        AdSlot slot = AdUtils.createAdSlot().setCodeId(codeId.getCodeId()).withBid(adm).build();
        ttAdNative.loadDrawFeedAd(slot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug("AdLog-OpenAdLoader", "draw ad load error: " + code + ", " + message);
                callback.onError(code, message);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                List<AdData2> list = new ArrayList<>();
                // A null ad list reaches onAdLoaded as an empty list, not as an error.
                if (ads != null) {
                    for (TTDrawFeedAd ad : ads) {
                        AdUtils.cacheVideo(ad);
                        // Each wrapper records the moment its ad was loaded.
                        list.add(new FeedAdWrapper(ad, System.currentTimeMillis()));
                    }
                }
                callback.onAdLoaded(list);
            }
        });
    }
}
