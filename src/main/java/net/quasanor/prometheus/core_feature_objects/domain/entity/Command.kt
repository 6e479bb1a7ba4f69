/*
 * A named boolean command whose send and execute times default to 0; toString returns only the
 * name.
 */
package net.quasanor.prometheus.core_feature_objects.domain.entity

data class Command(
    var id : String,
    val name : String,
    val value : Boolean,
    val timeSend : Long = 0,
    val timeExecute : Long = 0,
) {
    override fun toString(): String {
        return name
    }
}
