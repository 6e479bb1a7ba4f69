/*
 * Turns TrackParkingPoint records into osmdroid markers for the track map: start or finish edge
 * markers, stop and parking markers with a duration snippet, and event markers whose icon depends
 * on the event type. Every public builder uses the default time pattern when the template is null
 * or empty. Each one treats point times as seconds and multiplies them by 1000 before formatting.
 * Each anchors the icon at its horizontal center and at 0.8913 of its height, and stores the
 * source point as relatedObject.
 */
package net.quasanor.prometheus_mobile.ui.widget_map.path

import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Locale

import net.quasanor.prometheus.core_feature_track_report.domain.entity.TrackParkingPoint
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.Utils
import net.quasanor.prometheus_mobile.ui.widget_map.ParkingInfoWindow
import net.quasanor.prometheus_mobile.ui.widget_map.ParkingMarker

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class MarkerFactory(val mapView: MapView) {

  companion object {
    val EVENT_ICON_TINT_COLOR = Color.parseColor("#FF3335")
  }

  /**
   * Default SimpleDateFormat pattern used when a caller passes no template: time first, then day
   * and month.
   */
  private var mDateTimeFormat = "HH:mm:ss dd/MM"


  /**
   * Uses the start icon when isStart is true and the finish icon otherwise; the title and bubble
   * are added by the private builder only when a start time is present.
   */
  fun buildEdgeMarker(stop: TrackParkingPoint, isStart: Boolean, timeTemplate: String?): Marker {
    val tmplt = timeTemplate
      .takeIf { t -> !t.isNullOrEmpty() } ?: mDateTimeFormat

    val icon: Int = (if (isStart) R.drawable.ic_map_start_selector else R.drawable.ic_map_finish_selector)
    return buildMarker(stop.lat, stop.lon, stop.beginStopTime, icon, tmplt)
      .apply {
        setAnchor(Marker.ANCHOR_CENTER, 0.8913f)
        relatedObject = stop
      }
  }

  fun buildTrackMarker(stop: TrackParkingPoint, timeTemplate: String?): Marker {
    val tmplt = timeTemplate
        .takeIf { t -> !t.isNullOrEmpty() } ?: mDateTimeFormat

    // Stop length in the same seconds unit as the times, scaled by 1000 for Utils.timeDiffFormat;
    // for example, 300 becomes 300000 ms.
    val stopDuration = (stop.endStopTime - stop.beginStopTime)
    return ParkingMarker(
      mapView
    ).apply {
      position = GeoPoint(stop.lat, stop.lon)
      // Type 1 gets the stop icon, and any other type, such as 2 from showParking, gets the
      // parking icon.
      icon =
          if (stop.type == 1) ContextCompat.getDrawable(mapView.context,
              R.drawable.ic_stop_selector2) else ContextCompat.getDrawable(
              mapView.context,
              R.drawable.ic_parking_selector2
          )

      setAnchor(Marker.ANCHOR_CENTER, 0.8913f)
      infoWindow = ParkingInfoWindow(R.layout.map_stop_bubble, mapView)
      title = SimpleDateFormat(tmplt, Locale.getDefault()).format(stop.beginStopTime * 1000)
      snippet = Utils.timeDiffFormat(mapView.context, stopDuration * 1000)
      relatedObject = stop
    }


  }

  fun buildEventMarker(stop: TrackParkingPoint, timeTemplate: String?): Marker {
    val tmplt = timeTemplate.takeIf { t ->
      !t.isNullOrEmpty()
    } ?: mDateTimeFormat

    val eIcon = ParkingMarker.mapEventIcon(stop.eventType);
    val icon =
        ContextCompat.getDrawable(mapView.context, eIcon)

    val eventDuration = (stop.endStopTime - stop.beginStopTime)
    return ParkingMarker(
      mapView
    ).apply {
      position = GeoPoint(stop.lat, stop.lon)
      this.icon = icon
      setAnchor(Marker.ANCHOR_CENTER, 0.8913f)
      infoWindow = ParkingInfoWindow(R.layout.map_start_track_bubble, mapView)

      title = SimpleDateFormat(tmplt, Locale.getDefault()).format(stop.beginStopTime * 1000)

      // Event bubbles show only the start-time title, so the snippet is set to null explicitly.
      snippet = null
      relatedObject = stop
    }
  }

  private fun buildMarker(
    lat: Double,
    lon: Double,
    startTime: Long?,
    iconResId: Int,
    timeTemplate: String?
  ): Marker {
    // Unlike the other builders, a drawable that fails to load throws here instead of leaving the
    // icon null.
    val mappedIcon = ContextCompat.getDrawable(mapView.context, iconResId)!!
    return buildMarker(lat, lon, mappedIcon, timeTemplate)
      .apply {
        // With no start time, the marker keeps the null info window set by the inner builder, so
        // it gets neither a bubble nor a title.
        startTime
            ?.let {
            infoWindow =
                ParkingInfoWindow(R.layout.map_start_track_bubble,
                    mapView)
            title = SimpleDateFormat(timeTemplate, Locale.getDefault()).format(
                startTime *
                1000
            )

          }
      }
  }

  private fun buildMarker(
    lat: Double,
    lon: Double,
    icon: Drawable,
    timeTemplate: String?
  ): Marker {
    return ParkingMarker(
      mapView
    ).apply {
      position = GeoPoint(lat, lon)
      this.icon = icon
      infoWindow = null
    }
  }
}
