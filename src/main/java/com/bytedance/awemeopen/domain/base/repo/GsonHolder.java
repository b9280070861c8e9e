package com.bytedance.awemeopen.domain.base.repo;

import com.google.gson.Gson;

/**
 * The one Gson the SDK's repositories parse the open platform's answers with.
 */
public final class GsonHolder {

    public static final Gson gson = new Gson();

    private GsonHolder() {
    }

    public static Gson gson() {
        return gson;
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson get() {
        return gson;
    }
}
