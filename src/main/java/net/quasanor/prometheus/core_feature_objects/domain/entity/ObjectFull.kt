/*
 * Holds the data for one object: its last message, driver details, and sensor, passenger and
 * command lists. Most fields are nullable, and loadTimeStamp, isStub, isSelected and isFree have
 * defaults.
 */
package net.quasanor.prometheus.core_feature_objects.domain.entity

data class ObjectFull(
    val objectId: Long,
    val name: String?,

    val phone: String?,
    val icon: String?,

    val lastMessage: MessageFull?,

    val loadTimeStamp: Long = 0L,

    val isStub: Boolean = false,
    val isSelected: Boolean = false,
    val driverId: Long?,
    val driverName: String?,
    val driverPhone: String?,
    val sensorsInfo: List<SensorInfo>?,
    val passengersInfo: List<PassengerInfo>?,
    val motoHoursInSec: Long?,
    val isFree: Boolean = true,
    val commandInfo: List<CommandTemplate>?,

    )
