/*
 * Holds one object's summary for lists: its id, optional name, icon, colour and last message, and
 * flags that default to false.
 */
package net.quasanor.prometheus.core_feature_objects.domain.entity

data class ObjectShort(
        val objectId: Long,
        val name: String?,
        val icon: String?,
        val iconColor: Int?,
        val lastMessage: MessageShort?,
        val isStub: Boolean = false,
        val isSelected: Boolean = false,
        val hasEld: Boolean = false,
        val hasVideo: Boolean = false
)
