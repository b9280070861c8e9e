/*
 * Stands in for com.amap.api.location.AMapLocationClientOption (the AMap location SDK, not served),
 * with the shrunk field names its callers use: i mode, b interval (ms), c network timeout (ms),
 * d one fix only, f with address, k GPS first, g/h latest one fix, m cache, n/o/p sensor, Wi-Fi
 * scan and mock checks, s address language, t/u stop after u ms; y the network protocol.
 */
package com.amap.api.location;

public class AMapLocationClientOption implements Cloneable {

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    public enum GeoLanguage { DEFAULT, ZH, EN }

    public static AMapLocationProtocol y = AMapLocationProtocol.HTTP;

    public AMapLocationMode i = AMapLocationMode.Hight_Accuracy;
    public long b = 2000;
    public long c = 30000;
    public boolean d = false;
    public boolean f = true;
    public boolean g = false;
    public boolean h = false;
    public boolean k = false;
    public boolean m = true;
    public boolean n = false;
    public boolean o = true;
    public boolean p = true;
    public GeoLanguage s = GeoLanguage.DEFAULT;
    public boolean t = false;
    public long u = 30000;

    @Override
    public AMapLocationClientOption clone() {
        try {
            return (AMapLocationClientOption) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
