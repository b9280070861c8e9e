/*
 * Receives an event name and optional JSON params, matching the signature of AppLogApi.onEventV3.
 */
package applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventV3Listener {
    void onEventV3(@NonNull String event, @Nullable JSONObject params);
}
