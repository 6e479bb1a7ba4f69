/**
 * Automatic generated.
 */
package net.quasanor.prometheus.core_feature_objects;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.quasanor.prometheus.core_feature_objects";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final boolean UNIT_STUB = false;
}
