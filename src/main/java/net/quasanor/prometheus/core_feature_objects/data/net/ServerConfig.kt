/*
 * Holds a server address, a push-token app name and six integer timeouts, three regular and three
 * for the loader. The nested Builder takes the address and app name up front and keeps a default
 * for each timeout. Its chainable setters override those defaults in any order, with the last call
 * winning, and build copies the current values into a new ServerConfig.
 */
package net.quasanor.prometheus.core_feature_objects.data.net

data class ServerConfig(
    val address: String,
    val pushTokenAppName: String,
    val connectTimeout: Int,
    val readTimeout : Int,
    val writeTimeout : Int,
    val loaderReadTimeout : Int,
    val loaderWriteTimeout : Int,
    val loaderConnectTimeout : Int
) {

    class Builder(val baseAddress : String, val pushTokenAppName: String) {
        private var connectTimeout: Int = 20
        private var readTimeout : Int = 30
        private var writeTimeout : Int = 20
        /**
         * Loader defaults are 600, twenty times the regular read default of 30.
         */
        private var loaderReadTimeout : Int = 600
        private var loaderWriteTimeout : Int = 600
        private var loaderConnectTimeout : Int = 600

        fun setConnectTimeout(connectTimeoutSeconds : Int): Builder {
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

        fun setLoaderConnectTimeout(loaderConnectTimeout : Int): Builder {
            this.loaderConnectTimeout = loaderConnectTimeout
            return this
        }

        /**
         * No value is checked, so zero or negative timeouts pass through unchanged.
         */
        fun build() = ServerConfig(baseAddress, pushTokenAppName, connectTimeout, readTimeout, writeTimeout, loaderReadTimeout, loaderWriteTimeout, loaderConnectTimeout )
    }
}
