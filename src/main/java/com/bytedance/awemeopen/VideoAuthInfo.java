/*
 * Gson model of a video's playback credentials: its vid, auth string, token and candidate hosts.
 */
package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VideoAuthInfo {

    @SerializedName("vid")
    private String vid;

    @SerializedName("auth")
    private String auth;

    @SerializedName("token")
    private String token;

    @SerializedName("hosts")
    private List<String> hosts;

    public final String getAuth() {
        return this.auth;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getVid() {
        return this.vid;
    }

    /**
     * Returns null when hosts is absent or empty, so callers must handle a missing host.
     */
    public final String getFirstHost() {
        return this.hosts != null && hosts.size() > 0 ? this.hosts.get(0) : null;
    }
}
