/*
 * Carries a numeric server error code along with the message, so the error transformers can throw
 * one exception type and callers can branch on errorCode against the constants below.
 */
package net.quasanor.prometheus.core_feature_common.data.net

class ServerException : RuntimeException {
    /**
     * Stays -1 when only a message is given; ErrorTransformerRaw can also set codes outside the
     * listed constants, such as 700 for an empty JSON body or whatever number the server sends.
     */
    var errorCode = -1

    constructor(errorCode: Int, message: String) : super(message) {
        this.errorCode = errorCode
    }

    constructor(message: String) : super(message)

    companion object {
        // Codes used in this module: the JSON transformers throw PASSWORD_ERROR, UNKNOWN_ERROR and
        // UNIT_ALREADY_EXISTS, AUTHORIZATION_FAILED and NOT_AUTHORIZED trigger tokenAuthError, and
        // TOKEN_TIME_OUT triggers a retry.
        const val UNKNOWN_SERVICE = 1
        const val PASSWORD_ERROR = 3
        const val USER_LOGIN_EXISTS = 4
        const val PERMISSION_DENIED = 5
        const val UNIT_ALREADY_EXISTS = 6
        const val GROUP_NOT_EXISTS = 7
        const val NO_REQUIRED_PARAMS = 8
        const val UNIT_NOT_EXISTS = 9
        const val GEOZONE_NOT_EXISTS = 10
        const val USER_NOT_EXISTS = 12
        const val UNKNOWN_ERROR = 13
        const val REPEATER_NOT_EXISTS = 16
        const val LOGIN_ALREADY_EXIST = 18
        const val VALIDATE_ERROR = 19
        const val NOTSUPPORTED_EXPORT_FORMAT = 20
        const val SENSORNOT_EXISTS = 23
        const val NOTVALID_CREATOR = 24
        const val UNITIS_DELETED = 27
        const val INVALID_ENTITY = 28
        const val INVALID_TYPE_CMD = 29
        const val PERMISSION_ALREADY_EXISTS = 31
        const val CAN_NOT_CHANGE_YOURSELF = 32
        const val INSUFFICIENT_ACCESS_RIGHTS = 37
        const val USER_BLOCKED = 36
        const val INTERVAL_LIMIT = 38
        const val TOKEN_TIME_OUT = 39


        const val FORBIDDEN_SERVICE = 26
        const val AUTHORIZATION_FAILED = 401

        const val CONNECTION_NO_INTERNET = 800
        const val CONNECTION_TIMEOUT = 801
        const val NOT_JSON_IN_RESPONSE = 805

        const val NOT_AUTHORIZED = -2140
        const val APPOINTMENT_HAS_ACTIVE_PASSENGER = -2132
        const val No_APPOINTMENTS_TO_DRIVER = -2130
        const val DEVICE_UNAVAILABLE = -3141
    }
}
