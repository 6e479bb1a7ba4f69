package net.quasanor.prometheus_mobile;

/**
 * Automatic generated.
 * Do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "net.quasanor.xgps_mobile";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0.6_release";

  public static final int VERSION_CODE = Integer.parseInt("6");

  public static final String PUSH_TOKEN_KEY = "XGPS_MOBILE";


}
