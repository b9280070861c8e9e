// Stands in for the mediation SDK's adapter base (com.bytedance.msdk.adapter.gdt.base, not served);
// only what the code calls.
// The loader side of one ad request: its bidding kind, and the outcome handed to the host's
// listener (the adapter's ad with the host's ad object, or an error).
package com.bytedance.msdk.adapter.gdt.base;

public class MediationAdLoaderImpl {
    private final boolean clientBidding;
    private final boolean multiBidding;
    private final LoadListener listener;

    public MediationAdLoaderImpl(boolean clientBidding, boolean multiBidding, LoadListener listener) {
        this.clientBidding = clientBidding;
        this.multiBidding = multiBidding;
        this.listener = listener;
    }

    public boolean isClientBidding() {
        return clientBidding;
    }

    public boolean isMultiBidding() {
        return multiBidding;
    }

    public void notifyAdSuccess(Object ad, Object hostAd) {
        listener.onAdLoaded(ad, hostAd);
    }

    public void notifyAdFailed(int code, String message) {
        listener.onAdFailed(code, message);
    }

    public interface LoadListener {
        void onAdLoaded(Object ad, Object hostAd);

        void onAdFailed(int code, String message);
    }
}
