package net.quasanor.prometheus.core_feature_login

import android.content.Context
import android.net.Uri

/**
 * The server's address, read from the app's setting `server_url` (res/values/config.xml). The
 * application calls [init] before Koin builds anything from it.
 */
object ConfigLoader {
    lateinit var apiServerUrl: String
        private set
    val port: Int get() = Uri.parse(apiServerUrl).port
    const val apiVersion = "v1"
    val bfApiServerUrl: String get() = apiServerUrl
    val root: String get() = Uri.parse(apiServerUrl).path ?: "/"
    val streamPort: Int get() = port

    fun init(context: Context) {
        apiServerUrl = context.getString(R.string.server_url)
    }
}
