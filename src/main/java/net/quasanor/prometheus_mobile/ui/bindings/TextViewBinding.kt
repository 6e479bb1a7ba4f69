/*
 * Data Binding adapters that turn values bound in layout XML into display text: error messages,
 * elapsed times, distances, speeds, load-status messages, formatted dates, and a two-way Int
 * binding for android:text. Every adapter is a @JvmStatic companion function so generated binding
 * code can call it statically. Overloads that share an attribute are chosen by the type of the
 * bound expression. Most adapters show a placeholder such as "--:--" or "-- km" on null instead of
 * keeping stale text. Unit labels and templates are read from string resources through the view's
 * context on each call.
 */
package net.quasanor.prometheus_mobile.ui.bindings

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Date
import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.ExceptionMessagesUtils
import net.quasanor.prometheus_mobile.ui.Utils
import net.quasanor.prometheus_mobile.ui.object_info.route.RouteViewModel
import net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel

class TextViewBinding {
    companion object {
        @JvmStatic
        @BindingAdapter("app:errorText")
        fun bindIntEditTextData(pEditText: TextInputLayout, newValue: Throwable?) {
            // Null clears the error by assigning an empty string. A ServerException is turned into
            // text by ExceptionMessagesUtils using the layout's context. Any other Throwable shows
            // its message, which may itself be null.
            pEditText.error = if (newValue == null) "" else
                when (newValue) {
                    is ServerException -> ExceptionMessagesUtils.parseException(pEditText.context, newValue)
                    else -> newValue.message
                }
        }

        /**
         * String overload of app:errorText, picked when the layout expression is a String; the
         * text is assigned unchanged.
         */
        @JvmStatic
        @BindingAdapter("app:errorText")
        fun bindIntEditTextData(pEditText: TextInputLayout, newValue: String) {
            pEditText.error = newValue
        }

        @JvmStatic
        @BindingAdapter("app:lastTimeInMove")
        fun bindLastTimeInMove(textView: TextView, newValue: Long?) {
            // The timestamp goes to Utils.timeIntervalTillNowFlexLengthFormat with the view's
            // context and the constant 2; null shows "--:--".
            newValue?.let {
                textView.text = Utils.timeIntervalTillNowFlexLengthFormat(textView.context, it, 2)
            } ?: run {
                textView.text = "--:--"
            }
        }

        /**
         * Same body as bindLastTimeInMove, exposed under a separate attribute so layouts can bind
         * either name.
         */
        @JvmStatic
        @BindingAdapter("app:lastMessageTime")
        fun bindLastMessageTime(textView: TextView, newValue: Long?) {
            newValue?.let {
                textView.text = Utils.timeIntervalTillNowFlexLengthFormat(textView.context, it, 2)
            } ?: run {
                textView.text = "--:--"
            }
        }

        /**
         * Unlike the two adapters above, this calls Utils.timeIntervalFlexLengthFormat, the
         * formatter without "TillNow" in its name, on the bound value.
         */
        @JvmStatic
        @BindingAdapter("app:timeInterval")
        fun bindLastMessageTime2(textView: TextView, newValue: Long?) {
            newValue?.let {
                textView.text = Utils.timeIntervalFlexLengthFormat(textView.context, it, 2)
            } ?: run {
                textView.text = "--:--"
            }
        }

        /**
         * With requireAll = false a layout may set only app:distance. When app:useMile is absent,
         * false is passed, so the kilometre label is used.
         */
        @JvmStatic
        @BindingAdapter(value = ["app:distance", "app:useMile"], requireAll = false)
        fun bindDistance(textView: TextView, newValue: Float?, useMile: Boolean = false) {

            val distanceMeasure = if (useMile)
                textView.context.getString(R.string.mile)
            else
                textView.context.getString(R.string.km)

            newValue?.let {
                // Two decimals in the default locale, e.g. 3.5f with the km label gives "3.50 "
                // followed by the km string.
                textView.text = String.format("%.2f %s", it, distanceMeasure)
            } ?: run {
                textView.text = "-- $distanceMeasure"
            }
        }

        /**
         * String overload: the text is shown as given, with no rounding, followed by a space and
         * the unit label.
         */
        @JvmStatic
        @BindingAdapter(value = ["app:distanceString", "app:useMile"], requireAll = false)
        fun bindDistance(textView: TextView, newValue: String?, useMile: Boolean = false) {

            val distanceMeasure = if (useMile)
                textView.context.getString(R.string.mile)
            else
                textView.context.getString(R.string.km)

            newValue?.let {
                textView.text = "$it $distanceMeasure"
            } ?: run {
                textView.text = "-- $distanceMeasure"
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["app:speed", "app:useMph"], requireAll = false)
        fun bindSpeed(textView: TextView, newValue: Int?, useMph: Boolean = false) {
            // The Int is widened to Float for Utils.speedFormat, which gets the unit flag. Only
            // the null branch builds the "-- unit" text here.
            newValue?.let {
                textView.text = Utils.speedFormat(textView.context, it.toFloat(), useMph)
            } ?: run {
                val speedMeasure = if (useMph)
                    textView.context.getString(R.string.mph)
                else
                    textView.context.getString(R.string.kph)
                textView.text = "-- $speedMeasure"
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["app:speedString", "app:useMph"], requireAll = false)
        fun bindSpeedString(textView: TextView, newValue: String?, useMph: Boolean = false) {
            // The unit label is picked separately in each branch. For example, "60" with useMph
            // false gives "60 " plus the kph string, and null gives "-- " plus the kph string.
            newValue?.let {
                val speedMeasure = if (useMph)
                    textView.context.getString(R.string.mph)
                else
                    textView.context.getString(R.string.kph)
                textView.text = "$it $speedMeasure"
            } ?: run {
                val speedMeasure = if (useMph)
                    textView.context.getString(R.string.mph)
                else
                    textView.context.getString(R.string.kph)
                textView.text = "-- $speedMeasure"
            }
        }

        @JvmStatic
        @BindingAdapter("app:trackLoadStatus")
        fun bindStatus(textView: TextView, newValue: TrackViewModel.LoadStatus) {
            // Every status except DATA shows its message and makes the view VISIBLE. DATA clears
            // the text and sets GONE, so the view takes no layout space while the track is shown.
            when (newValue) {
                TrackViewModel.LoadStatus.NOT_SELECTED -> {
                    textView.setText(R.string.chronology_not_selected)
                    textView.visibility = View.VISIBLE
                }
                TrackViewModel.LoadStatus.LOADING -> {
                    textView.setText(R.string.chronology_loading)
                    textView.visibility = View.VISIBLE
                }
                TrackViewModel.LoadStatus.NO_DATA -> {
                    textView.setText(R.string.no_track_data)
                    textView.visibility = View.VISIBLE
                }
                TrackViewModel.LoadStatus.DATA -> {
                    textView.text = ""
                    textView.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        @BindingAdapter("app:routeLoadStatus")
        fun bindStatus(textView: TextView, newValue: RouteViewModel.LoadStatus) {

            // Same show/hide rule as the track status: each routing state has its own message, and
            // only DATA hides the view.
            when (newValue) {
                RouteViewModel.LoadStatus.OBTAIN_LOCATION -> {
                    textView.setText(R.string.routing_obtain_location)
                    textView.visibility = View.VISIBLE
                }
                RouteViewModel.LoadStatus.LOCATION_NO_PERMISSION -> {
                    textView.setText(R.string.routing_permission_not_granted)
                    textView.visibility = View.VISIBLE
                }
                RouteViewModel.LoadStatus.LOCATION_DISABLED -> {
                    textView.setText(R.string.routing_location_disabled)
                    textView.visibility = View.VISIBLE
                }
                RouteViewModel.LoadStatus.LOADING -> {
                    textView.setText(R.string.routing_build_in_progress)
                    textView.visibility = View.VISIBLE
                }
                RouteViewModel.LoadStatus.ROUTING_FAILED -> {
                    textView.setText(R.string.routing_build_faild)
                    textView.visibility = View.VISIBLE
                }
                RouteViewModel.LoadStatus.DATA -> {
                    textView.text = ""
                    textView.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        @BindingAdapter("android:text")
        fun setInt(view: TextView, value: Int?) {
            // Null is shown as an empty field, which getInt reads back as null.
            val newValue = value?.toString() ?: ""

            // Assigning only when the text differs avoids resetting the field with the same value.
            // In two-way binding a reset would fire a text change and feed the value back through
            // getInt again.
            if (view.text.toString() != newValue) {
                view.text = newValue
            }
        }

        @JvmStatic
        @InverseBindingAdapter(attribute = "android:text")
        fun getInt(view: TextView): Int? {
            val str = view.text.toString()
            // Empty text, non-numeric text such as "12a", and numbers beyond Int range such as
            // "99999999999" all give null instead of throwing.
            return if (str.isEmpty()) {
                null
            } else {
                try {
                    str.toInt()
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["app:dateTime", "app:timeTemplate", "app:dateTemplate"], requireAll = false)
        fun bindDateTime(textView: TextView, newValue: Long?, timeTemp: String? = null, dateTemp: String? = null) {
            newValue?.let { value ->
                val template = "${dateTemp ?: ""} ${timeTemp ?: ""}".trim()
                // SimpleDateFormat here uses the device's default locale and time zone. A new
                // formatter is built on every call.
                val formatter =
                    if (template.isBlank())
                        SimpleDateFormat(textView.context.getString(R.string.template_lmsg_time_short))
                    else
                        SimpleDateFormat(template)
                // value is in seconds
                textView.text = formatter.format(Date(value * 1000))
            } ?: run {
                // Null shows "--", which is shorter than the "--:--" placeholder used by the
                // interval adapters.
                textView.text = "--"
            }
        }
    }
}
