// Stands in for the vendor ad SDK's mediation constants (com.bytedance.sdk.openadsdk, not served):
// whether an ad is ready, and why a bid was lost.
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationConstant {
    enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_NOT_READY
    }

    enum BiddingLossReason {
        LOW_PRICE, TIME_OUT, NO_AD, AD_DATA_ERROR, OTHER
    }
}
