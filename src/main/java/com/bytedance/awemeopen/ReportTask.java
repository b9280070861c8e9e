/*
 * Runs on the pool for one EventReport. It builds the report's parameters, applies
 * AoEventReportRules, and sends the event through AoEventService only if that check passes. The
 * log line at the end runs whether or not the check passed.
 */
package com.bytedance.awemeopen;

import com.bytedance.awemeopen.infra.base.context.AoContext;
import com.bytedance.awemeopen.infra.base.event.AoEventReportRules;
import com.bytedance.awemeopen.infra.base.log.AoLogger;
import com.bytedance.awemeopen.servicesapi.event.AoEventService;

import org.json.JSONObject;

public class ReportTask implements Runnable {

    public final EventReport event;
    public final EventReport.ReportCallback callback;

    public ReportTask(final EventReport event, final EventReport.ReportCallback callback) {
        this.event = event;
        this.callback = callback;
    }

    @Override
    public void run() {
        final JSONObject params = this.event.buildParams();
        if (AoEventReportRules.check(this.event.eventName, params)) {
            if (this.callback == null) {
                // Double-checked locking on EventReport.class creates the shared callback at most
                // once, and only after the application context is valid; until then each run tries
                // again.
                if (EventReport.defaultCallback == null) {
                    synchronized (EventReport.class) {
                        if (EventReport.defaultCallback == null) {
                            if (ContextChecks.isValid(AoContext.getApplication())) {
                                // DefaultCallback is an inner class, so it stays bound to
                                // whichever event first created it.
                                EventReport.defaultCallback = this.event.new DefaultCallback();
                            }
                        }
                    }
                }
            }
            // Events are delivered through AoEventService.
            ServiceManager.InstanceHolder.instance.getService(AoEventService.class).reportEvent(this.event.eventName, params);
        }
        AoLogger.i("AoEvent", event.eventName, params.toString());
    }
}
