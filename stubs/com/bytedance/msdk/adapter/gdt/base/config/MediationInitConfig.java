// Stands in for the mediation SDK's adapter base (com.bytedance.msdk.adapter.gdt.base, not served); only what the code calls.
// What the host starts an ad network with: its app id.
package com.bytedance.msdk.adapter.gdt.base.config;

public class MediationInitConfig {
    private final String appId;

    public MediationInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
