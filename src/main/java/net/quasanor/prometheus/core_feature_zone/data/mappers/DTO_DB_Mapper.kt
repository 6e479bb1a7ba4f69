/*
 * Converts network zone DTOs into Room rows, stamping each with the load timestamp. A full zone
 * maps to a DBZone plus a DBZoneArea. Parsing the area computes a bounding box and a packed
 * colour. If that parsing fails, the zone is still returned with an empty area.
 */
package net.quasanor.prometheus.core_feature_zone.data.mappers

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupOfZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBPoint
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneArea
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneWithArea
import net.quasanor.prometheus.core_feature_zone.data.net.dto.responce.DtoGeoZone
import net.quasanor.prometheus.core_feature_zone.data.net.dto.responce.DtoGroupOfZone

import org.slf4j.LoggerFactory

class DTO_DB_Mapper {
    companion object {
        private val logger = LoggerFactory.getLogger(DTO_DB_Mapper::class.java)
        private val SEPARATOR = ",".toRegex()

        @JvmStatic
        fun map(source: DtoGroupOfZone, loadTimestamp: Long): DBGroupOfZone {
            val name = source.name ?: ""
            return DBGroupOfZone(source.id, name, loadTimestamp)
        }

        @JvmStatic
        fun mapToFull(source: DtoGeoZone, loadTimestamp: Long): DBZoneWithArea {
            val zone = mapZoneShort(source, loadTimestamp)
            var zoneArea = DBZoneArea(source.id, ArrayList())
            try {
                zoneArea = mapToZoneArea(source, loadTimestamp)
            } catch (ex: Exception) {
                logger.error("mapToFull id = ${source.id}")
                logger.error(ex.message)
            }
            return DBZoneWithArea(zone, zoneArea)
        }

        @JvmStatic
        fun mapToZoneStub(units: LongArray): List<DBZone>{
            val zones = ArrayList<DBZone>()
            for (id in units) {
                zones.add(DBZone(zoneId=id))
            }
            return zones
        }

        @JvmStatic
        fun mapGroupOfZone(units: List<DtoGroupOfZone>,
                           loadTimestamp: Long): List<DBGroupOfZone> {
            val zones = ArrayList<DBGroupOfZone>()
            for (unit in units) {
                zones.add(map(unit, loadTimestamp))
            }
            return zones
        }

        /**
         * Keeps the input order and maps each entry through mapToFull, so one bad area does not
         * drop the others.
         */
        @JvmStatic
        fun mapZoneFull(units: Array<DtoGeoZone>,
                                   loadTimestamp: Long): List<DBZoneWithArea> {
            val zones = ArrayList<DBZoneWithArea>()
            for (unit in units) {
                zones.add(mapToFull(unit, loadTimestamp))
            }
            return zones
        }

        @JvmStatic
        fun mapZoneShort(source: DtoGeoZone, loadTimestamp: Long): DBZone {
            return DBZone(
                source.id, source.name, source.descr, loadTimestamp, maxSpeed = source.maxSpeed
            )
        }

        @JvmStatic
        fun mapToZoneArea(source: DtoGeoZone, loadTimestamp: Long): DBZoneArea {
            val radius = source.radius?.toDoubleOrNull()

            val points = ArrayList<DBPoint>()
            var maxLat = -Double.MAX_VALUE
            var maxLng = -Double.MAX_VALUE

            var minLat = Double.MAX_VALUE
            var minLng = Double.MAX_VALUE

            for ((lat,lon) in source.points) {
                val p = DBPoint(lat!!.toDouble(), lon!!.toDouble(), 0.0)
                points.add(p)
                maxLat = Math.max(p.lat, maxLat)
                minLat = Math.min(p.lat, minLat)
                maxLng = Math.max(p.lon, maxLng)
                minLng = Math.min(p.lon, minLng)
            }
            val maxBound = DBPoint(maxLat,maxLng, 0.0)
            val minBound = DBPoint(minLat,minLng, 0.0)
            // The first character is dropped and the rest is parsed as hex; toInt keeps the low 32
            // bits. For example, "#ff0000ff" gives 4278190335L, which becomes -16776961. A null
            // colour, or one of 3 characters or fewer, gives 0.
            val color = if(source.color!=null && source.color.length>3){
                //color = #80ffff00.
                source.color.substring(1)
                    .toLong(16).toInt()
            } else {
                0
            }
            return DBZoneArea(source.id, points, radius, maxBound, minBound, color)
        }
    }
}
