package net.quasanor.prometheus.core_feature_common.domain

/**
 * An error raised by the app's own data layer, with a code that the UI maps to a message.
 */
class PrometheusException(val errorCode: Int, message: String) : RuntimeException(message) {
    companion object {
        const val NOT_AUTHORIZED = -2140
        const val INVALID_ID = -2146
    }
}
