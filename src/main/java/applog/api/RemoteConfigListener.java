/*
 * Callbacks for remote A/B config, A/B version ids, remote config and loaded or fetched
 * identifiers, reporting update flags or old and new values. Only onRemoteIdGet may throw
 * JSONException.
 */
package applog.api;

import org.json.JSONException;
import org.json.JSONObject;

public interface RemoteConfigListener {
    void onRemoteAbConfigGet(boolean hasUpdate, JSONObject abConfig);

    void onAbVidsChange(String vids, String extraVids);

    void onRemoteConfigGet(boolean hasUpdate, JSONObject remoteConfig);

    void onIdLoaded(String oldDeviceId, String newDid, String oldInstallId);

    void onRemoteIdGet(boolean changed, String deviceId, String newDeviceId, String oldInstallId, String newInstallId, String oldSsid, String newSsid) throws JSONException;
}
