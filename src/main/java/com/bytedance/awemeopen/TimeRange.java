/*
 * Holds a start and end time, plus a helper that sends an ad_page_out event with the item's aid as
 * group_id and the enter_from source.
 */
package com.bytedance.awemeopen;

import com.bytedance.awemeopen.appservice.AoServiceManager;
import com.bytedance.awemeopen.bizmodels.feed.Aweme;
import com.bytedance.awemeopen.common.service.event.IEventReportService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The watch time of an ad page.
 */
public final class TimeRange {

    public long startTime;
    public long endTime;

    /** Reports that the ad's page left the feed. */
    public void reportAdPageOut(Aweme aweme, String enterFrom) {
        JSONObject params = new JSONObject();
        try {
            // A failed put is swallowed, so the event is still reported with whatever fields were
            // already set.
            params.put("group_id", aweme.getAid());
            params.put("enter_from", enterFrom);
        } catch (JSONException ignored) {
        }
        AoServiceManager.INSTANCE.get(IEventReportService.class).reportCsjEvent("ad_page_out", params);
    }
}
