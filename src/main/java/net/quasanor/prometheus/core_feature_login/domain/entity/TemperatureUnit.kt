/*
 * The temperature units a profile can choose, as three constants.
 */
package net.quasanor.prometheus.core_feature_login.domain.entity

enum class TemperatureUnit { C, F, K }
