/*
 * Groups a speed-colored track polyline and a clusterer of parking markers into one folder overlay
 * and moves them through a shared progress value. drawTrack loads the points, stores their bounds,
 * and either shows the whole route or calls animate. animate runs a 1500 ms ValueAnimator from 0
 * to 1 and passes each value to trimRouteFloat, which cuts the polyline to that fraction and trims
 * markers to the matching time. Because drawTrack clears the markers, showParking has to run after
 * it.
 */
package net.quasanor.prometheus_mobile.ui.widget_map.path

import android.animation.ValueAnimator
import android.graphics.Paint

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer

import kotlin.math.abs

import net.quasanor.prometheus.core_feature_track_report.domain.entity.TrackParkingPoint
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.widget_map.ParkingMarkersClusterer

import org.osmdroid.util.BoundingBox
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.Marker

class TrackContainerOverlay(val mapView: MapView) : FolderOverlay() {

  companion object {
    private const val TRACK_STEP_DELTA = 0.5
    private const val TRACK_TOTAL_TIME_MILLS = 1500L
  }

  private var pathOverlay: PolylineColored
  private var parkingMarkers: ParkingMarkersClusterer
  private var markerFactory: MarkerFactory
  private var animationV: ValueAnimator? = null

  private lateinit var animation: Disposable
  private var progressUpdateListener: Consumer<TrackState>? = null

  init {
    markerFactory = MarkerFactory(mapView)
    pathOverlay = PolylineColored().apply {
      paint.strokeJoin = Paint.Join.ROUND
      paint.strokeCap = Paint.Cap.ROUND
    }
    add(pathOverlay)
    if (UIPrefs.trackDirection)
      pathOverlay.setDefaultMilestoneManagersOn(true)


    parkingMarkers = ParkingMarkersClusterer(mapView.context)
    add(parkingMarkers)

    // Starts as an already-disposed handle so that the lateinit field is set before animate or
    // onDetach calls dispose on it.
    animation = Disposables.disposed()
  }

  fun setTrackListener(onNext: Consumer<TrackState>?) {
    progressUpdateListener = onNext
  }

  fun setTrackColor(minSpeedToColor: List<Float>, colors: List<Int>) {
    pathOverlay.setRanges(minSpeedToColor, colors)
    mapView.invalidate()
  }

  fun setTrackPrefs(color: Int, width: Float, directionsOn: Boolean) {
    pathOverlay.color = color
    pathOverlay.paint.strokeWidth = width
    pathOverlay.setDefaultMilestoneManagersOn(directionsOn)
  }

  fun drawTrack(trackSummary: List<Point>?, animate: Boolean) {
    parkingMarkers.clear()
    // Null or empty input hides the polyline and leaves mBounds as it was.
    if (trackSummary.isNullOrEmpty()) {
      pathOverlay.setPoints(ArrayList())
      pathOverlay.isVisible = false
    } else {
      pathOverlay.setPoints(trackSummary)
      pathOverlay.isVisible = true
      mBounds = pathOverlay.bounds
      if (animate) {
        animate()
      } else {
        trimRouteFloat(1f)
      }
    }
  }

  /**
   * @param index a value between 0.0 and 1.0
   */
  fun trimRouteFloat(index: Float) {
    pathOverlay.apply {
      setTrimPercent(index)
      val trackProgress = currentPosition
      val trackTime = pathOverlay.currentTime ?: 0L

      // Anything within 0.001 of 1 counts as complete. For example, 0.9995 shows every marker,
      // while 0.9 trims markers by the polyline's current time, which is 0 when unknown.
      if (abs(index - 1) > 0.001f) {
        parkingMarkers.trimByTime(trackTime)
      } else parkingMarkers.showAll()
      mapView.invalidate()
    }
  }

  fun showParking(pointList: List<TrackParkingPoint>?, timeTemplate: String?) {
    if (pointList.isNullOrEmpty()) {
      parkingMarkers.clear()
      mapView.invalidate()
    } else {
      // Markers are only added here, so calling this again without drawTrack in between stacks
      // duplicates.
      for (p in pointList) {
        lateinit var m: Marker
        // Type 4 becomes an event marker, types 1 and 2 become stop or parking markers, type 0
        // becomes a start marker, and any other value becomes a finish marker.
        when (p.type) {
          4 -> {
            m = markerFactory.buildEventMarker(p, timeTemplate)
            parkingMarkers.add(m)
          }
          1, 2 -> {
            m = markerFactory.buildTrackMarker(p, timeTemplate)
            parkingMarkers.add(m)
          }
          else        -> {
            val isStart = (p.type == 0)
            m = markerFactory.buildEdgeMarker(p, isStart, timeTemplate)
            parkingMarkers.add(m)
          }
        }
      }
      mapView.invalidate()
    }
  }

  fun animate() {

    val size = pathOverlay.pointsSize()
    // Stops any running animation first, so two animators do not trim the route at the same time.
    animation.dispose()
    animationV?.cancel()

    if (size > 0) {
      // Trims to zero before starting, so the first frame shows an empty route with markers
      // limited to the start time.
      trimRouteFloat(0.0f)
      animationV = ValueAnimator.ofFloat(0f, 1f)?.apply {
        duration = TRACK_TOTAL_TIME_MILLS
      }
      animationV?.addUpdateListener { va ->

        val progress: Float = va.animatedValue as Float
        trimRouteFloat(progress)
      }

      animationV?.start()

    } else {
      mapView.invalidate()
    }
  }

  override fun getBounds(): BoundingBox {
    when {
      // Path bounds take priority over marker bounds and come from the value saved in drawTrack,
      // not a fresh calculation.
      pathOverlay.pointsSize() > 0        -> return this.mBounds
      parkingMarkers.items.size > 0 -> return parkingMarkers.bounds
      else                          -> return super.getBounds()
    }
  }

  override fun onDetach(mapView: MapView?) {
    super.onDetach(mapView)
    // Cancelling here stops the animator from trimming and invalidating a map this overlay has
    // left.
    animation.dispose()
    animationV?.cancel()
  }

  /**
   * Value type for the listener registered with setTrackListener, holding progress, time, the
   * animation flag and the total size.
   */
  class TrackState {
    var progress = 0.0f
    var progressTime = 0L
    var animate = false
    var totalSize = 0
  }
}
