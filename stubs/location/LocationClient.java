/*
 * Stands in for the AMap location SDK's client (not served; shrunk package "location"): holds the
 * controller that its callers send their messages to.
 */
package location;

import locationcore.LocationController;

public class LocationClient {
    public LocationController controller;
}
