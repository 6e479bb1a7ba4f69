package net.quasanor.prometheus.core_feature_notifications;

/**
 * The notifications feature's build flags, in the form of a generated BuildConfig.
 */
public final class BuildConfig {
  // Field from build type: release
  public static final boolean STUB = false;
}
