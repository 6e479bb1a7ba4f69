/*
 * Runs the main map. The bound map view draws units through UnitMapAdapter and zones from
 * MainMapViewModel.zones. It also draws the track or the route from the activity-scoped
 * TrackViewModel and RouteViewModel, as ShareViewModel's display mode chooses. Two observers keep
 * the map's focused id and the shared selected id equal, each writing only when the values differ,
 * so they do not loop. EventBus events received between onStart and onStop change the overlay, the
 * map type, the zones and the focus. A sticky zone event zooms to one zone once the zones arrive.
 */
package net.quasanor.prometheus_mobile.ui.main_map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus.core_feature_track_report.domain.entity.TrackParkingPoint
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.databinding.FragmentMainMapBinding
import net.quasanor.prometheus_mobile.ui.Utils
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.dialogs.MapSettingsFragment
import net.quasanor.prometheus_mobile.ui.events.MapOverlayStateEvent
import net.quasanor.prometheus_mobile.ui.events.MapSettingsChangedEvent
import net.quasanor.prometheus_mobile.ui.events.TrackSettingsChangedEvent
import net.quasanor.prometheus_mobile.ui.events.TrafficSettingsChangedEvent
import net.quasanor.prometheus_mobile.ui.events.UnitDitailsStateEvent
import net.quasanor.prometheus_mobile.ui.events.ZoneDitailsEvent
import net.quasanor.prometheus_mobile.ui.object_info.route.RouteViewModel
import net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel
import net.quasanor.prometheus_mobile.ui.widget_map.MapZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polygon

/**
 * The main map: the selected units as live markers, the selected geozones (while the zones
 * setting is on), and the map settings. The focused marker and the shared selection follow each
 * other, so a tap on a marker selects its unit and a unit selected elsewhere is focused.
 */
class MainMapFragment : BaseCtxFragment<MainMapViewModel>() {

