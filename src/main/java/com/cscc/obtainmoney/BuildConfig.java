/**
 * The app's build constants, which the Android build would generate.
 */
package com.cscc.obtainmoney;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cscc.obtainmoney";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "1.0.3";
  // Invitation code built into a channel package; this build carries none.
  public static final String INVITATION_CODE = "";
}
