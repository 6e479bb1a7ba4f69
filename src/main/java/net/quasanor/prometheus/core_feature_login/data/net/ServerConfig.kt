/*
 * Groups a server's URL, ports, API version, base URL and root path.
 */
package net.quasanor.prometheus.core_feature_login.data.net

data class ServerConfig(
    val serverUrl: String,
    val port: Int,
    val apiVersion: String,
    val baseUrl: String,
    val root: String,
    val streamPort: Int
)
