package net.quasanor.prometheus_mobile.ui

import android.content.Context

import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import net.quasanor.prometheus.core_feature_common.domain.PrometheusException
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.common.AppException

class ExceptionMessagesUtils {
    companion object {
        @JvmStatic
        fun parseException(context: Context, throwable: Throwable?): String? {
            // A null throwable yields null. Exceptions of any other type pass their own message
            // through, which may itself be null.
            return throwable?.let {
                when (it) {
                    is AppException -> parseAppException(context, it.errorCode, it.message)
                    is PrometheusException -> parseException(context, it.errorCode, it.message)
                    is ServerException -> parseException(context, it.errorCode, it.message)
                    else -> it.message
                }
            }
        }

        // Maps a server error code to a localized message, falling back to defMsg
        @JvmStatic
        fun parseException(context: Context, code: Int, defMsg: String?): String? {
            // -1 marks "no mapping". Generated resource IDs are positive, so it cannot clash with
            // a real string.
            var message = when(code) {
                // Some codes share one message: 1 and 13 give the unknown-error text, and 6 and 25
                // give the unit-exists text.
                1, 13 -> R.string.network_error_unknown
                2 -> R.string.network_error_login
                3 -> R.string.network_error_password
                4 -> R.string.network_error_login_already_exist
                5 -> R.string.network_error_permission
                10 -> R.string.network_error_zone_not_exist
                9 -> R.string.network_error_unit_not_exist
                7 -> R.string.network_error_group_not_exist
                8 -> R.string.network_error_no_params
                6, 25 -> R.string.network_error_unit_already_exist
                805 -> R.string.network_error_server
                42 -> R.string.network_error_notification_exist
                36 -> R.string.network_error_user_blocked
                800 -> R.string.network_error_internet_connection
                801 -> R.string.network_error_connection_timeout
                -2147 -> R.string.report_invalid_trip_id
                700 -> R.string.report_error_empty
                else -> -1
            }

            // Unmapped codes fall back to defMsg, so the result is null when no default message
            // was supplied.
            return if (message != -1) context.getString(message) else defMsg
        }

        // Maps a UI validation error code to a localized message, falling back to defMsg
        @JvmStatic
        fun parseAppException(context: Context, code: Int, defMsg: String?): String? {
            var message = when(code) {
                0 -> R.string.ui_error_empty_login
                1 -> R.string.ui_error_time_not_selected
                2 -> R.string.ui_error_time_interval
                3 -> R.string.ui_error_time_interval_max_day
                10 -> R.string.ui_error_object_not_selected
                11 -> R.string.ui_error_zone_not_selected
                12 -> R.string.ui_error_driver_not_selected
                55 -> R.string.unit_name_empty_error
                56 -> R.string.unit_imei_empty_error
                58 -> R.string.unit_select_type
                59 -> R.string.unit_command_not_defined
                50 -> R.string.zone_name_empty_error
                51 -> R.string.zone_radius_empty_error
                52 -> R.string.set_zone_center_title
                else -> -1
            }

            return if (message != -1) context.getString(message) else defMsg
        }
    }
}
