/*
 * Shows the map screen used while adding a geozone. Saved zones come from MainMapViewModel and are
 * drawn as osmdroid overlays, and the zone being edited comes from a NewGeozoneViewModel shared
 * across the activity. Saved zones sit inside one FolderOverlay and are tracked in zonesList. The
 * edited zone is a separate overlay in the map's overlay manager, held in newZone. Map-center
 * moves are written into both view models, and a single tap resets the shared centerAccepted flag.
 * Storage permission is checked on each resume and location permission on demand, with a top
 * snackbar when storage is denied.
 */
package net.quasanor.prometheus_mobile.ui.add_geozone

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus.core_feature_zone.domain.entity.Point
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.FragmentAddZoneMapBinding
import net.quasanor.prometheus_mobile.ui.Utils
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import net.quasanor.prometheus_mobile.ui.main_map.MainMapViewModel
import net.quasanor.prometheus_mobile.ui.main_map.UnitMapAdapter
import net.quasanor.prometheus_mobile.ui.widget_map.MapZone
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.Polygon
import org.slf4j.LoggerFactory

class MapFragment : BaseCtxFragment<MainMapViewModel>() {

    private lateinit var newGeozoneViewModel: NewGeozoneViewModel

    private lateinit var binding: FragmentAddZoneMapBinding
    private val mapView get() = binding.mapView
    /**
     * Last list received from viewModel.zones; each emission replaces it whole and triggers a full
     * overlay rebuild.
     */
    var mZones: List<GeozoneFull> = ArrayList()
    private var zoneLayer: FolderOverlay? = null

