/*
 * Keeps a clusterer's markers in step with an adapter, so the layer's contents follow the
 * adapter's data. An inner observer is registered on the adapter and turns full-refresh, insert,
 * remove and change notifications into add, remove and rebind calls on the clusterer, with markers
 * indexed by item id in mMarkerList. Markers taken out are parked in mTempArray and reused by
 * tryObtainHolder before new ones are created, and releaseMarker detaches whatever is still
 * parked. Building markers needs both an adapter and an attached map, since those steps unwrap
 * mapView. Each change ends by posting a runnable that redraws the layer and the map.
 */
package net.quasanor.prometheus_mobile.ui.widget_map.vehicle

import android.content.Context
import android.database.Observable
import android.util.Pair

import androidx.core.view.ViewCompat

import net.quasanor.prometheus_mobile.ui.widget_map.MarkerAdapter
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import net.quasanor.prometheus_mobile.ui.widget_map.UnitMarker
import net.quasanor.prometheus_mobile.ui.widget_map.UnitMarkersClusterer

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class MarkerLayer(ctx: Context) : UnitMarkersClusterer(ctx) {
    /**
     * Set only between onAttachedToWindow and onDetachedFromWindow; the item handlers unwrap it
     * with !!, so they need it to be non-null.
     */
    private var mapView: MyMapView? = null
    /**
     * Maps an item id to the marker bound to it. It is kept in step with the clusterer's items, so
     * removals and rebinds can find markers by id.
     */
    private val mMarkerList = HashMap<Long, UnitMarker>()
    private var mAdapter: MarkerAdapter<UnitMarker>? = null
    private val mObserver: MarkerLayer.RecyclerViewDataObserver
    /**
     * Pool of markers taken out of the layer. tryObtainHolder reuses them from the end, and
     * releaseMarker detaches and empties what is left.
     */
    private val mTempArray: ArrayList<Marker>
    private var isAttached = false
    /**
     * Picks the branch in itemRangeChanged. It is set after a full rebuild while resumed or
     * attached, and cleared by onPause.
     */
    private var canApplyAnimation = false
    private val unitMarkersCash = ArrayList<UnitMarker>()
    val mUpdateChildViewsRunnable: Runnable

    init {
        this.mObserver = RecyclerViewDataObserver()
        this.mTempArray = ArrayList()
        this.maxClusteringZoomLevel = 1
        // Posted after every change, so the layer and the map are redrawn on the next animation
        // frame.
        this.mUpdateChildViewsRunnable = Runnable {
            this.invalidate()
            this.mapView?.invalidate()
        }
    }

    public override fun onResume() {
        super.onResume()
        // With no adapter there is nothing to rebuild, so animation stays off.
        if (this.mAdapter != null) {
            this.itemChangedAll()
            this.canApplyAnimation = true
        }

    }

    public override fun onPause() {
        super.onPause()
        this.canApplyAnimation = false
    }

    fun onAttachedToWindow(mapView: MyMapView) {
        // mapView must be set before attachAdapter, which unwraps it for onAttachedToMapView.
        this.mapView = mapView
        this.isAttached = true
        this.attachAdapter()
    }

    fun onDetachedFromWindow(mapView: MyMapView) {
        // Runs while isAttached is still true and mapView is still set, so the adapter and the
        // pooled markers can be detached from this map before the reference is dropped.
        this.detachAdapter()
        this.isAttached = false
        this.mapView = null
    }

    fun getAdapter(): MarkerAdapter<UnitMarker>? {
        return this.mAdapter
    }

    fun setAdapter(adapter: MarkerAdapter<UnitMarker>?) {
        // Drops every marker of the old adapter. When already attached, the new adapter's items
        // are built at once and a layout pass is requested.
        this.setAdapterInternal(adapter, false, true)
        if (this.isAttached) {
            this.itemChangedAll()
            this.canApplyAnimation = true
            this.mapView?.requestLayout()
        }

    }

    private fun setAdapterInternal(
        adapter: MarkerAdapter<UnitMarker>?,
        compatibleWithPrevious: Boolean,
        removeAndRecycleViews: Boolean
    ) {
        // The old adapter is unregistered before the new one is stored, so the shared observer is
        // never registered on both.
        this.detachAdapter()
        this.mAdapter = adapter
        this.attachAdapter()
    }

    /**
     * The observer is always unregistered, but markers are touched only when attached: every
     * current marker goes to the pool and is then detached from the map, leaving the layer empty.
     */
    private fun detachAdapter() {
        if (this.mAdapter != null) {
            this.mAdapter!!.unregisterAdapterDataObserver(this.mObserver)
        }

        if (this.isAttached) {
            if (this.mAdapter != null) {
                this.mAdapter!!.onDetachedFromMapView(this.mapView!!)
            }

            this.recycleMarkers()
            this.releaseMarker(this.mapView!!)
        }

    }

    private fun attachAdapter() {
        if (this.mAdapter != null) {
            this.mAdapter!!.registerAdapterDataObserver(this.mObserver)
            if (this.isAttached) {
                this.mAdapter!!.onAttachedToMapView(this.mapView!!)
            }
        }

    }

    /**
     * For each new id, a pooled marker is reused if one exists, else one of the adapter's type for
     * that id is created; it is bound with no payload and added. For example, with 1 pooled marker
     * and 3 ids, 1 is reused and 2 are created.
     */
    private fun itemRangeInserted(ids: Set<Long>) {
        val idIterator = ids.iterator()

        while (idIterator.hasNext()) {
            val id = idIterator.next()
            var v = this.tryObtainHolder()
            if (v == null) {
                val type = this.mAdapter!!.getItemViewTypeById(id)
                v = this.mAdapter!!.createViewHolder(this.mapView!!, type)
            }

            this.mAdapter!!.bindViewHolderById(v, id, null)
            this.add(v!!)
            // Keyed by the marker's mItemId after binding, not by the loop variable.
            this.mMarkerList[v.mItemId] = v
        }

        ViewCompat.postOnAnimation(this.mapView!!, this.mUpdateChildViewsRunnable)
    }

    private fun itemRangeRemoved(ids: Set<Long>) {
        // Markers are collected first; ids with no marker are ignored.
        val markersToRemove = ArrayList<UnitMarker>(ids.size)
        val idIterator = ids.iterator()

        while (idIterator.hasNext()) {
            val marker = this.mMarkerList[idIterator.next()]
            if (marker != null) {
                markersToRemove.add(marker)
            }
        }

        val markerIterator = markersToRemove.iterator()

        while (markerIterator.hasNext()) {
            val marker = markerIterator.next()
            val id = marker.mItemId
            this.mMarkerList.remove(id)
            this.remove(marker)
            // Pooled but not detached here; it stays pooled until reused or until a later
            // releaseMarker call.
            this.mTempArray.add(marker)
        }

        ViewCompat.postOnAnimation(this.mapView!!, this.mUpdateChildViewsRunnable)
    }

    private fun itemRangeChanged(data: Set<Pair<Long, Any?>>) {
        if (!this.canApplyAnimation) {
            this.updateNotAnimated(data)
        } else {
            this.updateAnimated(data)
        }

    }

    /**
     * Full rebuild: all markers go to the pool, then one marker per adapter position is reused or
     * created and bound. Rebuilding 5 markers for 3 items reuses 3, and releaseMarker detaches the
     * other 2. With no adapter, every marker is detached.
     */
    private fun itemChangedAll() {
        this.recycleMarkers()
        if (this.mAdapter != null) {
            for (i in 0 until this.mAdapter!!.getItemCount()) {
                val itemId = this.mAdapter!!.getItemId(i)
                var item = this.tryObtainHolder()
                if (item == null) {
                    val itemViewTypeById = this.mAdapter!!.getItemViewTypeById(itemId)
                    item = this.mAdapter!!.createViewHolder(this.mapView!!, itemViewTypeById)
                }

                this.mAdapter!!.bindViewHolderById(item, itemId, null)
                this.add(item)
                this.mMarkerList[item.mItemId] = item
            }
        }

        this.releaseMarker(this.mapView!!)
        ViewCompat.postOnAnimation(this.mapView!!, this.mUpdateChildViewsRunnable)
    }

    private fun recycleMarkers() {
        // mItems is the clusterer's own list; it is copied into the pool before removeAll empties
        // it.
        this.mTempArray.addAll(this.mItems)
        this.removeAll()
        this.mMarkerList.clear()
    }

    private fun releaseMarker(mapView: MapView) {
        val markerIterator = this.mTempArray.iterator()

        while (markerIterator.hasNext()) {
            val marker = markerIterator.next()
            marker.onDetach(mapView)
        }

        this.mTempArray.clear()
    }

    private fun tryObtainHolder(): UnitMarker? {
        val item: UnitMarker?
        if (this.mTempArray.size > 0) {
            // Taken from the end so no elements shift. The cast is needed because the pool is
            // typed as Marker.
            item = this.mTempArray.removeAt(this.mTempArray.size - 1) as UnitMarker
        } else {
            item = null
        }
        return item
    }

    /**
     * Rebinds existing markers with the payload; ids with no marker are skipped.
     */
    private fun updateNotAnimated(data: Set<Pair<Long, Any?>>) {
        val pairIterator = data.iterator()

        while (pairIterator.hasNext()) {
            val pair = pairIterator.next()
            val id = pair.first
            // Entries with id -1 are skipped.
            if (id == null || id != -1L) {
                val marker = this.mMarkerList[id]
                if (marker != null) {
                    this.mAdapter!!.bindViewHolderById(marker, id, pair.second)
                }
            }
        }

        ViewCompat.postOnAnimation(this.mapView!!, this.mUpdateChildViewsRunnable)
    }

    /**
     * Unlike updateNotAnimated, ids with no marker are not skipped; the cast requires each id to
     * be in mMarkerList.
     */
    private fun updateAnimated(data: Set<Pair<Long, Any?>>) {
        val pairIterator = data.iterator()

        while (pairIterator.hasNext()) {
            val pair = pairIterator.next()
            val id = pair.first
            if (id == null || id != -1L) {
                val marker = this.mMarkerList[id] as UnitMarker
                this.mAdapter!!.bindViewHolderById(marker, id, pair.second)
            }
        }

        ViewCompat.postOnAnimation(this.mapView!!, this.mUpdateChildViewsRunnable)
    }

    /**
     * The notifications an adapter sends; each carries the ids concerned, and changes also carry a
     * payload per id.
     */
    interface AdapterDataObserver {
        fun notifyUpdateAll()

        fun notifyItemRangeChanged(data: Set<Pair<Long, Any?>>)

        fun notifyItemRangeInserted(ids: Set<Long>)

        fun notifyItemRangeRemoved(ids: Set<Long>)
    }

    /**
     * Builds on android.database.Observable, which supplies registerObserver, unregisterObserver
     * and the mObservers list.
     */
    class AdapterDataObservable : Observable<MarkerLayer.AdapterDataObserver>() {
        fun hasObservers(): Boolean {
            return !this.mObservers.isEmpty()
        }

        fun notifyDataSetChanged() {
            // Walks the list by index from the end, so the most recently registered observer is
            // called first.
            for (i in mObservers.indices.reversed()) {
                val observer = mObservers[i]
                observer.notifyUpdateAll()
            }
        }

        fun notifyItemRangeChanged(data: Set<Pair<Long, Any?>>) {
            for (i in mObservers.indices.reversed()) {
                val observer = mObservers[i]
                observer.notifyItemRangeChanged(data)
            }
        }

        fun notifyItemRangeInserted(ids: Set<Long>) {
            for (i in mObservers.indices.reversed()) {
                val observer = mObservers[i]
                observer.notifyItemRangeInserted(ids)
            }
        }

        fun notifyItemRangeRemoved(ids: Set<Long>) {
            for (i in mObservers.indices.reversed()) {
                val observer = mObservers[i]
                observer.notifyItemRangeRemoved(ids)
            }
        }
    }

    /**
     * Inner, so it can call the layer's private handlers. One instance is made in init and used
     * both to register and to unregister, so unregister finds the same object.
     */
    private inner class RecyclerViewDataObserver : MarkerLayer.AdapterDataObserver {
        override fun notifyUpdateAll() {
            itemChangedAll()
        }

        override fun notifyItemRangeChanged(data: Set<Pair<Long, Any?>>) {
            itemRangeChanged(data)
        }

        override fun notifyItemRangeInserted(ids: Set<Long>) {
            itemRangeInserted(ids)
        }

        override fun notifyItemRangeRemoved(ids: Set<Long>) {
            itemRangeRemoved(ids)
        }
    }

    companion object {
        private const val APPEAR_ANIMATION_TIME = 700L
        private const val MOVE_ANIMATION_TIME = 1500L
    }
}
