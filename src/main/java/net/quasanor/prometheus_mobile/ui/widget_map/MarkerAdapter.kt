/*
 * Creates and binds UnitMarker holders for a map view the way a list adapter does: the subclass
 * supplies ids, counts and holders, and createViewHolder and bindViewHolderById wrap those calls.
 * Changes are announced as id sets, or id/payload pairs, through a private
 * MarkerLayer.AdapterDataObservable that observers register with.
 */
package net.quasanor.prometheus_mobile.ui.widget_map

import android.util.Pair
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.MarkerLayer

abstract class MarkerAdapter<VH : UnitMarker> {
    /**
     * Stamps the view type on the holder so drawing can tell TYPE_MARKER holders from TYPE_OBJECT
     * ones.
     */
    fun createViewHolder(parent: MyMapView, viewType: Int): VH {
        try {
            val holder = onCreateViewHolder(parent, viewType)
            holder.mItemViewType = viewType
            return holder
        } finally {
        }
    }

    /**
     * With stable ids off, mItemId keeps its previous value.
     */
    fun bindViewHolderById(holder:VH, id:Long, payloads: Any?) {
        if (hasStableIds()) {
            holder.mItemId = id
        }
        onBindViewHolderById(holder, id, payloads)
    }

    abstract fun onCreateViewHolder(parent: MyMapView, type: Int): VH
    abstract fun onBindViewHolderById(holder: VH, id:Long)

    /**
     * By default the payload is dropped and the two-argument bind does the work.
     */
    open fun onBindViewHolderById(holder: VH, id: Long, payloads: Any?) {
        this.onBindViewHolderById(holder, id)
    }

    /**
     * Every item draws as an object unless overridden.
     */
    open fun getItemViewTypeById(id:Long):Int {
        return UnitMarker.TYPE_OBJECT
    }

    abstract fun getItemId(position:Int):Long
    abstract fun getItemCount(): Int

    fun hasStableIds(): Boolean {
        return mHasStableIds
    }

    fun setHasStableIds(hasStableIds: Boolean) {
        mHasStableIds = hasStableIds
    }

    open fun onAttachedToMapView(mapView: MyMapView) {}
    open fun onDetachedFromMapView(mapView: MyMapView) {}

    private val mObservable = MarkerLayer.AdapterDataObservable()

    /**
     * Defaults to true, so ids are recorded unless a subclass turns this off.
     */
    private var mHasStableIds = true

    fun hasObservers():Boolean {
        return mObservable.hasObservers()
    }

    fun registerAdapterDataObserver(observer: MarkerLayer.AdapterDataObserver) {
        mObservable.registerObserver(observer)
    }

    fun unregisterAdapterDataObserver(observer: MarkerLayer.AdapterDataObserver) {
        mObservable.unregisterObserver(observer)
    }

    fun notifyItemRangeChanged(data: Set<Pair<Long,Any?>>) {
        mObservable.notifyItemRangeChanged(data)
    }

    fun notifyItemRangeInserted(ids: Set<Long>) {
        mObservable.notifyItemRangeInserted(ids)
    }

    fun notifyItemRangeRemoved(ids: Set<Long>) {
        mObservable.notifyItemRangeRemoved(ids)
    }
}
