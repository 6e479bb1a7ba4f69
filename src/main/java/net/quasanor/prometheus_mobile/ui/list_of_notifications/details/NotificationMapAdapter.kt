/*
 * Feeds notifications to MyMapView as markers, in the manner of a list adapter keyed by
 * notification id. submitList swaps the data and reports which ids were removed, inserted or kept.
 * The map then creates holders and binds each one by id, placing a pin wherever the notification's
 * location string parses to a latitude and a longitude. The map view and pin icon are held from
 * onAttachedToMapView until onDetachedFromMapView, and holders take the icon loaded on attach.
 * Tapping a bound marker animates the map to it.
 */
package net.quasanor.prometheus_mobile.ui.list_of_notifications.details

import android.graphics.drawable.Drawable
import android.util.Pair
import androidx.core.content.ContextCompat
import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.widget_map.MarkerAdapter
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import net.quasanor.prometheus_mobile.ui.widget_map.UnitMarker
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class NotificationMapAdapter : MarkerAdapter<NotificationMapAdapter.Companion.ViewHolder>() {

    /**
     * Null means no data: the count is zero and getItemId returns -1.
     */
    private var mData: List<Notification>? = null

    private var mMapView: MapView? = null

    private var pinIcon: Drawable? = null

    override fun onAttachedToMapView(mapView: MyMapView) {
        super.onAttachedToMapView(mapView)
        this.mMapView = mapView
        pinIcon = ContextCompat.getDrawable(mapView.context, R.drawable.ic_map_pin_default)
    }

    override fun onDetachedFromMapView(mapView: MyMapView) {
        this.mMapView?.setOnClickListener(null)
        this.mMapView = null
        super.onDetachedFromMapView(mapView)
    }

    /**
     * Changes are computed on id sets. For example, old ids {1,2} and new ids {2,3} remove {1},
     * insert {3} and mark {2} as changed. When either side is null, every old id is removed and
     * every new id is inserted. Duplicate ids collapse into one.
     */
    fun submitList(data: List<Notification>?) {
        val oldIds = mData?.map { it.id }?.toSet()
        val newIds = data?.map { it.id }?.toSet()

        mData = data

        // Notify the map only about the ids that were added, removed or kept
        if (oldIds != null && newIds != null) {
            val insertedAdVIdSet = newIds - oldIds
            val removedAdVIdSet = oldIds - newIds
            // Each kept id is paired with a null second value, as notifyItemRangeChanged expects
            // pairs.
            val updatedAdVIdSet = newIds
                .filter { oldIds.contains(it) }
                .map { itemId -> Pair<Long, Any?>(itemId, null) }.toSet()
            notifyItemRangeRemoved(removedAdVIdSet)
            notifyItemRangeInserted(insertedAdVIdSet)
            notifyItemRangeChanged(updatedAdVIdSet)
        } else {
            oldIds?.let { notifyItemRangeRemoved(it) }
            newIds?.let { notifyItemRangeInserted(it) }
        }
    }

    fun getItem(position: Int): Notification? {
        // position must lie in 0 until getItemCount().
        return mData?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return mData?.get(position)?.id ?: -1
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    fun getItemById(id: Long): Notification? {
        // Linear search that returns the first notification with a matching id, or null.
        return mData?.find { id == it.id }
    }

    private fun focusToObjectOnMap(item: Marker) {
        // After 100 ms on the map view's message queue, the map animates to the marker at zoom 14
        // over 1000 ms. If the adapter was detached in the meantime, mMapView is null and nothing
        // happens.
        mMapView?.postDelayed(
            {
                mMapView?.controller?.animateTo(
                    item.position,
                    14.0,
                    1000L
                )
            },
            100
        )
    }

    override fun onCreateViewHolder(parent: MyMapView, viewType: Int): ViewHolder {
        return Companion.ViewHolder(parent).apply {
            setIcon(pinIcon)
            // A tap is consumed only for markers bound to a notification. Unbound markers return
            // false, so other handlers still receive the tap.
            setOnMarkerClickListener { marker, mapView ->
                if (marker.relatedObject != null) {
                    focusToObjectOnMap(marker)
                    true
                } else
                    false
            }
        }
    }

    override fun onBindViewHolderById(holder: ViewHolder, id: Long) {
        holder.bindView(getItemById(id))
    }

    override fun getItemViewTypeById(id: Long): Int {
        // Every id maps to the same marker type, so all holders are interchangeable.
        return UnitMarker.TYPE_MARKER
    }

    companion object {

        interface OnSelectionChangeListener {

            fun onSelectionChange(id: Long)

            companion object {

                // A listener that ignores every call, for places where a non-null listener is
                // required.
                val STUB = object : OnSelectionChangeListener {
                    override fun onSelectionChange(id: Long) {

                    }

                }

            }

        }

        interface OnFocusChangeListener {

            fun onFocusChange(id: Long)

            companion object {

                // A listener that ignores every call, for places where a non-null listener is
                // required.
                val STUB = object : OnFocusChangeListener {
                    override fun onFocusChange(id: Long) {

                    }

                }

            }

        }

        class ViewHolder(mapView: MapView) : UnitMarker(mapView) {
            init {
                setAnchor(0.5F, 0.857F)
            }

            /**
             * For "55.7;37.6" the marker is placed at latitude 55.7 and longitude 37.6, and parts
             * after the second are ignored. A non-numeric part hides the marker. A null or empty
             * string yields fewer than two parts, which leaves the marker's visibility, position
             * and relatedObject unchanged.
             */
            fun bindView(data: Notification?) {
                // The location string is expected as "latitude;longitude"
                val latLngSet =
                    (data?.locationString ?: "").split(";".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (latLngSet.size >= 2) {
                    val latitude = latLngSet[0].toDoubleOrNull()
                    val longitude = latLngSet[1].toDoubleOrNull()
                    if (latitude != null && longitude != null) {
                        relatedObject = data
                        setPosition(GeoPoint(latitude, longitude))
                        setVisible(true)
                    } else setVisible(false)
                }
            }

        }
    }

}
