package net.quasanor.prometheus.core_feature_common.domain

/**
 * The state of a paged load: running, done, or failed with a message.
 */
data class NetworkState(val status: Status, val msg: String? = null) {
    enum class Status { RUNNING, SUCCESS, FAILED }
}
