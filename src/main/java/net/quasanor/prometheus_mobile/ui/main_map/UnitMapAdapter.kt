/*
 * Shows a list of map objects as vehicle markers on an osmdroid map and keeps at most one of them
 * focused. Each submitted list passes through an AsyncMapDiffer, whose DiffCallback turns the
 * inserted, removed and changed ids into the adapter's notify calls, and the overridden create and
 * bind methods build and update ViewHolder markers by id. Focus is an id plus a handled flag: the
 * first move to a focused object zooms with true as the last argument, and later updates only
 * follow it while mFollowFocusedItem is set. With nothing focused and Config.unitCheckChanged set,
 * a non-empty list makes the map fit every object once. The map view is stored on attach and
 * cleared on detach, so map moves do nothing while detached.
 */
package net.quasanor.prometheus_mobile.ui.main_map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.util.Pair

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.devs.vectorchildfinder.VectorDrawableCompat

import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.Config
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.VehicleAdapter
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.VehicleMarker

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

/**
 * iconMap holds the vector icons by icon name, and Config.DEFAULT_MARKER is the fallback key when
 * an object's icon is not in it.
 */
class UnitMapAdapter(val iconMap: HashMap<String, VectorDrawableCompat>)
    : VehicleAdapter<UnitMapAdapter.Companion.ViewHolder>() {

    private var haloIcon: Drawable? = null
    private var mMapView: MyMapView? = null

    private var defaultIconColor = Color.GRAY

    /**
     * -1 means nothing is focused, and every check uses >= 0, so any negative id counts as no
     * focus.
     */
    private var mFocusedItemId: Long = -1
    /**
     * False means the next time the focused object is found it gets the first zoom, with true as
     * the last argument, after which this is set back to true.
     */
    private var mFocusedItemHandled: Boolean = true
    var mFollowFocusedItem: Boolean = true

    private val DIFF_CALLBACK: DiffCallback = DiffCallback()

    /**
     * A listener that ignores list changes; the only reaction to a new list is the submitList
     * callback.
     */
    val DIFF_CALLBACK2: AsyncMapDiffer.ListListener<MapObject> = object: AsyncMapDiffer.ListListener<MapObject> {
        override fun onCurrentListChanged(previousList: List<MapObject>, currentList: List<MapObject>) {}
    }
    private val mDiffer: AsyncMapDiffer<MapObject> = AsyncMapDiffer<MapObject>(
         DIFF_CALLBACK,
         AsyncMapDifferConfig.Builder(MarkerDiffItemCallback()).build()).apply {
        addListListener(DIFF_CALLBACK2)
    }

    var focusChangeListener = OnFocusChangeListener.STUB

    /**
     * The halo and default color come from the map's context, and holders copy defaultIconColor
     * when created, so holders made before attaching keep Color.GRAY.
     */
    override fun onAttachedToMapView(mapView: MyMapView) {
        super.onAttachedToMapView(mapView)

        mMapView = mapView
        mapView.context.apply {
            haloIcon = ContextCompat.getDrawable(this, R.drawable.ic_map_icon_halo)
            defaultIconColor = ContextCompat.getColor(this, R.color.iconMap)
        }
    }

    override fun onDetachedFromMapView(mapView: MyMapView) {
        mMapView?.setOnClickListener(null)
        mMapView = null
        super.onDetachedFromMapView(mapView)
    }

    /**
     * The callback runs after the differ has applied the list, so getItemById sees the new data; a
     * focused id wins over fitting all objects.
     */
    fun submitList(data: List<MapObject>?) {
        mDiffer.submitList(data) {
            Log.d("!!!","submitList")
            if (mFocusedItemId >= 0) {
                focusToObjectOnMap(mFocusedItemId)
            } else if (!mDiffer.getCurrentList().isEmpty() && Config.unitCheckChanged) {
                // The flag is cleared before zooming, so one flag set produces one fit.
                Config.unitCheckChanged = false
                focusToAllObjects()
            }
        }
    }

    fun getItem(position: Int): MapObject? {
        return mDiffer.getCurrentList().getOrNull(position)
    }

    override val itemCount: Int get() {
        return mDiffer.getCurrentList().size
    }

    /**
     * Out-of-range positions give -1, the same value used for no focus.
     */
    override fun getItemId(position: Int): Long {
        return mDiffer.getCurrentList().getOrNull(position)?.id ?: -1
    }

    /**
     * Linear scan of the current list returning the first match, or null when the id is absent or
     * the list is empty.
     */
    fun getItemById(id: Long): MapObject? {
        var res: MapObject? = null
        for (i in mDiffer.getCurrentList()) {
            if (i?.id == id) {
                res = i
                break
            }
        }
        return res
    }

    /**
     * The listener fires only when the id changes, but a non-negative id moves the map on every
     * call; a negative id clears focus without touching the map.
     */
    fun setFocusedId(newUnitId: Long) {
        if (mFocusedItemId != newUnitId) {
            mFocusedItemId = newUnitId
            focusChangeListener.onFocusChange(newUnitId)
        }
        if (newUnitId >= 0) {
            Config.unitCheckChanged = false
            focusToObjectOnMap(mFocusedItemId)
        }
    }

    fun getFocusedId(): Long {
        return mFocusedItemId
    }

    /**
     * Clearing the handled flag makes the next move use the first-zoom form even if that zoom
     * already happened.
     */
    fun focusToCurrentOnMap() {
        if (mFocusedItemId >= 0) {
            mFocusedItemHandled = false
            focusToObjectOnMap(mFocusedItemId)
        }
    }

    /**
     * If the id is not in the list yet, the flag is cleared so the object gets its first zoom when
     * a later list contains it; lat and lon must be non-null or !! throws.
     */
    private fun focusToObjectOnMap(gpsId: Long) {
        val newUnit = getItemById(gpsId)
        if (newUnit != null) {
            if (!mFocusedItemHandled) {
                mFocusedItemHandled = true
                mMapView?.zoomToUnitLatLonIfPossible(newUnit.lat!!, newUnit.lon!!, true)
            } else if (mFollowFocusedItem) {
                mMapView?.zoomToUnitLatLonIfPossible(newUnit.lat!!, newUnit.lon!!, false)
            }
        } else {
            mFocusedItemHandled = false
        }
    }

    /**
     * Every object needs lat and lon; for two objects the box spans from the lowest to the highest
     * of their coordinates. The zoom runs 100 ms later and checks mMapView again, since the
     * adapter may have detached in between.
     */
    private fun focusToAllObjects() {
        val geoPoints = ArrayList<GeoPoint>(mDiffer.getCurrentList().size).apply {
            mDiffer.getCurrentList().forEach {
                add(GeoPoint(it?.lat!!, it.lon!!))
            }
        }
        val bb = BoundingBox.fromGeoPoints(geoPoints)
        mMapView?.postDelayed({
            if (mMapView != null) mMapView?.zoomToBoundingBox(bb)
        }, 100)
    }

    /**
     * Tapping a marker changes focus and tells the listener without zooming; returning true only
     * when the marker carries a MapObject marks the tap as handled.
     */
    override fun onCreateViewHolder(parent: MyMapView, viewType: Int): ViewHolder {
        val holder = ViewHolder(parent, iconMap).apply {
            setIcon(haloIcon)
            setAlphaParams(0.6f, 1.0f)
            defaultIconColor = this@UnitMapAdapter.defaultIconColor
            setOnMarkerClickListener { marker, _ ->
                if (marker.relatedObject != null) {
                    val newUnit = marker.relatedObject as MapObject
                    if (mFocusedItemId != newUnit.id) {
                        mFocusedItemId = newUnit.id
                        focusChangeListener.onFocusChange(mFocusedItemId)
                    }
                    true
                } else {
                    false
                }
            }
        }
        return holder
    }

    override fun onBindViewHolderById(holder: ViewHolder, id: Long) {
        val newUnit: MapObject? = getItemById(id)
        holder.bindView(newUnit, newUnit?.id == mFocusedItemId, null)
    }

    /**
     * Only a Bundle payload gives a partial rebind; any other payload falls back to a full rebind.
     */
    override fun onBindViewHolderById(holder: ViewHolder, id: Long, payloads: Any?) {
        if (payloads != null && payloads is Bundle) {
            val newUnit: MapObject? = getItemById(id)
            holder.bindView(newUnit, newUnit?.id == mFocusedItemId, payloads)
        } else {
            onBindViewHolderById(holder, id)
        }

    }

    /**
     * Forwards the differ's sets of ids, with payloads for changes, straight to the adapter's
     * notify methods.
     */
    private inner class DiffCallback : MapObjectsUpdateCallback {
        override fun onInserted(toInsert: Set<Long>) {
            this@UnitMapAdapter.notifyItemRangeInserted(toInsert)
        }

        override fun onRemoved(toRemove: Set<Long>) {
            this@UnitMapAdapter.notifyItemRangeRemoved(toRemove)
        }

        override fun onChanged(itemsWithPayloads: Set<Pair<Long, Any?>>) {
            this@UnitMapAdapter.notifyItemRangeChanged(itemsWithPayloads)
        }
    }

    companion object {
        class ViewHolder(mapView: MapView, val iconMap: HashMap<String, VectorDrawableCompat>)
            : VehicleMarker(mapView) {

            var defaultIconColor = Color.GRAY

            /**
             * With a payload, only the fields whose keys appear in the Bundle are refreshed;
             * without one, every field is set from data. Null data only updates focus and the
             * related object.
             */
            fun bindView(data: MapObject?, focused: Boolean, payload: Bundle?) {
                isFocused = focused
                setRelatedObject(data)
                if (data != null && payload != null) {
                    if (payload.containsKey("nm")) {
                        setTitle(data.name)
                    }

                    if (payload.containsKey("lt") || payload.containsKey("ln")) {
                        setPosition(GeoPoint(data.lat!!, data.lon!!))
                    }

                    if (payload.containsKey("br")) {
                        mBearing = (data.bearing ?: 0).toFloat()
                    }

                    if (payload.containsKey("ign")) {
                        ignitionVisible = data.ignition
                    }

                    if (payload.containsKey("spd")) {
                        // The parking mark shows when speed is unknown or not above zero.
                        parkingVisible = data.speed == null || data.speed!! <= 0
                    }

                    if (payload.containsKey("tm")) {
                        onlineIconLevel = getColorLevel(mMapView.context, data.time)
                    }

                    if (payload.containsKey("ic") || payload.containsKey("ic_c")) {
                        // The drawable's path named mPathToTint is recolored, falling back to
                        // defaultIconColor, and the drawable is then drawn at its intrinsic size
                        // into a bitmap that becomes the marker icon; caching is turned off before
                        // the change.
                        var carType = iconMap[data.icon]
                        if (carType == null) carType = iconMap[Config.DEFAULT_MARKER]
                        carType?.setAllowCaching(false)
                        val color = carType?.getTargetByName(mPathToTint) as VectorDrawableCompat.VFullPath
                        color.fillColor = data.iconColor ?: defaultIconColor

                        val dr = carType?.toBitmap(carType.intrinsicWidth, carType.intrinsicHeight, null)
                        objectIcon = BitmapDrawable(mMapView.context.resources, dr)
                    }
                } else {
                    // Full rebind, used for new markers and for non-Bundle payloads.
                    if (data != null) {
                        setPosition(GeoPoint(data.lat!!, data.lon!!))
                        setTitle(data.name)
                        mBearing = (data.bearing ?: 0).toFloat()
                        onlineIconLevel = getColorLevel(mMapView.context, data.time)
                        ignitionVisible = data.ignition
                        parkingVisible = data.speed == null || data.speed!! <= 0
                        var carType = iconMap[data.icon]
                        if (carType == null) carType = iconMap[Config.DEFAULT_MARKER]
                        carType?.setAllowCaching(false)
                        val color = carType?.getTargetByName(mPathToTint) as VectorDrawableCompat.VFullPath?
                        color?.fillColor = data.iconColor ?: defaultIconColor

                        val dr = carType!!.toBitmap(carType.intrinsicWidth, carType.intrinsicHeight, null)
                        objectIcon = BitmapDrawable(mMapView.context.resources, dr)
                    }
                }
            }

            // 0 - recent update, 1 - within the yellow delay, 2 - older or unknown
            @SuppressLint("NewApi")
            fun getColorLevel(ctx: Context, newTime: Long?): Int {
                // newTime is compared with the current time in whole seconds. With a green delay
                // of 5 and a yellow delay of 15, an update 400 seconds old exceeds 300 but not
                // 900, giving level 1.
                val level: Int
                if (newTime != null) {
                    val diff: Long = System.currentTimeMillis() / 1000 - newTime
                    // The delays are multiplied by 60, so they are in minutes while diff is in
                    // seconds.
                    if (diff <= Config.MARKER_GREEN_COLOR_DELAY * 60) {
                        level = 0
                    } else if (diff > Config.MARKER_GREEN_COLOR_DELAY * 60 &&
                               diff <= Config.MARKER_YELLOW_COLOR_DELAY * 60) {
                        level = 1
                    } else {
                        level = 2
                    }
                } else {
                    level = 2
                }

                return level
            }
        }

        /**
         * STUB is the default focusChangeListener, so the adapter can call it without a null
         * check.
         */
        interface OnFocusChangeListener {
            fun onFocusChange(gpsId: Long)

            companion object {
                val STUB: OnFocusChangeListener = object : OnFocusChangeListener {
                    override fun onFocusChange(gpsId: Long) {}
                }
            }
        }

        /**
         * Same pattern as OnFocusChangeListener, with a no-op STUB implementation.
         */
        interface OnSelectionChangeListener {
            fun onSelectionChange(gpsId: Long)

            companion object {
                val STUB: OnSelectionChangeListener = object : OnSelectionChangeListener {
                    override fun onSelectionChange(gpsId: Long) {}
                }
            }
        }
    }
}
