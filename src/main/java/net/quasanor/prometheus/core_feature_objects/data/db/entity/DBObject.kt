package net.quasanor.prometheus.core_feature_objects.data.db.entity

import androidx.room.*

/**
 * Equality covers every field, including isSelected and lastMessage; copy() shares the same
 * commandsInfo list rather than duplicating it.
 */
@Entity(tableName = "objects", indices = [Index("name", "isSelected", "loadTimeStamp")])
data class DBObject(
        @PrimaryKey var objectId: Long,
        @ColumnInfo(collate = ColumnInfo.NOCASE) var name: String = "",
        var icon: String? = null,
        var iconColor: Int? = null,
        var loadTimeStamp: Long = 0,
        var isStub: Boolean = false,

        var isSelected: Boolean = false,

        @Embedded var lastMessage: DBMessage? = null,

        var apolloEld: Boolean = false,

        var hasVideo: Boolean = false,

        var commandsInfo: ArrayList<DBCommandTemplate> = arrayListOf()
) {
    // Stub object that only knows its id
    @Ignore constructor(objectId: Long) : this(objectId, "", null, null, 0, isStub = true)
}
