/*
 * Base for adapters that supply VehicleMarker holders. Subclasses report the item count, map
 * positions to ids, and create and bind markers. The final create and bind wrappers record the
 * view type and id on each holder. Change notifications go to every registered observer through an
 * AnimatedMarkerLayer.AdapterDataObservable.
 */
package net.quasanor.prometheus_mobile.ui.widget_map.vehicle

import android.util.Pair

import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView

abstract class VehicleAdapter<VH : VehicleMarker> {
    private val mObservable = AnimatedMarkerLayer.AdapterDataObservable()
    /**
     * True by default, so bindViewHolderById writes the id into each holder unless this is turned
     * off.
     */
    private var mHasStableIds = true

    abstract val itemCount : Int

    abstract fun onCreateViewHolder(parent: MyMapView, type: Int): VH

    abstract fun onBindViewHolderById(holder: VH, id: Long)

    /**
     * By default the payload is ignored and the two-argument bind runs; subclasses that need the
     * payload override this.
     */
    open fun onBindViewHolderById(holder: VH, id: Long, payloads: Any?) {
        this.onBindViewHolderById(holder, id)
    }

    /**
     * One view type, TYPE_OBJECT, unless overridden.
     */
    open fun getItemViewTypeById(id: Long): Int {
        return VehicleMarker.TYPE_OBJECT
    }

    abstract fun getItemId(position: Int): Long

    fun createViewHolder(parent: MyMapView, viewType: Int): VH {
        val holder = this.onCreateViewHolder(parent, viewType)
        // Recorded on the holder so its type can be read later without asking the adapter again.
        holder.mItemViewType = viewType
        return holder
    }

    fun bindViewHolderById(holder: VH, id: Long, payloads: Any?) {
        // With stable ids off, a reused holder keeps the mItemId from its earlier binding.
        if (this.hasStableIds()) {
            holder.mItemId = id
        }

        this.onBindViewHolderById(holder, id, payloads)
    }

    fun hasStableIds(): Boolean {
        return this.mHasStableIds
    }

    fun setHasStableIds(hasStableIds: Boolean) {
        this.mHasStableIds = hasStableIds
    }

    fun hasObservers(): Boolean {
        return this.mObservable.hasObservers()
    }

    fun registerAdapterDataObserver(observer: AnimatedMarkerLayer.AdapterDataObserver) {
        this.mObservable.registerObserver(observer)
    }

    /**
     * Must get the same instance that was registered.
     */
    fun unregisterAdapterDataObserver(observer: AnimatedMarkerLayer.AdapterDataObserver) {
        this.mObservable.unregisterObserver(observer)
    }

    fun notifyItemRangeChanged(data: Set<Pair<Long, Any?>>) {
        this.mObservable.notifyItemRangeChanged(data)
    }

    fun notifyItemRangeInserted(ids: Set<Long>) {
        this.mObservable.notifyItemRangeInserted(ids)
    }

    fun notifyItemRangeRemoved(ids: Set<Long>) {
        this.mObservable.notifyItemRangeRemoved(ids)
    }

    /**
     * Empty hooks, called as the owning layer attaches to or detaches from a map.
     */
    open fun onAttachedToMapView(mapView: MyMapView) {
    }

    open fun onDetachedFromMapView(mapView: MyMapView) {
    }
}
