/*
 * Holds the server address plus two sets of timeouts, one ordinary and one for the loader,
 * assembled through a fluent Builder. Each setter stores its value and returns the same Builder so
 * that calls can chain. build copies whatever values are set at that moment, and any unset timeout
 * keeps its default of 20 or 600.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net

data class ServerConfig(
    val address: String,
    val connectTimeout: Int,
    val readTimeout: Int,
    val writeTimeout: Int,
    val loaderReadTimeout: Int,
    val loaderWriteTimeout: Int,
    val loaderConnectTimeout: Int
) {
    /**
     * The base address is required up front and is passed unchanged as address.
     */
    class Builder(val baseAddress: String) {
        private var connectTimeout = 20
        private var readTimeout = 20
        private var writeTimeout = 20

        /**
         * The loader defaults are thirty times the ordinary ones, 600 against 20.
         */
        private var loaderReadTimeout = 600
        private var loaderWriteTimeout = 600
        private var loaderConnectTimeout = 600

        fun setConnectTimeout(connectTimeoutSeconds: Int): Builder {
            connectTimeout = connectTimeoutSeconds
            return this
        }

        fun setReadTimeout(readTimeoutSeconds: Int): Builder {
            readTimeout = readTimeoutSeconds
            return this
        }

        fun setWriteTimeout(writeTimeoutSeconds: Int): Builder {
            writeTimeout = writeTimeoutSeconds
            return this
        }
        fun setLoaderReadTimeout(loaderReadTimeout: Int): Builder {
            this.loaderReadTimeout = loaderReadTimeout
            return this
        }

        fun setLoaderWriteTimeout(loaderWriteTimeout: Int): Builder {
            this.loaderWriteTimeout = loaderWriteTimeout
            return this
        }

        fun setLoaderConnectTimeout(loaderConnectTimeout: Int): Builder {
            this.loaderConnectTimeout = loaderConnectTimeout
            return this
        }

        /**
         * The loader values go in read, write, connect order, matching the constructor's parameter
         * order.
         */
        fun build(): ServerConfig {
            return ServerConfig(baseAddress, connectTimeout, readTimeout, writeTimeout,loaderReadTimeout,loaderWriteTimeout,loaderConnectTimeout)
        }
    }
}
