package net.quasanor.prometheus.core_feature_zone.data.net

/**
 * The zone service's base address (ending in '/') and its timeouts in seconds.
 */
data class ServerConfig(
    val address: String,
    val connectTimeout: Long,
    val readTimeout: Long,
    val writeTimeout: Long
) {
    /** Timeouts 20 s connect, 30 s read and 20 s write, as the other features use. */
    class Builder(val baseAddress: String) {
        fun build() = ServerConfig(baseAddress, 20, 30, 20)
    }
}