    /**
     * Mirrors the children added to zoneLayer so removeAllZones can take each one out before
     * clearing.
     */
    private val zonesList = ArrayList<MapZone>()
    /**
     * These three values stay zero until initMap resolves them, so zones created earlier would get
     * zero colors and width.
     */
    private var colorZoneFill = 0
    private var colorZoneStroke = 0
    private var widthZoneStroke = 0
    /**
     * Null when no edited zone is shown; it is added to overlayManager directly rather than to
     * zoneLayer.
     */
    internal var newZone: MapZone? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back press finishes the whole activity instead of popping fragments; the callback is
        // tied to the view lifecycle so it goes away with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is not attached to an activity at this point.
        val app = activity!!.application
        // Factories that build the view models with the application instance
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = MainMapViewModel(app) as T
            }
        ).get(MainMapViewModel::class.java)
        // Scoped to the activity, so other fragments of that activity get the same instance and
        // see the same displayedZone, center and centerAccepted values.
        newGeozoneViewModel = ViewModelProvider(
            activity!!,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = NewGeozoneViewModel(app) as T
            }
        ).get(NewGeozoneViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_zone_map, container, false
        )
        // Needed so LiveData bound in the layout updates while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.handler = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the observers are registered, because notifyZoneSetChanged needs zoneLayer
        // and the resolved colors.
        initMap()

        viewModel.zones.observe(viewLifecycleOwner) { zones ->
            mZones = zones
            notifyZoneSetChanged()
        }
        newGeozoneViewModel.displayedZone.observe(viewLifecycleOwner) { item ->
            showNewGeoZone(item)
        }
    }

    private fun initMap() {
        colorZoneFill = ContextCompat.getColor(context!!, R.color.colorZoneFill)
        colorZoneStroke = ContextCompat.getColor(context!!, R.color.colorZoneStroke)
        widthZoneStroke = resources.getDimensionPixelSize(R.dimen.zoneStrokeWidth)
        // titleSize is set on MapZone itself, so it applies to every MapZone rather than to this
        // fragment's zones alone.
        MapZone.titleSize = resources.getDimensionPixelSize(R.dimen.zoneTextSize)
        mapView.setVehicleAdapter(UnitMapAdapter(Utils.unitIconNameToRes(requireContext())))
        zoneLayer = FolderOverlay()
        // The folder is added to the map only once; later rebuilds change its children, not the
        // map's overlay list.
        mapView.overlays.add(zoneLayer)

        binding.root.findViewById<View>(R.id.zoom_in).setOnClickListener {
            mapView.controller.zoomIn()
        }
        binding.root.findViewById<View>(R.id.zoom_out).setOnClickListener {
            mapView.controller.zoomOut()
        }
        // The detector sees every touch, but returning false leaves panning and zooming to the map
        // itself.
        mapView.setOnTouchListener { _, event ->
            mGestureDetector.onTouchEvent(event)
            false
        }
        // Each center change is pushed out as a Point with a null third argument, and the current
        // visible area goes to viewModel.
        mapView.setMapCenterChangedListener {
            val center = mapView.mapCenter
            newGeozoneViewModel.center.value = Point(center.latitude, center.longitude, null)
            viewModel.visibleArea.value = mapView.visibleArea
        }
        // Paired with onDestroyStop in onDestroyView, so the map's setup and teardown follow the
        // view lifecycle.
        mapView.onCreateStart()
    }

    override fun onDestroyView() {
        mapView.onDestroyStop()
        super.onDestroyView()
    }

    /**
     * Rebuilds every saved-zone overlay from mZones. removeAllZones also drops the zone being
     * edited, which is added back afterwards.
     */
    private fun notifyZoneSetChanged() {
        val edited = newZone
        removeAllZones()
        for (item in mZones) addZone(item, true)
        edited?.let {
            newZone = it
            mapView.overlayManager.add(it)
        }
    }

    /**
     * Unlike removeNewGeoZone, this takes the edited zone off the map without calling onDetach on
     * it.
     */
    private fun removeAllZones() {
        for (zone in zonesList)
            zoneLayer?.remove(zone)
        zonesList.clear()
        newZone?.let {
            mapView.overlayManager.remove(newZone)
            newZone = null
        }
    }

    /**
     * A NoSuchMethodError is logged and the zone skipped, so the loop in notifyZoneSetChanged goes
     * on; any other exception, such as a null from the !! reads, propagates.
     */
    protected fun addZone(geoItem: GeozoneFull, show: Boolean) {
        try {
            val zone = createMapZone(geoItem, show)
            zoneLayer?.add(zone)
            zonesList.add(zone)
        } catch (ex: NoSuchMethodError) {
            logger.warn(Log.getStackTraceString(ex))
        }
    }

    /**
     * With two or more points the zone is a polygon bounded by maxPoint and minPoint. With exactly
     * one point it is a circle of radius meters around it, so one point and radius 100 give a 100
     * m circle. With no points, or null points, the zone gets no points at all. The non-null
     * assertions throw if a coordinate, bound point or radius is missing.
     */
    private fun createMapZone(geoItem: GeozoneFull, show: Boolean): MapZone {
        val zone = MapZone(this.context)
        zone.relatedObject = geoItem
        zone.title = geoItem.name
        zone.strokeColor = colorZoneStroke
        zone.fillColor = colorZoneFill
        zone.strokeWidth = widthZoneStroke.toFloat()
        zone.isVisible = show
        if ((geoItem.points?.size ?: 0) > 1) {
            val geoPoints = ArrayList<GeoPoint>()
            for (p in geoItem.points!!) {
                val z = GeoPoint(p.lat!!, p.lon!!)
                geoPoints.add(z)
            }
            zone.points = geoPoints
            val p1 = GeoPoint(geoItem.maxPoint!!.lat!!, geoItem.maxPoint!!.lon!!)
            val p2 = GeoPoint(geoItem.minPoint!!.lat!!, geoItem.minPoint!!.lon!!)
            zone.setBoundsEdge(p1, p2)
        } else if ((geoItem.points?.size ?: 0) == 1) {
            val p = geoItem.points!![0]
            val center = GeoPoint(p.lat!!, p.lon!!)
            val points = Polygon.pointsAsCircle(center, geoItem.radius!!.toDouble())
            zone.points = points
            zone.setBoundsEdge(center, geoItem.radius!!.toFloat())
        }
        return zone
    }

    /**
     * A null argument removes the edited zone. The first non-null value creates the overlay in any
     * shape and does not zoom. Later values treat the zone as a circle around the first point,
     * with radius 0 when null, and zoom the map to it. Null points throw a NullPointerException,
     * and an empty list throws on get(0).
     */
    fun showNewGeoZone(zoneData: GeozoneFull?) {
        if (zoneData != null) {
            if (newZone == null) {
                newZone = createMapZone(zoneData, true)
                mapView.overlayManager.add(newZone)
            } else {
                newZone!!.relatedObject = zoneData
                val p = zoneData.points?.get(0)
                val center = GeoPoint(p?.lat!!, p.lon!!)
                val zoomTo = Polygon.pointsAsCircle(center, zoneData.radius?.toDouble() ?: .0)
                newZone!!.points = zoomTo
                mapView.zoomToBoundingBox(BoundingBox.fromGeoPoints(zoomTo))
            }
        } else {
            removeNewGeoZone()
        }
        // Redraws the map after any of the three branches.
        mapView.invalidate()
    }

    fun removeNewGeoZone() {
        newZone?.let {
            it.onDetach(mapView)
            mapView.overlayManager.remove(newZone)
            newZone = null
        }
    }

    /**
     * Redraws the edited circle around the first point of relatedObject with the given radius and
     * zooms to it. The radius is not written back into relatedObject, so a later showNewGeoZone
     * update uses the data's own radius again.
     */
    fun setNewZoneRadius(radius: Float) {
        newZone?.let {
            val data = it.relatedObject as GeozoneFull
            val p = data.points?.get(0)
            val center = GeoPoint(p?.lat!!, p.lon!!)
            val zoomTo = Polygon.pointsAsCircle(center, radius.toDouble())
            it.points = zoomTo
            mapView.zoomToBoundingBox(BoundingBox.fromGeoPoints(zoomTo))
        }
    }

    /**
     * Built when the fragment object is constructed; only a single tap up does anything, and every
     * callback returns false so it never consumes the event.
     */
    private val mGestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean = false
        override fun onShowPress(e: MotionEvent) {}
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onMapSingleTap()
            return false
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false
        override fun onLongPress(e: MotionEvent) {}
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false
    })

    /**
     * Tapping the map marks the current center as not accepted in the shared view model.
     */
    private fun onMapSingleTap() {
        newGeozoneViewModel.centerAccepted.value = false
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()

        // Checked on every resume so the snackbar is dismissed once the user grants storage, for
        // example from system settings.
        checkMemoryPermission()
    }

    override fun onPause() {
        super.onPause()

        mapView.onPause()
    }

    /**
     * If the permission is already granted, my-location is enabled at once; otherwise the result
     * arrives in onRequestPermissionsResult under FINE_LOCATION_PERMISSION_REQUEST.
     */
    fun onLocationClicked() {
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionGranted()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), FINE_LOCATION_PERMISSION_REQUEST)
        }
    }

    /**
     * On the first denied check, isFirstStart defaults to true, so the permission is requested
     * directly and the flag is stored as false. Later denied checks show a snackbar instead. When
     * the system says a rationale should be shown, it offers a retry; otherwise it points to app
     * settings.
     */
    private fun checkMemoryPermission() {
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            val isFirstStart = arguments?.getBoolean("isFirstStart", true) ?: true
            if (isFirstStart) {
                // newInstance passes no arguments, so a Bundle is created here to hold the flag.
                arguments = arguments ?: Bundle()
                arguments?.putBoolean("isFirstStart", false)

                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    EXTERNAL_STORAGE_PERMISSION_REQUEST
                )
            } else {
                showSnackBar(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        } else {
            storagePermissionSnackBar?.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            EXTERNAL_STORAGE_PERMISSION_REQUEST -> {
                // grantResults is read at the same index as permissions; the index is -1 when the
                // permission is missing from the result, as with an empty interrupted request.
                val grant = permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (grant >= 0 && grantResults[grant] == PackageManager.PERMISSION_GRANTED) {
                    mapViewPermissionGranted()
                }
            }
            FINE_LOCATION_PERMISSION_REQUEST -> {
                val grant = permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)
                if (grant >= 0 && grantResults[grant] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGranted()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun mapViewPermissionGranted() {
        mapView.invalidate()
        storagePermissionSnackBar?.dismiss()
    }

    /**
     * Reached either directly from onLocationClicked or after the location request is granted.
     */
    private fun locationPermissionGranted() {
        mapView.enableMyLocation()
    }

    private var storagePermissionSnackBar: Snackbar? = null

    private fun showSnackBar(shouldRetry: Boolean) {
        storagePermissionSnackBar?.dismiss()

        if (shouldRetry) {
            storagePermissionSnackBar =
                Snackbar.make(binding.root, getString(R.string.permissions_storage_rationale_map_retry), Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok) {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            EXTERNAL_STORAGE_PERMISSION_REQUEST
                        )
                    }
        } else {
            storagePermissionSnackBar = Snackbar.make(
                binding.root,
                getString(R.string.permissions_storage_rationale_map_in_settings),
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(android.R.string.ok) { openAppSettings() }
        }

        // Moves the snackbar to the top of the screen; the cast throws ClassCastException unless
        // the snackbar's parent is a CoordinatorLayout.
        with(storagePermissionSnackBar!!.view) {
            val params = layoutParams as CoordinatorLayout.LayoutParams
            params.gravity = Gravity.TOP
            layoutParams = params

            // Lets the rationale text wrap to three lines before it is cut off.
            findViewById<TextView>(R.id.snackbar_text).maxLines = 3
        }

        storagePermissionSnackBar!!.show()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(MapFragment::class.java)
        /**
         * The request codes let onRequestPermissionsResult tell the storage and location requests
         * apart; any other code goes to the superclass.
         */
        const val EXTERNAL_STORAGE_PERMISSION_REQUEST = 10
        const val FINE_LOCATION_PERMISSION_REQUEST = 11
        const val KEY_OBJECT_ID = "unit_id"
        fun newInstance(): MapFragment = MapFragment()
    }
}
