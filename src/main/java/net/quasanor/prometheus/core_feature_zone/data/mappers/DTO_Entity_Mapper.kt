/*
 * Converts a domain GeozoneFull back into a DtoGeoZone, and formats point lists as a string or as
 * nested arrays. One point is treated as a circle centre and gets a third value of 0; two or more
 * points are written as plain lat/lon pairs.
 */
package net.quasanor.prometheus.core_feature_zone.data.mappers

import kotlin.jvm.JvmStatic

import net.quasanor.prometheus.core_feature_zone.data.net.dto.responce.DtoGeoZone
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus.core_feature_zone.domain.entity.Point

import org.slf4j.LoggerFactory

class DTO_Entity_Mapper {
    companion object {
        private val logger = LoggerFactory.getLogger(DTO_Entity_Mapper::class.java)

        @JvmStatic
        fun map(source : GeozoneFull): DtoGeoZone {
            val points = pointsToArray(source.points)
            return DtoGeoZone(
                source.zoneId,
                source.name,
                source.radius.toString(),
                source.descr,
                0.0f,
                "",
                points)
        }

        @JvmStatic
        fun pointsToString(pointsList: List<Point>?): String{
            val buffer = StringBuilder()
            if(!pointsList.isNullOrEmpty()) {
                if(pointsList.size>1) {
                    pointsList.forEach {
                        buffer.append(it.lat.toString())
                        buffer.append(",")
                        buffer.append(it.lon.toString())
                        buffer.append(";")
                    }
                } else {
                    buffer.append(pointsList[0].lat)
                    buffer.append(",")
                    buffer.append(pointsList[0].lon)
                    buffer.append(",")
                    buffer.append("0")
                }
            }
            return buffer.toString()
        }

        @JvmStatic
        fun pointsToArray(pointsList: List<Point>?): Array<Array<Double>> {
            return if(!pointsList.isNullOrEmpty()) {
                if(pointsList.size>1) {
                    pointsList.map {
                        arrayOf(it.lat!!,it.lon!!)}.toTypedArray()
                } else {
                    arrayOf(arrayOf(pointsList[0].lat!!,pointsList[0].lon!!,0.0))
                }
            } else arrayOf(emptyArray())
        }
    }
}
