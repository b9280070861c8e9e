/*
 * Stands in for the AMap location SDK's location listener (not served; shrunk package "location"):
 * hears each fix or failure.
 */
package location;

import com.amap.api.location.AMapLocation;

public interface AdEventCallback {
    void onLocationChanged(AMapLocation location);
}
