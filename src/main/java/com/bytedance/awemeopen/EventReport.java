/*
 * Collects event parameters from a chain of providers and queues the report through
 * AoPool.executeLogic as a ReportTask, which calls buildParams when it runs. A Builder records its
 * creation time and stores ad-hoc values in a ParamsHolder. It passes that holder, its default
 * provider and any extra providers as the constructor's varargs. Providers are merged in array
 * order, so the earliest provider keeps a plain key and later providers with the same key are
 * moved to suffixed keys.
 */
package com.bytedance.awemeopen;

import android.text.TextUtils;

import com.bytedance.awemeopen.infra.base.event.ParamsProvider;
import com.bytedance.awemeopen.infra.base.log.AoLogger;
import com.bytedance.awemeopen.infra.base.task.AoPool;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReport {

    /**
     * Shared by all events and filled lazily by ReportTask once the application context passes its
     * check.
     */
    public static EventReport.ReportCallback defaultCallback;
    public final String eventName;
    public final ParamsProvider[] paramsProviders;

    /**
     * Builder sets this to its own creation time in milliseconds, not to the time report() runs,
     * and it is written into every parameter set.
     */
    public final long reportTimestamp;

    /**
     * An event with a null or empty name is dropped silently. Otherwise providers are read later,
     * when the task runs, so holder values changed after this call can still appear.
     */
    public void report() {
        if (!TextUtils.isEmpty(this.eventName)) {
            AoPool.executeLogic(new ReportTask(this, null));
        }
    }

    /**
     * An exception from a provider ends the loop: values merged so far are kept, but
     * report_timestamp is then missing; a null provider array yields empty params.
     */
    public JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            ParamsProvider[] providers = this.paramsProviders;
            int count = this.paramsProviders.length;

            for (int i = 0; i < count; ++i) {
                ParamsProvider provider = providers[i];
                if (provider != null) {
                    mergeParams(params, provider.getParams());
                }
            }

            // This put comes after the merge, so it replaces any provider value stored under
            // report_timestamp.
            params.put("report_timestamp", reportTimestamp);

        } catch (Throwable throwable) {
            AoLogger.printStacktrace(throwable);
        }

        return params;
    }

    public EventReport(long timestamp, String eventName, ParamsProvider... providers) {
        this.reportTimestamp = timestamp;
        this.eventName = eventName;
        this.paramsProviders = providers;
    }

    public static EventReport.Builder builder(String eventName) {
        return new EventReport.Builder(eventName, Defaults.provider);
    }

    /**
     * Copies every key of extra into target; a null on either side does nothing, and any failure
     * keeps what was already copied.
     */
    public static void mergeParams(JSONObject target, JSONObject extra) {
        if (target != null && extra != null) {
            try {
                Iterator<String> it = extra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // On a clash the existing value stays and the new one takes the first free
                    // suffix: if target already has page and page_0, a second page is stored as
                    // page_1.
                    if (!target.has(key)) {
                        target.put(key, extra.get(key));
                        continue;
                    }
                    AoLogger.e("AoEvent", "collition key: " + key);
                    target.put(getMapKey(target, key), extra.get(key));
                }

            } catch (Throwable throwable) {
                AoLogger.printStacktrace(throwable);
            }
        }
    }

    public class DefaultCallback implements ReportCallback {
    }

    // Finds a free suffixed key (key_0 .. key_9) in target; empty if all are taken.
    private static String getMapKey(JSONObject target, String key) {
        for (int i = 0; i < 10; ++i) {
            String candidate = key + '_' + i;
            if (!target.has(candidate)) {
                return candidate;
            }
        }
        AoLogger.e("not detect valid key");
        return "";
    }

    public interface ReportCallback {
    }

    /**
     * Every build variant passes the same ParamsHolder, so params added after one build also reach
     * events built earlier that have not run yet.
     */
    public static class Builder {
        public final long timestamp;
        public final String eventName;
        public final ParamsProvider provider;

        public Builder(String eventName, ParamsProvider provider) {
            this.timestamp = System.currentTimeMillis();
            this.eventName = eventName;
            this.provider = provider;

            this.extraParams = new EventReport.ParamsHolder();
        }

        public final EventReport.ParamsHolder extraParams;

        /**
         * Null values are skipped and leave any earlier value for that key in place. The holder's
         * JSONObject is created on the first non-null value, so a builder with no params yields a
         * null result, which mergeParams ignores.
         */
        public EventReport.Builder addParam(String key, Object value) {
            EventReport.ParamsHolder holder = this.extraParams;
            if (value != null) {
                try {
                    if (holder.params == null) {
                        holder.params = new JSONObject();
                    }
                    holder.params.put(key, value);
                } catch (JSONException throwable) {
                    AoLogger.printStacktrace(throwable);
                }
            }
            return this;
        }

        public EventReport buildWithAll(ParamsProvider businessParamsProvider, ParamsProvider paramsProvider, ParamsProvider loggerParamsProvider) {
            // Argument order decides who keeps plain keys on a clash: holder values first, then
            // the default provider, then these arguments in order. The null slots are skipped by
            // buildParams.
            return new EventReport(timestamp, eventName, null, extraParams, null, provider, businessParamsProvider, paramsProvider, loggerParamsProvider);
        }

        public EventReport buildWithProvider(ParamsProvider businessParamsProvider, ParamsProvider loggerParamsProvider) {
            return new EventReport(timestamp, eventName, null, extraParams, null, provider, businessParamsProvider, loggerParamsProvider);
        }

        public EventReport build() {
            return new EventReport(timestamp, eventName, null, extraParams, null, provider);
        }
    }

    public static class ParamsHolder implements ParamsProvider {

        public JSONObject params;

        @Override
        public JSONObject getParams() {
            return params;
        }
    }
}
