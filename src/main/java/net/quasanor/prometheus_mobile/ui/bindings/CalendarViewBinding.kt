/*
 * Provides data-binding adapters that show a Calendar as date or time text on a TextView, and map
 * a Calendar onto a RadioGroup of relative-day buttons. For two-way binding on a TextView, a click
 * opens a picker. The picked value is written into the Calendar and stored in view.tag, and
 * onChange makes data binding call the matching inverse adapter, which reads that tag back. The
 * RadioGroup adapters work on whole days instead: today, yesterday or the day before.
 */
package net.quasanor.prometheus_mobile.ui.bindings

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import net.quasanor.xgps_mobile.R

class CalendarViewBinding {
    companion object {
        @JvmStatic
        @BindingAdapter("app:selectedDate",
            "app:template",
            "app:selectedDateAttrChanged",
            "app:selectedDateFormat",
            requireAll = false
        )
        fun setTextDateBinding(
            view: TextView,
            dateTime: Calendar?,
            template: Int?,
            valueAttrChanged: InverseBindingListener?,
            templateString: String?
            ) {

            val context = view.context

            // When a Calendar is bound, the picker mutates that same instance in place; without
            // one, edits start from the current moment.
            val calendar = dateTime ?: Calendar.getInstance()

            // A picker is wired only when two-way binding supplies a listener; each rebind
            // replaces the previous click listener.
            valueAttrChanged?.let {
                view.setOnClickListener {
                    val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                        calendar.set(Calendar.YEAR, year)
                        calendar.set(Calendar.MONTH, month)
                        calendar.set(Calendar.DAY_OF_MONTH, day)
                        // The tag is how the picked value reaches the inverse adapter, which has
                        // only the view to read from.
                        view.tag = calendar
                        valueAttrChanged.onChange()
                    }
                    DatePickerDialog(
                        context,
                        onDateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
            }

            // A non-blank pattern is formatted with the default locale; null or blank falls back
            // to the locale's medium date style.
            val s = if (templateString != null && templateString.isNotBlank()) {
                SimpleDateFormat(templateString).format(calendar.time)
            } else {
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(calendar.time)
            }

            // template is a string resource id whose format string gets the formatted date as its
            // only argument, e.g. "Due %s" gives "Due 3 Mar 2024".
            if (template != null) {
                val text: String = context.resources.getString(template)
                view.text = String.format(text, s)
            } else {
                view.text = s
            }
        }

        @InverseBindingAdapter(attribute = "app:selectedDate", event = "app:selectedDateAttrChanged")
        @JvmStatic
        fun setTextDateBinding(view: TextView): Calendar? {
            // This returns null until a date has been picked, because only the picker listener
            // sets the tag.
            return if (view.tag != null && view.tag is Calendar) view.tag as Calendar else null
        }

        @JvmStatic
        @BindingAdapter(
            value = ["app:selectedTime", "app:template", "app:selectedTimeAttrChanged", "selectedTimeFormat"],
            requireAll = false
        )
        fun setTextTimeBinding(view: TextView, dateTime: Calendar?, template: Int?, valueAttrChanged: InverseBindingListener?, templateString: String?) {
            val context = view.context

            val calendar = dateTime ?: Calendar.getInstance()
            // Only a pattern containing a space followed by "a" (the AM/PM marker) opens a 12-hour
            // picker: "hh:mm a" gives false, while "HH:mm", "hh:mma" or a null pattern give true.
            val is24HourFormat = !(templateString?.contains("( [a])".toRegex()) ?: false)

            if (valueAttrChanged != null) {
                view.setOnClickListener {
                    val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        view.tag = calendar
                        valueAttrChanged.onChange()
                    }
                    TimePickerDialog(
                        context,
                        onTimeSetListener,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        is24HourFormat
                    ).show()
                }
            }

            // With no pattern, the locale's short time style is used.
            val s = if (templateString != null && templateString.isNotBlank()) {
                SimpleDateFormat(templateString).format(calendar.time)
            } else {
                DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(calendar.time)
            }

            if (template != null) {
                val text: String = context.resources.getString(template)
                view.text = String.format(text, s)
            } else {
                view.text = s
            }


        }

        @JvmStatic
        @InverseBindingAdapter(
            attribute = "app:selectedTime",
            event = "app:selectedTimeAttrChanged")
        fun setTextTimeBinding(view: TextView): Calendar? {
            return if (view.tag != null && view.tag is Calendar) view.tag as Calendar else null
        }

        @JvmStatic
        @BindingAdapter(
            value = ["app:startTime", "app:endTime", "app:startTimeAttrChanged", "app:endTimeAttrChanged"],
            requireAll = false
        )
        fun setTextTimeBinding(view: RadioGroup, dateTime1: Calendar?, dateTime2: Calendar?, value1AttrChanged: InverseBindingListener?, value2AttrChanged: InverseBindingListener?) {
            val context = view.context

            val calendarNow = Calendar.getInstance()
            // The start is matched by calendar date against today, yesterday and the day before;
            // anything else clears the selection.
            val actualDay = calendarNow[Calendar.DAY_OF_YEAR]
            // checkedDate is actualDay minus the offset (0 to 2), or null. For example, on day 100
            // a start of yesterday gives offset 1, so checkedDate is 99 and matches actualDay - 1.
            // Because the offset comes from daysBefore, which compares years too, this works
            // across New Year.
            val checkedDate = dateTime1?.let { daysBefore(calendarNow, it) }?.let { actualDay - it }
            if (checkedDate != null && actualDay == checkedDate ) {
                view.check(net.quasanor.prometheus_mobile.R.id.report_fast_today_button)
            } else if (checkedDate != null && actualDay - 1 == checkedDate) {
                view.check(net.quasanor.prometheus_mobile.R.id.report_fast_yesterday_button)
            } else if (checkedDate != null && actualDay - 2 == checkedDate) {
                view.check(R.id.report_fast_day_before_button)
            } else {
                view.clearCheck()
            }

            // A click on any button fires both listeners, so start and end are re-read together.
            val onClickListener = View.OnClickListener {
                value1AttrChanged?.onChange()
                value2AttrChanged?.onChange()
            }

            // Only direct RadioButton children get the listener, and only when at least one
            // two-way listener is bound.
            if (value1AttrChanged != null || value2AttrChanged != null) {
                view.children.forEach {
                    if (it is RadioButton) {
                        it.setOnClickListener(onClickListener)
                    }
                }
            }

        }

        @JvmStatic
        @InverseBindingAdapter(attribute = "app:startTime",
            event = "app:startTimeAttrChanged")
        /**
         * Returns local midnight of today, shifted back one or two days for the yesterday and
         * day-before buttons. The today button and an empty selection (id -1) both fall through
         * the when and give today's midnight.
         */
        fun setTextTimeBinding1(view: RadioGroup) : Calendar {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            when (view.checkedRadioButtonId) {
                R.id.report_fast_day_before_button -> {
                    calendar.add(Calendar.DAY_OF_YEAR, -2)
                }
                net.quasanor.prometheus_mobile.R.id.report_fast_yesterday_button -> {
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                }
            }
            return calendar
        }

        /**
         * Returns how many days (0, 1 or 2) date lies before now by calendar day, ignoring time of
         * day, or null if it is further back or in the future.
         */
        private fun daysBefore(now: Calendar, date: Calendar): Int? {
            for (offset in 0..2) {
                // now is cloned so that stepping back a day never changes the caller's Calendar.
                val day = now.clone() as Calendar
                day.add(Calendar.DAY_OF_YEAR, -offset)
                if (day[Calendar.YEAR] == date[Calendar.YEAR] && day[Calendar.DAY_OF_YEAR] == date[Calendar.DAY_OF_YEAR]) return offset
            }
            return null
        }
    }
}
