/*
 * Row model for the notifications list. The header constructor sets TYPE_HEADER and a timestamp,
 * and the data constructor sets TYPE_DATA and a Notification, leaving the other field null.
 */
package net.quasanor.prometheus_mobile.ui.list_of_notifications

import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification

class ListItem {
    val type: Int
    val timestamp: Long?
    val data: Notification?
    constructor(timestamp: Long) {
        type = TYPE_HEADER
        this.timestamp = timestamp
        data = null
    }
    constructor(data: Notification) {
        type = TYPE_DATA
        this.data = data
        timestamp = null
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DATA = 1
    }
}
