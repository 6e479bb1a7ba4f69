/*
 * Turns a Throwable into a user-facing string by picking a code-to-string-resource table based on
 * the exception's type. AppException codes go through the UI validation table. PrometheusException
 * and ServerException codes both go through the server table. Any other throwable yields its own
 * message, and a null throwable yields null. Each table resolves a matched code with
 * Context.getString; an unmatched code returns the exception's own message, so the result can
 * still be null.
 */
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
            // The safe call means a null throwable returns null without touching the context.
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
            // -1 marks "no match". App resource ids are never -1, so the marker cannot clash with
            // a real string id.
            var message = when(code) {
                // Some codes share one message: UNKNOWN_SERVICE and UNKNOWN_ERROR give the
                // unknown-error text, and UNIT_ALREADY_EXISTS and 25 give the unit-exists text.
                ServerException.UNKNOWN_SERVICE, ServerException.UNKNOWN_ERROR -> R.string.network_error_unknown
                // Raw literals are matched next to named constants. Kotlin's when takes the first
                // branch that matches, top to bottom, so a value repeated in a later branch would
                // never be reached.
                2 -> R.string.network_error_login
                ServerException.PASSWORD_ERROR -> R.string.network_error_password
                ServerException.USER_LOGIN_EXISTS -> R.string.network_error_login_already_exist
                ServerException.PERMISSION_DENIED -> R.string.network_error_permission
                ServerException.GEOZONE_NOT_EXISTS -> R.string.network_error_zone_not_exist
                ServerException.UNIT_NOT_EXISTS -> R.string.network_error_unit_not_exist
                ServerException.GROUP_NOT_EXISTS -> R.string.network_error_group_not_exist
                ServerException.NO_REQUIRED_PARAMS -> R.string.network_error_no_params
                ServerException.UNIT_ALREADY_EXISTS, 25 -> R.string.network_error_unit_already_exist
                ServerException.NOT_JSON_IN_RESPONSE -> R.string.network_error_server
                42 -> R.string.network_error_notification_exist
                ServerException.USER_BLOCKED -> R.string.network_error_user_blocked
                ServerException.CONNECTION_NO_INTERNET -> R.string.network_error_internet_connection
                ServerException.CONNECTION_TIMEOUT -> R.string.network_error_connection_timeout
                -2147 -> R.string.report_invalid_trip_id
                700 -> R.string.report_error_empty
                else -> -1
            }

            // Example: code 700 returns the report_error_empty text. An unlisted code such as 999
            // returns defMsg unchanged, which may be null.
            return if (message != -1) context.getString(message) else defMsg
        }

        // Maps a UI validation error code to a localized message, falling back to defMsg
        @JvmStatic
        fun parseAppException(context: Context, code: Int, defMsg: String?): String? {
            // Only AppException constants are listed, so a server code passed here falls through
            // to defMsg.
            var message = when(code) {
                AppException.EMPTY_CREDENTIALS -> R.string.ui_error_empty_login
                AppException.INTERVAL_NOT_SELECTED -> R.string.ui_error_time_not_selected
                AppException.WRONG_INTERVAL_EDGE -> R.string.ui_error_time_interval
                AppException.MAX_INTERVAL_EDGE -> R.string.ui_error_time_interval_max_day
                AppException.OBJECT_NOT_SELECTED -> R.string.ui_error_object_not_selected
                AppException.ZONE_NOT_SELECTED -> R.string.ui_error_zone_not_selected
                AppException.DRIVER_NOT_SELECTED -> R.string.ui_error_driver_not_selected
                AppException.EMPTY_UNIT_NAME -> R.string.unit_name_empty_error
                AppException.EMPTY_UNIT_IMEI -> R.string.unit_imei_empty_error
                AppException.EMPTY_UNIT_TYPE -> R.string.unit_select_type
                AppException.EMPTY_COMMAND -> R.string.unit_command_not_defined
                AppException.EMPTY_ZONE_NAME -> R.string.zone_name_empty_error
                AppException.TOO_SMALL_ZONE_RADIUS -> R.string.zone_radius_empty_error
                AppException.CENTER_OF_ZONE_NOT_SELECTED -> R.string.set_zone_center_title
                else -> -1
            }

            // An unmatched code hands back the AppException's own message.
            return if (message != -1) context.getString(message) else defMsg
        }
    }
}
