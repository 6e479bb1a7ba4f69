/*
 * Turns a stored user into the domain user by decoding the temperature code and the JSON list of
 * track color ranges. A null videoTimeLimit is replaced by the User default. The parser sorts the
 * ranges by minSpeed and adds filler ranges over wide gaps. Malformed JSON is not caught, so the
 * Gson exception reaches whoever called map.
 */
package net.quasanor.prometheus.core_feature_login.data.mappers

import com.google.gson.GsonBuilder

import net.quasanor.prometheus.core_feature_login.data.db.entity.DBUser
import net.quasanor.prometheus.core_feature_login.domain.entity.TemperatureUnit
import net.quasanor.prometheus.core_feature_login.domain.entity.TrackColorRange
import net.quasanor.prometheus.core_feature_login.domain.entity.User

import org.slf4j.LoggerFactory

class Db_Entity_Mapper {
    companion object {
        private val logger = LoggerFactory.getLogger(Db_Entity_Mapper::class.java)
        
        @JvmStatic
        fun map(source: DBUser): User {
            return User(
                source.id,
                source.name,
                source.phone,
                source.mail,
                source.balance,
                source.distanceUnitsMi,
                source.speedUnitsMph,
                mapTemprUnit(source.temprUnits),
                source.timeTemplate,
                source.dateTemplate,
                source.videoTimeLimit ?: User.DEFAULT_VIDEO_TIME,
                parseTrackPathColorSettings(source.trackPathColorSettingsJson)
            )
        }

        @JvmStatic
        fun mapTemprUnit(source: Int): TemperatureUnit {
            // Reads the codes written by the network mapper: 0, 1 and 2 give C, F and K, and any
            // other value falls back to C.
            when (source) {
                0 -> return TemperatureUnit.C
                1 -> return TemperatureUnit.F
                2 -> return TemperatureUnit.K
                else -> return TemperatureUnit.C
            }
        }
        
        /**
         * Parse track path color settings from JSON string
         */
        private fun parseTrackPathColorSettings(jsonString: String?): List<TrackColorRange>? {
            if (jsonString.isNullOrEmpty()) {
                return null
            }
            
            val gson = GsonBuilder().create()
            // A JSON literal null yields a null array, which the safe call passes on as null.
            var settings = gson.fromJson(jsonString, Array<TrackColorRange>::class.java)?.toMutableList()
            if (settings.isNullOrEmpty()) {
                return null
            }
            
            // Handle missing gaps in settings
            val processedSettings = mutableListOf<TrackColorRange>()
            // Starting at 0 means that a first range whose minSpeed exceeds 1.5 also gets a filler
            // range before it.
            var lastEnd = 0f
            
            // Sort settings by minSpeed to ensure proper ordering
            settings.sortBy { it.minSpeed }
            
            // Example: ranges 5–10 and 0–3 sort to 0–3, then 5–10. Since 5 minus 3 is 2, which is
            // above 1.5, a range 3–5 with third argument 0 is inserted. A gap of exactly 1.5, or
            // an overlap, adds nothing.
            settings.forEach { setting ->
                // If there's a gap between current minSpeed and last end, create gap settings
                if (setting.minSpeed - lastEnd > 1.5f) {
                    processedSettings.add(
                        TrackColorRange(
                            lastEnd,
                            setting.minSpeed,
                            0
                        )
                    )
                }
                
                processedSettings.add(setting)
                lastEnd = setting.maxSpeed
            }
            
            return processedSettings.sortedBy { it.minSpeed }
        }
    }
}
