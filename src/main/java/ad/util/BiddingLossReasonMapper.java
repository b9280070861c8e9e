package ad.util;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

/**
 * Why a bid was lost, in GDT's codes: 1 a lower price, 2 no ad, 10001 anything else.
 */
public final class BiddingLossReasonMapper {
    private BiddingLossReasonMapper() {
    }

    public static int toGdtLossReason(MediationConstant.BiddingLossReason reason) {
        switch (reason) {
            case LOW_PRICE:
                return 1;
            case NO_AD:
                return 2;
            default:
                return 10001;
        }
    }
}
