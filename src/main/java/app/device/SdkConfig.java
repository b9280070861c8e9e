/*
 * Holds per-SDK settings as public mutable fields, defaulting to empty strings, -1, 99999 and two
 * empty string maps. `BaseSdkConfig` fills the id, license, license key and sort order. It refuses
 * to construct when any of those three strings is missing.
 */
package app.device;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SdkConfig {

    public String sdkId = "";
    
    public String license = "";
    
    public String licenseKey = "";
    
    public String appName = "";
    
    public String appVersion = "";
    
    public String channel = "";
    
    public String deviceId = "";
    
    public String region = "";
    
    public String language = "";
    
    public int minAppVersion = -1;
    
    public int maxAppVersion = -1;
    
    /**
     * 99999 is also what the three-argument `BaseSdkConfig` constructor passes.
     */
    public int sortOrder = 99999;
    
    public Map<String, String> extraParams = new HashMap<>();
    
    public Map<String,String> extraHeaders = new HashMap<>();

    /**
     * Trims `String` input and maps null or any non-`String` to an empty string. For example, "
     * v1 " gives "v1", and an `Integer` 5 gives "".
     */
    public String toTrimmedString(Object s) {
        if (s == null || !(s instanceof String)) {
            return "";
        }
        return ((String) s).trim();
    }

    public interface SdkConfigType {
    }

    /**
     * `T` is bounded by `SdkConfigType`, which this class itself implements.
     */
    public abstract static class BaseSdkConfig<T extends SdkConfigType> extends SdkConfig implements SdkConfigType {

        public BaseSdkConfig(String sdkId, String license, String licenseKey) {
            this(sdkId, license, licenseKey, 99999);
        }

        public BaseSdkConfig(String sdkId, String license, String licenseKey, int sortOrder) {
            this.sdkId = sdkId;
            this.license = license;
            this.licenseKey = licenseKey;
            this.sortOrder = sortOrder;
            // Fields are assigned before validation, but a failure throws, so no invalid instance
            // is returned. An `sdkId` of "0" is rejected like an empty one. An empty license or
            // license key also fails.
            if (TextUtils.isEmpty(sdkId) || "0".equals(sdkId)
                    || TextUtils.isEmpty(license) || TextUtils.isEmpty(licenseKey)) {
                throw new IllegalArgumentException("sdkID or license must be set.");
            }
        }

    }
}
