/*
 * Thin wrappers that each send one analytics event for an ad action, carrying the rit and
 * request_id fields. Every method builds through EventBuilder, which omits a null or empty string
 * field and prefixes the name on send, so reportAdClose emits "pangrowth_content_ad_close".
 */
package com.bytedance.sdk.metaad.utils;

public class AdEventReporter {

    /**
     * click_source is always included, zero as well, because putInt skips a field only when its
     * key is empty.
     */
    public static void reportAdClick(String rit, String requestId, int clickSource) {
        EventBuilder.create("ad_click")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .putInt("click_source", clickSource)
                .send();
    }

    public static void reportAdClose(String rit, String requestId) {
        EventBuilder.create("ad_close")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }

    public static void reportEndcardReplay(String rit, String requestId) {
        EventBuilder.create("ad_endcard_replay")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }

    /**
     * Endcard show and replay use separate event names, ad_endcard_show and ad_endcard_replay,
     * with identical fields.
     */
    public static void reportEndcardShow(String rit, String requestId) {
        EventBuilder.create("ad_endcard_show")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }

    public static void reportAdPlay(String rit, String requestId) {
        EventBuilder.create("ad_play")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }

    /**
     * Carries only rit and request_id, like every reporter here except reportAdClick.
     */
    public static void reportAdReq(String rit, String requestId) {
        EventBuilder.create("ad_req")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }

    public static void reportAdReqSuccess(String rit, String requestId) {
        EventBuilder.create("ad_req_success")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }

    public static void reportSendFail(String rit, String requestId) {
        EventBuilder.create("ad_send_fail")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }

    /**
     * ad_show, ad_small_card_show and ad_big_card_show differ only by event name; the fields are
     * the same.
     */
    public static void reportAdShow(String rit, String requestId) {
        EventBuilder.create("ad_show")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }

    public static void reportSmallCardShow(String rit, String requestId) {
        EventBuilder.create("ad_small_card_show")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }

    public static void reportBigCardShow(String rit, String requestId) {
        EventBuilder.create("ad_big_card_show")
                .putString("rit", rit)
                .putString("request_id", requestId)
                .send();
    }
}
