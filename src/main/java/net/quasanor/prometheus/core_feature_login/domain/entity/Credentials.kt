/*
 * Holds the access and refresh tokens from login, each with its own expiry value.
 */
package net.quasanor.prometheus.core_feature_login.domain.entity

data class Credentials(val access_token: String,
                       var expires_in_time: Long,
                       val refresh_token: String,
                       var refresh_expires_in_time: Long)
