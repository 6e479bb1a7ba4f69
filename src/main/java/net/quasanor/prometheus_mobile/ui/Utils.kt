/*
 * Stateless helpers for the mobile UI, kept in a companion object with @JvmStatic so Java callers
 * can use them as static methods. They render views and graphics off-screen into bitmaps: a
 * spinner dialog, a text label built from a TextView, a map marker with a rotated heading cursor,
 * and plain text. Other helpers format speeds, dates and elapsed times from string resources, and
 * convert units through MeasureConverter. Most interval formatters split a count of seconds into
 * days, hours, minutes and seconds, and append each unit with a leading space, then drop that
 * first space. Marker icon names map either to drawable ids or to preloaded vector drawables keyed
 * by the same names.
 */
package net.quasanor.prometheus_mobile.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.devs.vectorchildfinder.VectorDrawableCompat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlin.jvm.JvmStatic

import net.quasanor.prometheus.core_feature_common.domain.MeasureConverter
import net.quasanor.prometheus.core_feature_login.domain.entity.TemperatureUnit
import net.quasanor.prometheus.core_feature_objects.domain.entity.Sensor
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.Config
import net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor

class Utils {

    companion object {

        @JvmStatic
        fun createProgressDialog(activity: Activity, message: String): ProgressDialog {
            // The dialog is already showing when it is returned, and it cannot be cancelled by the
            // user. The caller must keep the reference and dismiss it.
            val result = ProgressDialog(activity)
            result.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            result.setMessage(message)
            result.setCancelable(false)
            result.show()
            return result
        }

        /*
        CREATE TEXT LABEL
        */
        @JvmStatic
        @JvmOverloads
        fun createDrawableText(context: Context, label: String, color: Int = ContextCompat.getColor(context, R.color.colorAccent)): Bitmap {

            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics)
            // Converts 8dp to whole pixels for the label's top margin. For example, at a density
            // of 2.0 this gives 16px; the float result is truncated by toInt.
            val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()

            // The label is a real TextView inside a FrameLayout that is never attached to a
            // window. That is why it is measured, laid out and drawn by hand below; without those
            // steps its measured size would stay zero and the bitmap could not be created.
            val tv = TextView(context)
            val muLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            muLayoutParams.setMargins(0, topMargin, 0, 0)
            tv.layoutParams = muLayoutParams
            tv.setBackgroundResource(R.drawable.background_label)
            tv.text = label
            tv.setTextColor(color)

            val myLayout = FrameLayout(context)
            myLayout.addView(tv)

            val displayMetrics = context.resources.displayMetrics
            myLayout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Raw pixel counts are passed as measure specs. With no mode bits set they act as
            // UNSPECIFIED, so the layout takes its wrap-content size.
            myLayout.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
            myLayout.layout(0,0, displayMetrics.widthPixels, displayMetrics.heightPixels)
            myLayout.buildDrawingCache()
            // FrameLayout's measured size includes the child's margins, so the bitmap covers the
            // label plus its 8dp top margin. The label is drawn that far below the top edge.
            val bitmap = Bitmap.createBitmap(myLayout.measuredWidth, myLayout.measuredHeight, Bitmap.Config.ARGB_8888);
            val canvas = Canvas(bitmap);
            myLayout.draw(canvas)
            return bitmap
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun speedFormat(context: Context, speed: Float, toMph: Boolean): String {
            // Only the template changes here and the speed is printed as given. A caller wanting
            // mph must convert first, for example with kmphToMph.
            return if (toMph == true) {
                String.format(context.getString(R.string.template_mph), speed)
            } else {
                String.format(context.getString(R.string.template_kph), speed)
            }
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun kmphToMph(kmph: Float): Float {
            // This and the next three functions pass the value straight to MeasureConverter, so
            // the unit rules live there.
            return MeasureConverter.kphToMph(kmph)
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun mphToKmph(mph: Float): Float {
            return MeasureConverter.mphToKph(mph)
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun meterToYard(meter: Float): Float {
            return MeasureConverter.meterToYard(meter)
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun yardToMeter(yard: Float): Float {
            return MeasureConverter.yardToMeter(yard)
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun convertTempr(tempFormat: TemperatureUnit?, sensor: Sensor): ListItemSensor {
            // A null unit is treated as Celsius. For C the sensor's measure string is shown
            // unchanged. For F and K the value is recomputed from sensor.value and printed with
            // Float.toString. The unit suffix is appended to the name, so a sensor named "Engine"
            // becomes "Engine, F".
            var name = sensor.name
            var value = sensor.measure
            when ((tempFormat ?: TemperatureUnit.C)) {
                TemperatureUnit.F -> {
                    name += ", F"
                    value = MeasureConverter.temprToF(sensor.value.toFloat()).toString()
                }
                TemperatureUnit.K -> {
                    name += ", K"
                    value = MeasureConverter.temprToK(sensor.value.toFloat()).toString()
                }
                TemperatureUnit.C -> {
                    name += ", C"
                }
            }
            return ListItemSensor(name, value)
        }

        @JvmStatic
        fun dateFormat(context: Context, timeSeconds: Long): String {
            // The input is in Unix seconds, while SimpleDateFormat.format needs milliseconds,
            // hence the factor of 1000. The pattern comes from resources and uses the default
            // locale and time zone.
            val sdf = SimpleDateFormat(context.getString(R.string.template_lmsg_time), Locale.getDefault())
            return sdf.format(timeSeconds * 1000L)
        }

        @JvmStatic
        fun dateFormatShort(context: Context, timeSeconds: Long): String {
            // The same conversion as dateFormat, but with the short pattern resource.
            val sdf = SimpleDateFormat(context.getString(R.string.template_lmsg_time_short), Locale.getDefault())
            return sdf.format(timeSeconds * 1000L)
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun timeAgoFormat(context: Context, timeSecond: Long): String {
            // Appends the localized "ago" word. When the interval text is empty, because the time
            // is now or in the future, the result still starts with a space before that word.
            return String.format("%s %s", timeIntevalFormat(context, timeSecond), context.getString(R.string.ago))
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun timeAgoNoSecondsFormat(context: Context, timeSecond: Long): String {
            return String.format("%s %s", timeIntevalNoSecondsFormat(context, timeSecond), context.getString(R.string.ago))
        }

        /** @param timeSeconds Time in secs
         */
        @JvmStatic
        @Throws(NullPointerException::class)
        fun timeIntevalFormat(context: Context, timeSeconds: Long): String {
            // Turns the timestamp into elapsed milliseconds up to now. A future timestamp gives a
            // negative difference, and timeDiffFormat then returns an empty string.
            val timeDiff = System.currentTimeMillis() - timeSeconds * 1000
            return timeDiffFormat(context, timeDiff)
        }

        /** @param timeSecond Time in secs
         */
        @JvmStatic
        @Throws(NullPointerException::class)
        fun timeIntevalNoSecondsFormat(context: Context, timeSecond: Long): String {
            // Integer division truncates, so any partial second is dropped.
            val diff = (System.currentTimeMillis() - timeSecond * 1000L) / 1000 // now, diff in secs

            val result = StringBuilder()
            // For example, a diff of 90061s gives 1 day, and the remaining 3661s gives 1 hour and
            // 1 minute. The result is "1 <days> 1 <hours> 1 <minutes>", and the seconds are never
            // shown. Once a larger unit is shown, the smaller ones appear even when they are zero.
            // A diff under 60s yields "".
            val daysval = diff / (24 * 3600)

            if (daysval > 0) {
                result.append(String.format(" %d %s", daysval, context.getString(R.string.days)))
            }
            val restSec = diff - daysval * 24 * 3600
            val hoursval = restSec / 3600
            if (daysval > 0 || hoursval > 0) {
                result.append(String.format(" %d %s", hoursval, context.getString(R.string.hours)))
            }
            val minval = (restSec - 3600 * hoursval) / 60
            if (daysval > 0 || hoursval > 0 || minval > 0) {
                result.append(String.format(" %d %s", minval, context.getString(R.string.minutes)))
            }

            // Every part was appended with a leading space, and substring(1) strips only the first
            // one.
            return if (result.isNotEmpty()) result.substring(1) else ""
        }

        /**
         * @param timeSecond - time in seconds
         */
        @JvmStatic
        @Throws(NullPointerException::class)
        fun timeIntervalTillNowFlexLengthFormat(context: Context, timeSecond: Long, length: Int): String {
            // Works in whole seconds: the current epoch second minus the given timestamp is the
            // age passed on.
            val now = System.currentTimeMillis() / 1000
            val offset =  now - timeSecond
            return timeIntervalFlexLengthFormat(context, offset, length)
        }

        /**
         * @param offsetSec - time in seconds
         * @param length - how much units to display
         */
        @JvmStatic
        @Throws(NullPointerException::class)
        fun timeIntervalFlexLengthFormat(context: Context, offsetSec: Long, length: Int): String {
            val diffSec = offsetSec

            val result = StringBuilder()
            // length caps how many units appear, counting from the first nonzero unit. Leading
            // zero units are skipped without using up the budget. For example, 3725s with length 2
            // gives "1 <hours> 2 <minutes>" and drops the 5 seconds. A length of 0 or less yields
            // "--:--".
            var unitCount = length
            val daysval = diffSec / (24 * 3600)
            if (unitCount > 0 && daysval >0) {
                result.append(String.format(" %d %s", daysval, context.getString(R.string.days)))
                --unitCount
            }
            val restSec = diffSec - daysval * 24 * 3600
            val hoursval = restSec / 3600
            if (unitCount > 0 && (daysval >0 || hoursval > 0)) {
                result.append(String.format(" %d %s", hoursval, context.getString(R.string.hours)))
                --unitCount
            }
            val minRestSec = restSec - 3600 * hoursval
            val minval = minRestSec / 60
            if (unitCount > 0 && (daysval >0 || hoursval > 0 || minval > 0)) {
                result.append(String.format(" %d %s", minval, context.getString(R.string.minutes)))
                --unitCount
            }
            val secval = minRestSec - 60 * minval
            // Seconds are the last unit, so unitCount is not decremented here.
            if (unitCount > 0 && (daysval >0 || hoursval > 0 || minval > 0 || secval > 0)) {
                result.append(String.format(" %d %s", secval, context.getString(R.string.seconds)))
            }

            // The placeholder is returned when nothing was appended. This happens for an offset of
            // 0, a negative offset, or a non-positive length.
            return if (result.isNotEmpty()) result.substring(1) else "--:--"
        }

        /** Time interval is represented using Hours/Mins/Secs notation
         * @param offsetSec interval length in seconds
         * @param length count of time details (hours/mins/sec) that should displayed
         */
        @JvmStatic
        @Throws(NullPointerException::class)
        fun timeIntervalHMFormat(context: Context, offsetSec: Long, length: Int): String {
            // Unlike the flex formatter there is no days unit, so hours can exceed 24. For
            // example, 90000s with length 1 gives "25 <hours>".
            var time = offsetSec

            val result = StringBuilder()
            var unitCount = length
            val hoursval = time / 3600; time -= hoursval * 3600
            if (unitCount > 0 && hoursval >0) {
                result.append(String.format(" %d %s", hoursval, context.getString(R.string.hours)))
                --unitCount
            }
            val minval = time / 60; time -= minval * 60
            if (unitCount > 0 && (hoursval >0 || minval > 0)) {
                result.append(String.format(" %d %s", minval, context.getString(R.string.minutes)))
                --unitCount
            }
            val secval = time
            if (unitCount > 0 && (hoursval >0 || minval > 0 || secval > 0)) {
                result.append(String.format(" %d %s", secval, context.getString(R.string.seconds)))
            }

            return if (result.isNotEmpty()) result.substring(1) else "--:--"
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun timeIntervalHoursRounded(context: Context, offsetSec: Long): String {
            var time = offsetSec

            val result = StringBuilder()
            // Rounds to the nearest hour once at least an hour has passed. For example, 5460s is
            // 1h 31m and gives "2 <hours>", while exactly 30 minutes keeps "1". Under an hour only
            // minutes are shown, so 59s gives "0 <minutes>".
            val hoursval = time / 3600; time -= hoursval * 3600
            val minval = time / 60

            if (hoursval > 0 && minval > 30) {
                result.append(String.format(" %d %s", hoursval + 1, context.getString(R.string.hours)))
            } else if (hoursval > 0) {
                result.append(String.format(" %d %s", hoursval, context.getString(R.string.hours)))
            } else { // hoursval <= 0
                result.append(String.format(" %d %s", minval, context.getString(R.string.minutes)))
            }

            return if (result.isNotEmpty()) result.substring(1) else "--:--"
        }

        @JvmStatic
        @Throws(NullPointerException::class)
        fun timeDiffFormat(context: Context, offsetMillis: Long): String {
            var timeDiff = offsetMillis
            // Integer division turns milliseconds into whole seconds, truncating. Unlike the other
            // formatters, "%d%s" puts no space between a number and its unit string.
            timeDiff /= 1000

            val result = StringBuilder()
            val daysval = timeDiff / (24 * 3600)
            if (daysval > 0) {
                result.append(String.format(" %d%s", daysval, context.getString(R.string.days)))
            }
            val restSec = timeDiff - daysval * 24 * 3600
            val hoursval = restSec / 3600
            if (daysval > 0 || hoursval > 0) {
                result.append(String.format(" %d%s", hoursval, context.getString(R.string.hours)))
            }
            val minRestSec = restSec - 3600 * hoursval
            val minval = minRestSec / 60
            if (daysval > 0 || hoursval > 0 || minval > 0) {
                result.append(String.format(" %d%s", minval, context.getString(R.string.minutes)))
            }
            val secval = minRestSec - 60 * minval
            // Seconds appear whenever any larger unit is shown, so 3600s prints as hours, 0
            // minutes and 0 seconds.
            if (daysval > 0 || hoursval > 0 || minval > 0 || secval > 0) {
                result.append(String.format(" %d%s", secval, context.getString(R.string.seconds)))
            }

            return if (result.isNotEmpty()) result.substring(1) else ""
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun convertDateTimeStringToUTC(date: String, time: String): Long {
            // Expects the date as dd/MM/yyyy and the time as HH:mm, joined by a space. The
            // formatter has no explicit time zone, so the returned epoch milliseconds follow the
            // device's default zone. An input that does not match the pattern throws
            // ParseException.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
            return dateFormat.parse("$date $time").time
        }

        @JvmStatic
        fun parseColor(color: String): Int = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.RED
        }

        @JvmStatic
        fun createIcon(context: Context, bitmap: Bitmap, size: Int, curse: Float, speed: Float): Bitmap {
            // The canvas is twice the icon size plus 8px so the larger cursor fits around the
            // icon. For example, size 40 gives a cursor of 80 and a canvas of 88. The icon is then
            // drawn at offset 24 and the cursor at offset 4, both centred.
            val iCursorSize = size * 2
            val cImgWidth = iCursorSize + 8

            val bitmap_orgin = Bitmap.createScaledBitmap(bitmap, size, size, true)

            val returnedBitmap = Bitmap.createBitmap(cImgWidth, cImgWidth, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            val canvas = Canvas(returnedBitmap)
            canvas.drawBitmap(bitmap_orgin, ((cImgWidth - size) / 2).toFloat(), ((cImgWidth - size) / 2).toFloat(), paint)

            // The heading cursor is drawn only for a positive speed, so a stopped unit shows just
            // its icon.
            if (speed > 0f) {
                val cursorImg = BitmapFactory.decodeResource(context.resources,
                        R.drawable.ic_cursor_small)
                val cursor = Bitmap.createScaledBitmap(cursorImg, iCursorSize, iCursorSize, true)
                val cursorBmpParent = Bitmap.createBitmap(cImgWidth, cImgWidth, Bitmap.Config.ARGB_8888)
                val cursorBmpParentCanvas = Canvas(cursorBmpParent)
                val m = Matrix()
                // Rotates the cursor by curse degrees around its own centre, which is clockwise on
                // screen for positive values. The rotated cursor is drawn into a separate layer,
                // and that layer is centred on the icon.
                m.postRotate(curse, (iCursorSize / 2).toFloat(), (iCursorSize / 2).toFloat())
                cursorBmpParentCanvas.drawBitmap(cursor, m, paint)
                canvas.drawBitmap(cursorBmpParent, ((cImgWidth - iCursorSize) / 2).toFloat(), ((cImgWidth - iCursorSize) / 2).toFloat(), paint)
            }

            return returnedBitmap
        }

        @JvmStatic
        fun drawText(text: String, textSize: Float, textColor: Int, x: Int, y: Int): Bitmap {
            val paint = Paint()
            paint.color = textColor
            paint.textSize = textSize
            paint.isAntiAlias = true
            paint.isFakeBoldText = true
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.LEFT

            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // The bitmap is sized to the tight glyph bounds. Drawing at -left and -top shifts the
            // baseline so the ink starts at the bitmap's corner. Empty text gives zero-sized
            // bounds, and Bitmap.createBitmap throws IllegalArgumentException for a zero width or
            // height.
            val bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
            val cv = Canvas(bitmap)
            cv.drawText(text, -bounds.left.toFloat(), -bounds.top.toFloat(), paint)

            return bitmap
        }

        @JvmStatic
        fun fixIconUrl(url: String?): String {
            // A null or empty URL is replaced by Config.DEFAULT_MARKER, so the result is never
            // null.
            return if (url.isNullOrEmpty()) Config.DEFAULT_MARKER else url!!
        }

        @JvmStatic
        fun unitIconNameToResId(iconName: String?): Int {
            // Names must match exactly. Null or unknown names fall back to the sedan drawable.
            return when(iconName) {
                    "map__car_type_sedan"-> R.drawable.map__car_type_sedan
                    "map__car_type_truck"-> R.drawable.map__car_type_truck
                    "map__car_type_pickup"-> R.drawable.map__car_type_pickup
                    "map__car_type_police"-> R.drawable.map__car_type_police
                    "map__car_type_ambulance"-> R.drawable.map__car_type_ambulance
                    "map__car_type_taxi"-> R.drawable.map__car_type_taxi
                    "map__car_type_motorbike"-> R.drawable.map__car_type_motorbike
            else -> R.drawable.map__car_type_sedan
            }

        }

        @JvmStatic
        fun unitIconNameToRes(ctx: Context): HashMap<String, VectorDrawableCompat> {
            // Uses the same seven keys as unitIconNameToResId, with an initial capacity of 8.
            val markerIconBitmaps = HashMap<String, VectorDrawableCompat>(8)
            val r = ctx.resources
            // Entries are added in order. If any create call returns null, !! throws and the catch
            // only logs. The map then holds just the entries added before the failure, so callers
            // must handle missing keys.
            try {
                markerIconBitmaps["map__car_type_sedan"] = VectorDrawableCompat.create(r, R.drawable.map__car_type_sedan,null)!!
                markerIconBitmaps["map__car_type_truck"] = VectorDrawableCompat.create(r, R.drawable.map__car_type_truck,null)!!
                markerIconBitmaps["map__car_type_ambulance"] = VectorDrawableCompat.create(r, R.drawable.map__car_type_ambulance,null)!!
                markerIconBitmaps["map__car_type_motorbike"] = VectorDrawableCompat.create(r, R.drawable.map__car_type_motorbike,null)!!
                markerIconBitmaps["map__car_type_pickup"] = VectorDrawableCompat.create(r, R.drawable.map__car_type_pickup,null)!!
                markerIconBitmaps["map__car_type_police"] = VectorDrawableCompat.create(r, R.drawable.map__car_type_police,null)!!
                markerIconBitmaps["map__car_type_taxi"] = VectorDrawableCompat.create(r, R.drawable.map__car_type_taxi,null)!!
            } catch (e: Exception) {
                Log.e("Utils", "Vector Resource for unit Missing")
            }

            return markerIconBitmaps
        }

    }

}
