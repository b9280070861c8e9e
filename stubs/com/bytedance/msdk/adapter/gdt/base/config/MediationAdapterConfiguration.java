// Stands in for the mediation SDK's adapter base (com.bytedance.msdk.adapter.gdt.base, not served); only what the code calls.
// Base of an ad network's adapter configuration: it reports the network's start to the host's
// listener (status 1 started, 0 failed, with the start and end times).
package com.bytedance.msdk.adapter.gdt.base.config;

public abstract class MediationAdapterConfiguration {
    private InitListener initListener;

    public void setInitListener(InitListener listener) {
        this.initListener = listener;
    }

    public void notifyInitTime(int status, long startTime, long endTime) {
        if (initListener != null) {
            initListener.onInitFinished(status, endTime - startTime);
        }
    }

    public interface InitListener {
        void onInitFinished(int status, long costMs);
    }
}
