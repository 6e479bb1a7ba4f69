package net.quasanor.prometheus_mobile.ui.widget_map

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow

/**
 * The bubble of a track marker: its layout shows the marker's title (the start time) and snippet
 * (the stop's duration) in the views osmdroid fills by id (bubble_title, bubble_description).
 */
class ParkingInfoWindow(layoutResId: Int, mapView: MapView) : MarkerInfoWindow(layoutResId, mapView)
