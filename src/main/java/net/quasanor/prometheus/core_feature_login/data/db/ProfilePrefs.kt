/*
 * Keeps the login credentials, tokens, update settings, sync timestamps and brand image data as
 * typed properties backed by Kotpref, which stores them in shared preferences.
 */
package net.quasanor.prometheus.core_feature_login.data.db

import com.chibatching.kotpref.KotprefModel

object ProfilePrefs : KotprefModel() {

    var firebaseToken by stringPref()

    var showPushNotify by booleanPref(default = false, key = "show_push_notify")

    var login by stringPref()
    var password by stringPref()
    var token by stringPref()
    var automaticUpdate by booleanPref(default = false, key = "automatic_update")
    var refreshInterval by intPref(default = 20, key = "refresh_interval")
    /**
     * A value of 0 means no sync has been recorded yet.
     */
    var lastPurchaseSyncTimestamp by longPref(
        default = 0L,
        key = "purchase_sync_timestamp"
    )//last purchase sync
    var purchaseCountSyncTimestamp by longPref(
        default = 0L,
        key = "purchase_count_sync_timestamp"
    )//last purchase count sync
    /**
     * Each brand image has a URL, a hash and a sync flag, and both sync flags default to false.
     */
    var brandLogoUrl by stringPref()
    var brandLogoHash by stringPref()
    var brandLogoNeedSync by booleanPref(default = false)
    var brandBgUrl by stringPref()
    var brandBgHash by stringPref()
    var brandBgNeedSync by booleanPref(default = false)
}