    private lateinit var binding: FragmentMainMapBinding
    private lateinit var shareVM: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, whereas ShareViewModel belongs to the activity and is shared
        // with other screens.
        viewModel = ViewModelProvider(this).get(MainMapViewModel::class.java)
        shareVM = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainMapBinding.inflate(inflater, container, false)
        // The adapter must be in place before the binding hands the map its units and focus.
        binding.mapView.setVehicleAdapter(UnitMapAdapter(Utils.unitIconNameToRes(requireContext())))
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.handler = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on the MapZone class before any zone is made, so every zone title uses this size.
        MapZone.titleSize = resources.getDimensionPixelSize(R.dimen.zoneTextSize)
        // Paired with onDestroyStop in onDestroyView.
        binding.mapView.onCreateStart()
        view.findViewById<View>(R.id.mapSettingsButton).setOnClickListener {
            MapSettingsFragment().show(childFragmentManager, MapSettingsFragment::class.java.simpleName)
        }
        viewModel.zones.observe(viewLifecycleOwner) { showZones(it) }
        viewModel.focusedId.observe(viewLifecycleOwner) { id ->
            if (id != null && id >= 0 && id != shareVM.selectedId.value) shareVM.select(id)
        }
        shareVM.selectedId.observe(viewLifecycleOwner) { id ->
            if (id != null && id != viewModel.focusedId.value) viewModel.focusedId.value = id
        }
        shareVM.mapDisplayMode.observe(viewLifecycleOwner) { mode ->
            if (mode == ShareViewModel.MapDisplayMode.MY_LOCATION) binding.mapView.enableMyLocation()
            // While a track or route shows, the map leaves the units' zoom alone; leaving them clears it.
            val track = mode == ShareViewModel.MapDisplayMode.TRACK || mode == ShareViewModel.MapDisplayMode.ROUTE
            binding.mapView.showMode(track)
            // Passes an empty track, which clears any track or route still drawn.
            if (!track) showTrack(null to null, null)
        }
        // The track and the route that their sheets build, shared through the activity.
        val app = requireActivity().application
        // viewModelFactory is needed because both view models take the Application.
        val trackVM = ViewModelProvider(requireActivity(), viewModelFactory { TrackViewModel(app) }).get(TrackViewModel::class.java)
        trackVM.trackRoute.observe(viewLifecycleOwner) {
            // A new track is drawn only while the mode is TRACK; switching into that mode later
            // does not redraw the last track from here.
            if (shareVM.mapDisplayMode.value == ShareViewModel.MapDisplayMode.TRACK) showTrack(it, trackVM.timeTemplate.value)
        }
        ViewModelProvider(requireActivity(), viewModelFactory { RouteViewModel(app) }).get(RouteViewModel::class.java)
            .trackRoute.observe(viewLifecycleOwner) {
                // Routes are drawn without a time template.
                if (shareVM.mapDisplayMode.value == ShareViewModel.MapDisplayMode.ROUTE) showTrack(it, null)
            }
    }

    override fun onDestroyView() {
        binding.mapView.onDestroyStop()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Events reach the fragment only while it is started; plain events posted while it is
        // stopped are missed, but sticky ones are delivered on register.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    private fun showTrack(route: Pair<List<Point>?, List<TrackParkingPoint>?>, timeTemplate: String?) =
        binding.mapView.showTrack(route.first, route.second, timeTemplate, true, null)

    /** Zones are drawn only while the zones setting is on. */
    private fun showZones(zones: List<GeozoneFull>) {
        val layer = binding.mapView.zoneLayer
        // The layer is emptied first, so turning the setting off removes zones already drawn; e.g.
        // with the setting off, three zones leave an empty layer.
        layer.items.clear()
        if (UIPrefs.showGeofencies) zones.forEach { layer.add(createMapZone(it)) }
        // Redraws the map so the new layer contents show.
        binding.mapView.invalidate()
    }

    /** A polygon zone from its points, or a circle around its one point. */
    private fun createMapZone(geoItem: GeozoneFull): MapZone {
        val zone = MapZone(context)
        zone.relatedObject = geoItem
        zone.title = geoItem.name
        zone.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorZoneStroke)
        zone.fillColor = ContextCompat.getColor(requireContext(), R.color.colorZoneFill)
        zone.strokeWidth = resources.getDimensionPixelSize(R.dimen.zoneStrokeWidth).toFloat()
        // A zone without points gives an empty list, and the zone is then returned with no shape.
        val points = geoItem.points?.map { GeoPoint(it.lat!!, it.lon!!) } ?: listOf()
        if (points.size > 1) {
            zone.points = points
            val box = BoundingBox.fromGeoPoints(points)
            // The bounds run from the north-east to the south-west corner of the box around the
            // points.
            zone.setBoundsEdge(GeoPoint(box.latNorth, box.lonEast), GeoPoint(box.latSouth, box.lonWest))
        } else if (points.size == 1) {
            // A missing radius becomes 0, which gives a circle of no size.
            zone.points = Polygon.pointsAsCircle(points[0], geoItem.radius ?: 0.0)
            // For a circle, the bounds come from the centre and the radius rather than from the
            // points.
            zone.setBoundsEdge(points[0], (geoItem.radius ?: 0.0).toFloat())
        }
        return zone
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapOverlayStateEvent(event: MapOverlayStateEvent) {
        binding.mapView.setMapOverlayPercent(event.overlayValue)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSettingsChangedEvent(event: MapSettingsChangedEvent) {
        // Only a ZONES change redraws the zones from the last list; any other settings change
        // reapplies the map type.
        if (event.changeType == MapSettingsChangedEvent.ZONES) showZones(viewModel.zones.value ?: listOf())
        else binding.mapView.setMapType(UIPrefs.mapType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrafficSettingsChangedEvent(event: TrafficSettingsChangedEvent) {
        // Traffic settings take effect by applying the map type again.
        binding.mapView.setMapType(UIPrefs.mapType)
    }

    /** A track takes the track settings when it is shown; this redraws the map. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackSettingsChangedEvent(event: TrackSettingsChangedEvent) {
        binding.mapView.invalidate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnitDitailsStateEvent(event: UnitDitailsStateEvent) {
        // Hiding the details sets the focus to -1, which the focus observer does not pass on to
        // the shared selection.
        if (!event.visible) viewModel.focusedId.value = -1L
    }

    /** Shows the whole of the zone chosen in the zones list (posted sticky before this map starts), once it is drawn. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onZoneDitailsEvent(event: ZoneDitailsEvent) {
        // Removed at once, so the zoom happens only once and not again on the next register.
        EventBus.getDefault().removeStickyEvent(event)
        if (event.geozoneId == null) return
        // Waits on the zones stream: lists without the zone are skipped, and the first list that
        // has it removes this observer and zooms.
        viewModel.zones.observe(viewLifecycleOwner, object : Observer<List<GeozoneFull>> {
            override fun onChanged(zones: List<GeozoneFull>) {
                val zone = zones.firstOrNull { it.zoneId == event.geozoneId } ?: return
                viewModel.zones.removeObserver(this)
                // createMapZone builds a throwaway zone here only to get its bounds.
                binding.mapView.zoomToBoundingBox(createMapZone(zone).bounds)
            }
        })
    }
}
