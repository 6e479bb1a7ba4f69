/*
 * A PaymentDataRepository that declares no members or state itself.
 */
package net.quasanor.prometheus.core_feature_login.data

import net.quasanor.prometheus.core_feature_login.domain.gateways.PaymentDataRepository

class PaymentRepository : PaymentDataRepository
