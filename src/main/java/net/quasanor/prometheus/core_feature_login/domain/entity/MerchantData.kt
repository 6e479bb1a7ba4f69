/*
 * Holds the merchant name, country code, currency, integer unit price and default count.
 */
package net.quasanor.prometheus.core_feature_login.domain.entity

data class MerchantData(
    val merchantDisplayName: String,
    val merchantCountryCode: String,
    val currency: String,
    val pricePerUnit: Int,
    val defaultCount: Int
)
