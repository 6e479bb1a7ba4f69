/*
 * Converts network DTOs into domain entities: tracker messages become MessageShort objects with an
 * embedded Point, and a routing response becomes Directions holding one Route per feature. Missing
 * numeric message fields fall back to zero and a missing address to an empty string. Point takes
 * latitude before longitude, while the bbox and coordinate arrays are read with the second element
 * first, so every array-based Point swaps their order.
 */
package net.quasanor.prometheus.core_feature_track_report.data.mappers

import android.graphics.Color
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTOOsmRoute
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DtoFeatures
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DtoLmsg
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Directions
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.MessageShort
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Route

import org.slf4j.LoggerFactory

class DTO_Entity_Mapper {

    companion object {
        private val logger = LoggerFactory.getLogger(DTO_Entity_Mapper::class.java)

        @JvmStatic
        fun mapMsg(units: List<DtoLmsg>): List<MessageShort> = units.mapNotNull { if (it.time != null) map(it) else null }
        fun mapMsg(units: Array<DtoLmsg>): List<MessageShort> = units.mapNotNull { if (it.time != null) map(it) else null }
        @JvmStatic
        private fun map(source: DtoLmsg) = MessageShort(
            source.time!!,
            Point(source.time!!, source.lat ?: 0.0, source.lon ?: 0.0, source.height ?: 0.0, "-", null),
            source.speed ?: 0,
            source.course ?: 0,
            source.sats ?: 0,
            source.address ?: "",
            source.lastTimeInMove ?: 0L,
            false,
            !(source.lat == null || source.lat == 0.0 || source.lon == null || source.lon == 0.0)
        )

        @JvmStatic
        fun map(source: DTOOsmRoute) = Directions(
            source.features.map { map(it) },
            mutableListOf(Point(0,source.bbox[1], source.bbox[0], 0.0, null, Color.BLUE), Point(0,source.bbox[3], source.bbox[2], 0.0, null, Color.BLUE))
        )

        @JvmStatic
        private fun map(source: DtoFeatures) = Route(
            distance = source.properties.summary.distance,
            duration = source.properties.summary.duration,
            track = source.geometry.coordinates.map { Point(0,it[1],it[0], 0.0, null, Color.BLUE) },
            bbox = mutableListOf(Point(0,source.bbox[1], source.bbox[0], 0.0, null, Color.BLUE), Point(0,source.bbox[3], source.bbox[2], 0.0, null, Color.BLUE))
        )
    }

}
