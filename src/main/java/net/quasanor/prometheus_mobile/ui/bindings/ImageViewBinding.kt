/*
 * Picks an icon for an ImageView from a type string, in two data-binding adapters that share a
 * mail-icon fallback for unrecognised values. The notification adapter only swaps the image
 * resource. The track-event adapter has two paths: A, B and stop markers are drawn as-is with no
 * padding or background, and every other type gets a red-tinted icon, padding and an event
 * background.
 */
package net.quasanor.prometheus_mobile.ui.bindings

import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic
import net.quasanor.prometheus_mobile.R

class ImageViewBinding {
    companion object {
        /**
         * Maps a notification type string to its drawable; null or any unlisted string falls
         * through to the generic mail icon on the next step.
         */
        @JvmStatic
        @BindingAdapter("app:notificationIcon")
        fun bindNotifTypeIconTextData(pImageView: ImageView, newTime: String?) {
            val context = pImageView.context
            val imageResId = when (newTime) {
                "maintenance" -> R.drawable.notifications_maintenance
                "approaching_object" -> R.drawable.notifications_approaching_object
                "approaching_geopoint" -> R.drawable.notifications_approaching_geopoint
                "geozone_entrance_control" -> R.drawable.notifications_geozone_entrance_control
                "geozone_exit_control" -> R.drawable.notifications_geozone_exit_control
                "geozone" -> R.drawable.notifications_geozone
                "drain" -> R.drawable.notifications_drain
                "refill" -> R.drawable.notifications_refill
                "fuel_control" -> R.drawable.notifications_fuel_control
                "complex_logic" -> R.drawable.notifications_complex_logic
                "max_speed" -> R.drawable.notifications_overspeed
                "overspeeding_gis" -> R.drawable.notifications_overspeeding_gis
                "parameter_control" -> R.drawable.notifications_parameter_control
                "low_battery" -> R.drawable.notifications_low_battery
                "lost_connection" -> R.drawable.notifications_lost_connection
                "sensor_control" -> R.drawable.notifications_sensor_control
                "distance_geopoint" -> R.drawable.notifications_distance_geopoint
                "movement" -> R.drawable.notifications_movement
                "parking" -> R.drawable.notifications_parking
                "towing" -> R.drawable.notifications_towing
                else -> null
            }
            pImageView.setImageResource(imageResId ?: R.drawable.ic_outline_mail_24)
        }

        /**
         * Sets the icon for one chronology list item; its two paths each overwrite padding,
         * background and image, so the look from an earlier binding does not carry over.
         */
        @JvmStatic
        @BindingAdapter("app:trackEventIcon")
        fun bindTrackEventIcon(pImageView: ImageView, newType: String?) {
            val context = pImageView.context
            // The padding is read once in pixels from a dimension resource; it is only applied on
            // the tinted event path below.
            val p: Int = context.resources.getDimensionPixelOffset(R.dimen.chronology_list_item_icon_padding)

            // Point and stop markers return early, so they are never tinted or given the event
            // background.
            when (newType) {
                "point_a", "point_b", "stop" -> {
                    val iconResourceId = when (newType) {
                        "point_a" -> R.drawable.cronology_list_a_point
                        "point_b" -> R.drawable.cronology_list_b_point
                        else -> R.drawable.cronology_list_stop
                    }

                    // Padding and background are cleared here because the tinted path below sets
                    // both on the same view.
                    pImageView.setPadding(0, 0, 0, 0)
                    pImageView.background = null
                    pImageView.setImageResource(iconResourceId)
                    return
                }
                else -> {}
            }

            // Every non-marker event, even one that falls back to the mail icon, is tinted this
            // one red.
            val color: Int = Color.parseColor("#FF3335")

            // Only three event types have their own icon here; for example "parking" is in the
            // notification table above but shows the tinted mail icon here.
            val imageResId = when (newType) {
                "max_speed" -> R.drawable.notifications_overspeed
                "low_battery" -> R.drawable.notifications_low_battery
                "lost_connection" -> R.drawable.notifications_lost_connection
                else -> null
            }

            val icon = ContextCompat.getDrawable(context, imageResId ?: R.drawable.ic_outline_mail_24)
            // SRC_IN keeps the drawable's shape (its alpha) and replaces all its colours with the
            // red; if getDrawable returns null, no filter is set and the image is cleared.
            icon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)

            pImageView.setPadding(p,p,p,p)
            pImageView.setImageDrawable(icon)
            pImageView.setBackgroundResource(R.drawable.cronology_list_event_bg)
        }
    }
}
