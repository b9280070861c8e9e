package com.bytedance.sdk.metaad.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * The host's event log that the SDK reports through: the device id it keeps and the events.
 */
public abstract class IMetaAppLogImpl {

    public abstract String getAppLogDid();

    public abstract void onEventV3(@NonNull String name, @Nullable JSONObject params);
}
