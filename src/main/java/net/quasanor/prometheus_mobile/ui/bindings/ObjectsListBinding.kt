/*
 * Binding adapters that style the rows of an object list from a unit's icon name, colour and last
 * short message. Background drawables and tint colours are chosen by how many seconds ago that
 * message was stamped, compared against Config delays given in minutes, so the rows show age
 * bands. A text adapter shows speed or idle time, and image levels select the moving, idle or
 * checked states. Each adapter reads the clock itself, so a row only changes when it is bound
 * again.
 */
package net.quasanor.prometheus_mobile.ui.bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.BindingAdapter
import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat
import kotlin.jvm.JvmStatic
import net.quasanor.prometheus.core_feature_objects.domain.entity.MessageShort
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.Config
import net.quasanor.prometheus_mobile.ui.Utils

/**
 * Binding Adapters.
 * */
class ObjectsListBinding {
    companion object {
        /**
         * With requireAll false, either attribute may be missing. The tint goes into a single path
         * of the unit's vector icon, the path whose name comes from a string resource, and the
         * view is then invalidated to redraw it. A null colour uses the iconMap colour.
         */
        @JvmStatic
        @BindingAdapter(value = ["app:objectListUnitIcon", "app:objectListUnitColor"], requireAll = false)
        fun setRecyclerViewPropertis(movingIndicator: ImageView, icon: String?, iconColor: Int?) {

            val context = movingIndicator.context

            val pathToTint: String = context.getString(R.string.map_icon_path_to_tint)
            val dIconColor: Int = ContextCompat.getColor(context, R.color.iconMap)


            val iconResId: Int = Utils.unitIconNameToResId(icon)
            val vectorChildFinder: VectorChildFinder = VectorChildFinder(context, iconResId, movingIndicator)
            val path: VectorDrawableCompat.VFullPath = vectorChildFinder.findPathByName(pathToTint)
            path.fillColor = iconColor ?: dIconColor
            movingIndicator.invalidate()
        }

        /**
         * Chooses one of three bordered backgrounds by message age; a null message gets the oldest
         * (offline 2) background.
         */
        @JvmStatic
        @BindingAdapter("app:objectListUnitBg")
        fun setRecyclerViewPropertis(movingIndicator: ImageView, lmsg: MessageShort?) {

            // Set bg by time
            if(lmsg == null) {
                movingIndicator.setBackgroundResource(R.drawable.icon_with_border_offline_2_bg)
            } else {
                // Message time is treated as Unix seconds, so the clock is cut to seconds before
                // subtracting.
                val currentTime: Long = System.currentTimeMillis() / 1000
                val timeDiff: Long = currentTime - lmsg.time

                // Delays are in minutes, hence the factor 60: with a green delay of 5, an age of
                // 300 s is still the fresh band and 301 s moves to the next band.
                if(timeDiff <= Config.MARKER_GREEN_COLOR_DELAY * 60) {
                    movingIndicator.setBackgroundResource(R.drawable.icon_with_border_bg)
                } else if(timeDiff > Config.MARKER_GREEN_COLOR_DELAY * 60 && timeDiff <= Config.MARKER_YELLOW_COLOR_DELAY * 60) {
                    movingIndicator.setBackgroundResource(R.drawable.icon_with_border_offline_1_bg)
                } else if(timeDiff > Config.MARKER_YELLOW_COLOR_DELAY * 60) {
                    movingIndicator.setBackgroundResource(R.drawable.icon_with_border_offline_2_bg)
                }
            }
        }


        /**
         * With no message the text is a placeholder. A moving unit shows its formatted speed, in
         * mph when useMph is true. A stopped unit shows the time since lastTimeInMove.
         */
        @JvmStatic
        @BindingAdapter(value = ["app:objectListUnitExtra", "app:useMph"], requireAll = false)
        fun setRecyclerViewPropertiesO(textView: TextView, lmsg: MessageShort?, useMph: Boolean = false) {
            val context = textView.context

            if(lmsg == null) {
                textView.text = "--:--"
            } else {

                if(lmsg.speed > 0) {
                    textView.text = Utils.speedFormat(context, lmsg.speed.toFloat(), useMph)
                } else {
                    textView.text = Utils.timeIntervalTillNowFlexLengthFormat(context, lmsg.lastTimeInMove, 2)
                }

            }

        }

        /**
         * A checked flag maps to image level 1 and false or null to level 0.
         */
        @JvmStatic
        @BindingAdapter("app:objectListUnitChecked")
        fun setRecyclerViewProperti(movingIndicator: ImageView, state: Boolean?) {
            movingIndicator.setImageLevel(if (state == true) 1 else 0)
        }

        /**
         * Integer states up to 2 are used directly as the image level, and larger values reset to
         * level 0.
         */
        @JvmStatic
        @BindingAdapter("app:objectListUnitChecked")
        fun setRecyclerViewProperti(movingIndicator: ImageView, state: Int?) {
            movingIndicator.setImageLevel(if (state!! > 2) 0 else state)
        }

        /**
         * Sets both the image level (0 still, 1 moving, 2 idling with ignition on) and a
         * background tint.
         */
        @JvmStatic
        @BindingAdapter("app:objectListMovingIndicator")
        fun setRecyclerViewProperties(movingIndicator: ImageView, lmsg: MessageShort?) {

            if(lmsg == null) {
                // This clears a tint left from an earlier binding so a unit with no data shows the
                // untinted background.
                movingIndicator.background.clearColorFilter()
                movingIndicator.setImageLevel(0)
            } else {
                val context = movingIndicator.context

                val colorPrimary: Int = ContextCompat.getColor(context, R.color.colorPrimary)
                val colorGreen: Int = ContextCompat.getColor(context, R.color.colorGreen)
                val colorYellow: Int = ContextCompat.getColor(context, R.color.colorYellow)
                val colorRed: Int = ContextCompat.getColor(context, R.color.colorRed)

                // Set color by time
                val currentTime: Long = System.currentTimeMillis() / 1000

                // First pass: the colour comes from message age alone, using the same minute bands
                // as the background adapter above.
                var bgColor: Int = colorPrimary
                val ignition: Boolean = lmsg.ignition
                val timeDiff: Long = currentTime - lmsg.time
                if(timeDiff <= Config.MARKER_GREEN_COLOR_DELAY * 60) {
                    bgColor = colorPrimary
                } else if(timeDiff > Config.MARKER_GREEN_COLOR_DELAY * 60 && timeDiff <= Config.MARKER_YELLOW_COLOR_DELAY * 60) {
                    bgColor = colorYellow
                } else if(timeDiff > Config.MARKER_YELLOW_COLOR_DELAY * 60) {
                    bgColor = colorRed
                }

                // Icon color
                if (lmsg.speed > 0) {
                    movingIndicator.setImageLevel(1)

                    if (bgColor == colorPrimary) {
                        bgColor = colorGreen
                    }
                }
                else if (ignition && lmsg.lastTimeInMove > 0) {
                    val stopTimeDiff = currentTime - lmsg.lastTimeInMove
                    if(stopTimeDiff >= Config.ING_OVERSPENDING_TIMEOUT_1) {
                        movingIndicator.setImageLevel(2)

                        if(stopTimeDiff >= Config.ING_OVERSPENDING_TIMEOUT_2) {
                            bgColor = colorRed
                        } else {
                            bgColor = colorYellow
                        }
                    } else {
                        movingIndicator.setImageLevel(0)
                    }
                } else {
                    movingIndicator.setImageLevel(0)
                }

                // SRC_ATOP paints the colour only over the background's opaque pixels, so its
                // shape is kept.
                movingIndicator.background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        bgColor,
                        BlendModeCompat.SRC_ATOP
                    )
                )
            }
        }
    }
}
