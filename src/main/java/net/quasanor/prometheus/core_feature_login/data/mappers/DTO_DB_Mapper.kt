/*
 * Converts a user received from the network into its stored database form. Unit strings in the
 * optional settings become boolean flags and a temperature code. Missing settings leave every unit
 * at its default and both templates empty.
 */
package net.quasanor.prometheus.core_feature_login.data.mappers

import net.quasanor.prometheus.core_feature_login.data.db.entity.DBUser
import net.quasanor.prometheus.core_feature_login.data.net.dto.responce.DtoUser
import net.quasanor.prometheus.core_feature_login.data.net.dto.responce.DtoUserSettings

import org.slf4j.LoggerFactory

class DTO_DB_Mapper {
    companion object {
        private val logger = LoggerFactory.getLogger(DTO_DB_Mapper::class.java)
        
        @JvmStatic
        fun map(source: DtoUser): DBUser {
            val settings: DtoUserSettings? = source.settings

            var speedUnits = false
            var distanceUnits = false
            var temperatureUnits: String? = null

            if (settings != null) {
                // The comparison is case-sensitive, so "mph" sets the flag while "MPH" or null
                // leaves it false.
                speedUnits = settings.speedUnits != null && settings.speedUnits == "mph"
                distanceUnits = settings.distanceUnits != null && settings.distanceUnits == "mi"
                temperatureUnits = settings.temperatureUnits
            }

            // The login becomes the stored name, and balance and videoTimeLimit are stored as
            // null.
            return DBUser(source.id, source.login, source.phone, source.mail, distanceUnits, speedUnits, mapTempr(temperatureUnits), settings?.time.orEmpty(), settings?.date.orEmpty(), null, null)
        }

        private fun mapTempr(data: String?): Int {
            var data = data
            // Null counts as "C", and uppercasing lets "f" map to 1; unknown strings also give 0.
            if (data == null) data = "C"
            when (data.uppercase()) {
                "C" -> return 0
                "F" -> return 1
                "K" -> return 2
                else -> return 0
            }
        }
    }
}
