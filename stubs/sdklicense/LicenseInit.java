// Stands in for the video SDK's licence start (not served, under the package name the code gives
// it): starts the licence manager with the stored config's context.
package sdklicense;

import com.pandora.ttlicense2.LicenseManager;

import sdkenv.SdkConfigHolder;

public class LicenseInit {
    public void init() {
        if (SdkConfigHolder.getInstance().getConfig() != null) {
            LicenseManager.init(SdkConfigHolder.getInstance().getConfig().context);
        }
    }

    public static class Holder {
        public static final LicenseInit INSTANCE = new LicenseInit();
    }
}
