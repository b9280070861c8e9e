// Stands in for the video SDK's licence manager (com.pandora, not served). A licence is a vendor
// file signed for one app; the stand-in holds no vendor key, so it verifies none: a missing file
// is reported as such, any other as not verifiable, each through the callback's load error.
package com.pandora.ttlicense2;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

public class LicenseManager {
    private static final LicenseManager instance = new LicenseManager();

    public static void init(Context context) {
    }

    public static LicenseManager getInstance() {
        return instance;
    }

    /** licenseUri: file://PATH */
    public void addLicense(String licenseUri, Callback callback) {
        File file = new File(licenseUri.replaceFirst("^file://", ""));
        Exception error = file.isFile()
                ? new IllegalStateException("licence not verifiable: " + file)
                : new FileNotFoundException("no licence file: " + file);
        if (callback != null) {
            callback.onLicenseLoadError(licenseUri, error, false);
        }
    }

    public interface Callback {
        void onLicenseLoadSuccess(String licenseUri, String licenseId);

        void onLicenseLoadError(String licenseUri, Exception e, boolean retryAble);
    }
}
