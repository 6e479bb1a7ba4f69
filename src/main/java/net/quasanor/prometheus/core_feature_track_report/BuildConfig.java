/**
 * Automatically generated file. DO NOT MODIFY
 */
package net.quasanor.prometheus.core_feature_track_report;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.quasanor.prometheus.core_feature_track_report";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final boolean STUB = false;
}
