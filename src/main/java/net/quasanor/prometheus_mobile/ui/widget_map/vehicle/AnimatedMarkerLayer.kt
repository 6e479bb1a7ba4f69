/*
 * Keeps a map layer of vehicle markers in step with an adapter, which reports inserted, removed,
 * changed or fully reset items through an observer. Each report becomes markers being added,
 * animated, rebound or rebuilt. Drawn markers are tracked by item id in mMarkerList, and markers
 * taken off the layer wait in mTempArray to be reused by tryObtainHolder or detached by
 * releaseMarker. The adapter is registered only while a map view is attached. canApplyAnimation
 * decides whether changes move markers smoothly or snap them to their new place, and redraws are
 * posted to the map view's next animation frame.
 */
package net.quasanor.prometheus_mobile.ui.widget_map.vehicle

import android.content.Context
import android.database.Observable
import android.util.Log
import android.util.Pair
import androidx.core.view.ViewCompat
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import net.quasanor.prometheus_mobile.ui.widget_map.UnitMarkersClusterer
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class AnimatedMarkerLayer(ctx: Context) :
        UnitMarkersClusterer(ctx) {
    companion object {
        var TAG = "!!!TAG!!!" + AnimatedMarkerLayer::class.java.simpleName
    }
    val animationHelper: AnimationHelper
    private val unitMarkersCash: ArrayList<VehicleMarker> = ArrayList()
    //Markers that are drawn
    private val mMarkerList: MutableMap<Long, VehicleMarker> = HashMap()
    //Markers that have been removed and will be reused
    private val mTempArray: ArrayList<Marker> = ArrayList()
    private var mapView: MyMapView? = null
    private var isAttached = false
    /**
     * Set by setAdapter (while attached) and by onResume (with an adapter), and cleared by
     * onPause; while false, changes are rebound without motion.
     */
    private var canApplyAnimation = false

    private var mAdapter : VehicleAdapter<VehicleMarker>? = null
    private val mObserver: RecyclerViewDataObserver = RecyclerViewDataObserver()

    init {
        maxClusteringZoomLevel = 14    //do not cluster above this zoom level
        // The first callback posts a redraw only while a map view is attached. The second takes an
        // id and, if that marker is still tracked, moves it off the layer and into mTempArray for
        // reuse.
        animationHelper = AnimationHelper({ if (isAttached) ViewCompat.postOnAnimation(mapView!!, mUpdateChildViewsRunnable) },
                { id ->
                    val remove = mMarkerList.remove(id)
                    if (remove != null) {
                        this@AnimatedMarkerLayer.remove(remove)
                        mTempArray.add(remove)
                    }
                })
    }

    /**
     * Rebuilds every marker from the adapter before animation is enabled again, so the layer
     * resumes from a fresh full bind.
     */
    override fun onResume() {
        super.onResume()
        if (mAdapter != null) {
            itemChangedAll()
            canApplyAnimation = true
        }
    }

    override fun onPause() {
        super.onPause()
        animationHelper.cancelMarkerAnimations()
        canApplyAnimation = false
    }

    /**
     * The map view must be stored first, because attachAdapter passes it to the adapter.
     */
    fun onAttachedToWindow(mapView: MyMapView) {
        this.mapView = mapView
        isAttached = true
        attachAdapter()
    }

    /**
     * detachAdapter still dereferences mapView, so it has to run before mapView is cleared.
     */
    fun onDetachedFromWindow(mapView: MyMapView) {
        detachAdapter()
        isAttached = false
        this.mapView = null
    }

    final fun getAdapter(): VehicleAdapter<VehicleMarker>? {
        return mAdapter
    }

    /**
     * After the old adapter is swapped for the new one, an attached layer is fully rebound from
     * the new adapter and a layout pass is requested.
     */
    fun setAdapter(adapter: VehicleAdapter<VehicleMarker>?) {
        setAdapterInternal(adapter, false, true)
        if (isAttached) {

            itemChangedAll()
            canApplyAnimation = true
            mapView?.requestLayout()
        }
    }

    private fun setAdapterInternal(adapter: VehicleAdapter<VehicleMarker>?, compatibleWithPrevious: Boolean, removeAndRecycleViews: Boolean) {
        detachAdapter()
        mAdapter = adapter
        attachAdapter()
    }

    /**
     * Unregistering happens even when detached. Map-side cleanup needs the map view, so it runs
     * only while attached: animations stop, every drawn marker goes to the pool, and the whole
     * pool is detached because nothing will reuse it.
     */
    private fun detachAdapter() {
        val mPreviousAdapter = mAdapter
        if (mPreviousAdapter != null) {
            mPreviousAdapter.unregisterAdapterDataObserver(this.mObserver)
        }
        if (isAttached) {
            if (mPreviousAdapter != null) {
                mPreviousAdapter.onDetachedFromMapView(mapView!!)
            }
            animationHelper.cancelMarkerAnimations()
            recycleMarkers()
            releaseMarker(mapView!!)
        }
    }

    /**
     * Registration needs both an attached map view and an adapter, so whichever of attach or
     * setAdapter comes last performs it.
     */
    private fun attachAdapter() {
        if (isAttached && mAdapter != null) {
            if (mAdapter != null) {
                mAdapter!!.registerAdapterDataObserver(this.mObserver)
            }
            if (isAttached) {
                mAdapter?.onAttachedToMapView(mapView!!)
            }
        }
    }

    /**
     * A marker already tracked under the same id is taken off and its animation reset, but it is
     * not pooled. A pooled marker, or a newly created one, is then bound, added, tracked under its
     * mItemId and faded in.
     */
    private fun itemRangeInserted(ids: Set<Long>) {
        Log.d(TAG, "itemRangeInserted: $ids")
        ids.forEach {
            var m: VehicleMarker?
            val remove = mMarkerList.remove(it)
            remove?.also { mm ->
                remove(mm)
                animationHelper.resetAnimation(mm)
            }
            m = tryObtainHolder()
            if (m == null) {
                val itemViewType = mAdapter!!.getItemViewTypeById(it)
                m = mAdapter!!.createViewHolder(mapView!!, itemViewType)
            }
            m?.also { hh ->
                mAdapter!!.bindViewHolderById(hh, it, null)
                add(hh)
                mMarkerList[hh.mItemId] = hh
                animationHelper.startAppearAnimate(hh)
            }
        }
    }

    /**
     * Tracked markers are only collected and set to disappear here. Ids with no marker are
     * skipped. Removal from mMarkerList and from the layer is left to the second AnimationHelper
     * callback set up in init.
     */
    private fun itemRangeRemoved(ids: Set<Long>) {
        Log.d(TAG, "itemRangeRemoved: $ids")
        val moveMarkerList: MutableList<VehicleMarker> = ArrayList(ids.size)
        ids.forEach {
            mMarkerList[it]?.also { m ->
                moveMarkerList.add(m)
            }

        }
        for (it in moveMarkerList) {
            animationHelper.startDisappearMove(it)
        }
    }

    private fun itemRangeChanged(data: Set<Pair<Long, Any?>>) {
        Log.d(TAG, "itemRangeChanged: " + data.map { it.first })
        if (!canApplyAnimation) {
            updateNotAnimated(data)
        } else {
            updateAnimated(data)
        }
    }

    /**
     * Rebuilds from scratch: all drawn markers go to the pool, and positions 0 to itemCount-1 are
     * bound, reusing pooled markers first. Example: with 5 drawn markers and 3 items, 3 markers
     * are reused and releaseMarker detaches the other 2. With 0 items, the loop is skipped and all
     * markers are detached.
     */
    private fun itemChangedAll() {
        animationHelper.cancelMarkerAnimations()
        recycleMarkers()
        mAdapter?.also { a ->
            val itemCount = a.itemCount
            if (itemCount > 0) {
                var i = 0
                do {
                    val itemId = a.getItemId(i)

                    var m = tryObtainHolder()
                    if (m == null) {
                        val itemViewType = a.getItemViewTypeById(itemId)
                        m = a.createViewHolder(mapView!!, itemViewType)
                    }

                    a.bindViewHolderById(m, itemId, null)
                    add(m)
                    mMarkerList[m.mItemId] = m
                } while (++i < itemCount)
            }
        }

        releaseMarker(mapView!!)
        ViewCompat.postOnAnimation(mapView!!, mUpdateChildViewsRunnable)
    }
    /**
     * mItems comes from the parent layer. Every item is pooled before the layer and the id map are
     * emptied.
     */
    private fun recycleMarkers() {
        mTempArray.addAll(mItems)
        removeAll()
        mMarkerList.clear()
    }

    /**
     * Detached markers are dropped from the pool, so none of them can be handed out again.
     */
    private fun releaseMarker(mapView: MapView) {
        for (tempItem in mTempArray) {
            tempItem.onDetach(mapView)
        }
        mTempArray.clear()
    }

    /**
     * Takes the most recently pooled marker. Alpha is reset to 1 so it is not drawn with the
     * transparency it last had.
     */
    private fun tryObtainHolder(): VehicleMarker? {
        val h: VehicleMarker?
        if (mTempArray.size > 0) {
            h = mTempArray.removeAt(mTempArray.size - 1) as VehicleMarker?
            h?.setAlpha(1.0f)
            return h
        }
        return null
    }

    /**
     * Entries with id -1 and ids that have no marker are skipped. A running animation is reset
     * before rebinding with the entry's payload, so the new state is not overwritten.
     */
    private fun updateNotAnimated(data: Set<Pair<Long, Any?>>) {

        data.forEach {
            if (it.first != -1L) {
                val mh = mMarkerList[it.first]
                mh?.also { m ->
                    animationHelper.resetAnimation(m)
                    mAdapter!!.bindViewHolderById(m, it.first!!, it.second)
                }
            }

        }
        ViewCompat.postOnAnimation(mapView!!, mUpdateChildViewsRunnable)
    }
    /**
     * Binding writes the new position and rotation straight onto the marker. So the old values are
     * read first, the new ones are read after binding, and the old ones are put back so the
     * animation can move the marker from start to finish over MOVE_ANIMATION_TIME at full alpha.
     */
    private fun updateAnimated(data: Set<Pair<Long, Any?>>) {
        data.forEach {
            if (it.first != -1L) {
                val m = mMarkerList[it.first] ?: return@forEach
                val startPoint = try {
                    m!!.position
                } catch (e: Exception) {
                    Log.e(TAG, "unitId= ${it.first}")
                    null
                }
                val startOrientation = m!!.rotation

                mAdapter!!.bindViewHolderById(m, it.first!!, it.second)

                val finishPoint = m.position
                val finishOrientation = m.rotation



                // Without restoring the start state, the marker would jump to its finish state
                // before the animation begins.
                m.position = startPoint
                m.rotation = startOrientation

                val finishState = AnimationHelper.AnimationState(finishPoint, finishOrientation, 1.0f, false, AnimationHelper.MOVE_ANIMATION_TIME)

                animationHelper.startAppearMove( m, finishState)
            }

        }
        ViewCompat.postOnAnimation(mapView!!, mUpdateChildViewsRunnable)
    }

    /**
     * Invalidates both this layer and the map view, so moved or rebound markers are redrawn.
     */
    val mUpdateChildViewsRunnable = Runnable {
        invalidate()
        mapView?.invalidate()

    }

    /**
     * Fans each event out to every registered observer. The private handlers of a layer are
     * reached through its RecyclerViewDataObserver.
     */
    class AdapterDataObservable : Observable<AdapterDataObserver?>() {
        fun hasObservers(): Boolean = !mObservers.isEmpty()

        fun notifyItemRangeChanged(data: Set<Pair<Long, Any?>>) {
            // since onItemRangeChanged() is implemented by the app, it could do anything, including
            // removing itself from {@link mObservers} - and that could cause problems if
            // an iterator is used on the ArrayList {@link mObservers}.
            // to avoid such problems, just march thru the list in the reverse order.
            for (i in mObservers.indices.reversed()) {
                mObservers[i]!!.notifyItemRangeChanged(data)
            }
        }

        fun notifyItemRangeInserted(ids: Set<Long>) {
            for (i in mObservers.indices.reversed()) {
                mObservers[i]!!.notifyItemRangeInserted(ids)
            }
        }

        fun notifyItemRangeRemoved(ids: Set<Long>) {
            for (i in mObservers.indices.reversed()) {
                mObservers[i]!!.notifyItemRangeRemoved(ids)
            }
        }

        /**
         * A data-set change is delivered as notifyUpdateAll, which makes each layer rebuild all of
         * its markers.
         */
        fun notifyDataSetChanged() {
            for (i in mObservers.indices.reversed()) {
                mObservers[i]!!.notifyUpdateAll()
            }
        }
    }

    /**
     * Declared inner so that it can forward each event to the layer's private handlers.
     */
    private inner class RecyclerViewDataObserver() :
            AdapterDataObserver {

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

    /**
     * Inserted and removed ids arrive as sets. Each changed entry pairs an id with a payload that
     * is passed on to bindViewHolderById.
     */
    interface AdapterDataObserver {
        fun notifyUpdateAll()
        fun notifyItemRangeChanged(data: Set<Pair<Long, Any?>>)
        fun notifyItemRangeInserted(ids: Set<Long>)
        fun notifyItemRangeRemoved(ids: Set<Long>)
    }

}
