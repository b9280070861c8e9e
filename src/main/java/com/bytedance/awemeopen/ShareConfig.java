/*
 * Value object holding one flag, whether sharing is enabled, with equality, hash and string form
 * based on it alone. The no-argument constructor passes mask 1, so it yields an enabled config.
 */
package com.bytedance.awemeopen;

public final class ShareConfig {
    public final boolean isEnableShare;

    public ShareConfig() {
        this(false, 1);
    }

    public ShareConfig(boolean enableShare) {
        this.isEnableShare = enableShare;
    }

    // When bit 0 of the mask is set, sharing defaults to enabled.
    public ShareConfig(boolean enableShare, int mask) {
        // E.g. (false, 1) gives true, (false, 2) gives false, (true, 0) gives true.
        this((mask & 1) != 0 ? true : enableShare);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShareConfig) {
                ShareConfig config = (ShareConfig) obj;
                if (this.isEnableShare == config.isEnableShare) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is 1 when enabled and 0 otherwise.
        boolean enabled = this.isEnableShare;
        if (enabled) {
            return 1;
        }
        return enabled ? 1 : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AosShareConfig(isEnableShare=");
        sb.append(this.isEnableShare);
        sb.append(")");
        return sb.toString();
    }
}
