package net.quasanor.prometheus.core_feature_common.domain

/**
 * Conversions between the metric units the server sends and the units a profile may ask for.
 */
object MeasureConverter {
    private const val KM_IN_MILE = 1.609344f
    private const val METERS_IN_YARD = 0.9144f

    fun kphToMph(kph: Float) = kph / KM_IN_MILE
    fun mphToKph(mph: Float) = mph * KM_IN_MILE
    fun kmToMiles(km: Float) = km / KM_IN_MILE
    fun meterToYard(meter: Float) = meter / METERS_IN_YARD
    fun yardToMeter(yard: Float) = yard * METERS_IN_YARD
    fun temprToF(celsius: Float) = celsius * 9f / 5f + 32f
    fun temprToK(celsius: Float) = celsius + 273.15f
}
