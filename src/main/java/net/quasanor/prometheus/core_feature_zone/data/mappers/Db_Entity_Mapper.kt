/*
 * Turns Room rows from the zone database into domain objects. Zones with areas become GeozoneFull,
 * zones alone GeozoneShort, groups Group, and group rows with their zones GroupWithZones. The list
 * functions apply the single-row functions element by element. Every function is a companion
 * member marked @JvmStatic, so Java can call it without an instance.
 */
package net.quasanor.prometheus.core_feature_zone.data.mappers

import kotlin.jvm.JvmStatic

import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupOfZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupWithZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBPoint
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneWithArea
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneShort
import net.quasanor.prometheus.core_feature_zone.domain.entity.Group
import net.quasanor.prometheus.core_feature_zone.domain.entity.GroupWithZones
import net.quasanor.prometheus.core_feature_zone.domain.entity.Point

/**
 * Maps Room entities to domain entities.
 */
class Db_Entity_Mapper {
    companion object {

        @JvmStatic
        fun mapZoneFull(source: DBZoneWithArea): GeozoneFull {
            // The radius, points and both bounds come from the area row, and its color is not
            // carried into GeozoneFull.
            val area = source.area
            // Null bounds stay null, and an empty points list maps to an empty list, not null.
            return GeozoneFull(
                source.zone.zoneId,
                source.zone.name,
                source.zone.descr,
                area.radius,
                area.points.map { map(it) },
                area.maxBound?.let { map(it) },
                area.minBound?.let { map(it) }
            )
        }

        @JvmStatic
        fun mapZoneFull(list: List<DBZoneWithArea>): List<GeozoneFull> = list.map { mapZoneFull(it) }

        @JvmStatic
        fun mapGroupOfZone(list: List<DBGroupOfZone>): List<Group> = list.map { map(it) }

        /**
         * Groups and each group's zones keep their order, and a group without zones gets an empty
         * list.
         */
        @JvmStatic
        fun mapGroupZone(list: List<DBGroupWithZone>): List<GroupWithZones> =
            list.map { GroupWithZones(map(it.group), it.zones.map { zone -> map(zone) }) }

        @JvmStatic
        fun map(source: DBGroupOfZone) = Group(source.groupId, source.name)

        /**
         * Keeps id, name, selection and stub state; descr, loadTimeStamp and maxSpeed are dropped.
         */
        @JvmStatic
        fun map(source: DBZone) = GeozoneShort(source.zoneId, source.name, source.isSelected, source.isStub)

        @JvmStatic
        fun map(source: DBPoint) = Point(source.lat, source.lon, source.alt)
    }
}
