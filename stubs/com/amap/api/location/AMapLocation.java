/*
 * Stands in for com.amap.api.location.AMapLocation (the AMap location SDK, not served): a fix with
 * the shrunk fields its callers read: n error code (0 success), s longitude, r latitude, q fix type
 * (1 satellite), and the address's city and area code.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public int n;
    public double s;
    public double r;
    public int q;
    public String city = "";
    public String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        s = location.getLongitude();
        r = location.getLatitude();
        q = "gps".equals(location.getProvider()) ? 1 : 0;
    }
}
