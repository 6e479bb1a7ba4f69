/*
 * Payment gateway contract that declares no members, so implementing it requires nothing.
 */
package net.quasanor.prometheus.core_feature_login.domain.gateways

interface PaymentDataRepository {


}
