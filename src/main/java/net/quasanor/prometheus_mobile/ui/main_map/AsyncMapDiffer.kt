/*
 * Keeps a current list of map objects and reports each new list to a MapObjectsUpdateCallback as
 * sets of inserted, removed and changed ids. A null list, or the first list, is committed at once
 * on the calling thread. Other lists are compared by id on the config's background executor, and
 * the result is posted to the main-thread executor. A generation counter drops results that a
 * later submit has overtaken. After each commit, the ListListeners receive the previous and
 * current lists, and then the optional commit callback runs.
 */
package net.quasanor.prometheus_mobile.ui.main_map

import android.os.Handler
import android.os.Looper
import android.util.Pair
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class AsyncMapDiffer<T : MapObject>(
    mapObjectsUpdateCallback: MapObjectsUpdateCallback,
    config: AsyncMapDifferConfig
) {
    /**
     * Last accepted list; null before the first submit and after a null submit, while
     * mReadOnlyList is the unmodifiable view handed out by getCurrentList.
     */
    private var mList: List<T>? = null
    /**
     * Bumped by every submitList call, including identical ones, so a background result commits
     * only if no later submit happened; e.g. submit A (1), submit B (2), then A's result sees 2
     * and is dropped.
     */
    var mMaxScheduledGeneration = 0
    /**
     * Copy-on-write so listeners can be added or removed while onCurrentListChanged iterates.
     */
    private val mListeners = CopyOnWriteArrayList<ListListener<T>>()
    private var mReadOnlyList: List<T> = emptyList()
    private var mUpdateCallback: MapObjectsUpdateCallback? = mapObjectsUpdateCallback
    var mConfig: AsyncMapDifferConfig? = config
    var mMainThreadExecutor: Executor? = null

    /**
     * Posts each command to the main looper, so it runs later on the main thread rather than
     * inline.
     */
    private class MainThreadExecutor : Executor {
        val mHandler: Handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mHandler.post(command)
        }
    }

    fun getCurrentList(): List<T> {
        return mReadOnlyList
    }

    fun submitList(newList: List<T>?) {
        submitList(newList, null)
    }


    fun submitList(newList: List<T>?, commitCallback: Runnable?) {
        val runGeneration = ++mMaxScheduledGeneration
        // Identity, not equality: the same instance skips diffing and listeners, and only the
        // commit callback runs.
        if (newList === mList) {
            if (commitCallback != null) {
                commitCallback.run()
            }
            return
        }
        val previousList: List<T> = mReadOnlyList
        if (newList == null) {

            val countRemoved = mList!!.size
            // Every old id is reported removed.
            val setToRemove = mList?.map {it.id}?.toMutableSet() ?: emptySet()
            mList = null
            mReadOnlyList = emptyList()

            // notify last, after list is updated
            mUpdateCallback!!.onRemoved(setToRemove)
            onCurrentListChanged(previousList, commitCallback)
            return
        }
        if (mList == null) {

            mList = newList
            mReadOnlyList = Collections.unmodifiableList(newList)

            // notify last, after list is updated
            mUpdateCallback!!.onInserted(newList.map {it.id}.toMutableSet())
            onCurrentListChanged(previousList, commitCallback)
            return
        }
        // Captured now so the background task compares against the list as it stood at submit
        // time.
        val oldList: List<T> = mList!!
        mConfig!!.backgroundThreadExecutor
            .execute {
                // Ids collapse into sets, so a repeated id counts once; e.g. old {1,2,3} and new
                // {2,3,4} give insert {4}, remove {1}, compare {2,3}.
                val oldSet : Set<Long> = oldList.map {it.id}.toMutableSet()
                val newSet : Set<Long> = newList.map {it.id}.toMutableSet()
                val idsToInsert = newSet subtract oldSet
                val idsToRemove = oldSet subtract newSet
                val idsToUpdate = newSet intersect oldSet
                val idsWithChanges = HashSet<Pair<Long,Any?>>()
                val differ = MarkerDiffItemCallback()
                for (id in idsToUpdate){
                    // first scans linearly for the first item with this id, once per shared id in
                    // each list.
                    val oldItem = oldList.first { it.id == id }
                    val newItem = newList.first { it.id == id }
                    // Only items whose contents differ are recorded, each paired with its payload,
                    // which may be null.
                    if (! differ.areContentsTheSame(oldItem,newItem)){
                        val changePayLoad = differ.getChangePayload(oldItem,newItem)

                        idsWithChanges.add(Pair(id,changePayLoad))
                    }

                }
                val diffResult = DiffResult(
                    toInsert = idsToInsert,
                    toChange = idsWithChanges,
                    toRemove = idsToRemove
                )
                // The generation check runs on the main thread, so it is ordered with later
                // submitList calls made there.
                mMainThreadExecutor!!.execute {
                    if (mMaxScheduledGeneration == runGeneration) {
                        latchList(newList, diffResult, commitCallback)
                    }
                }
            }
    }

    /**
     * Both list fields are set before callbacks run, so getCurrentList already returns the new
     * list inside them.
     */
    fun latchList(newList: List<T>, diffResult: DiffResult, commitCallback: Runnable?) {
        val previousList: List<T> = mReadOnlyList
        mList = newList
        // notify last, after list is updated
        mReadOnlyList = Collections.unmodifiableList(newList)
        diffResult.dispatchUpdatesTo(mUpdateCallback!!)
        onCurrentListChanged(previousList, commitCallback)
    }

    private fun onCurrentListChanged(
        previousList: List<T>,
        commitCallback: Runnable?
    ) {
        // Listeners are notified before the commit callback runs.
        for (listener in mListeners) {
            listener.onCurrentListChanged(previousList,mReadOnlyList)
        }
        if (commitCallback != null) {
            commitCallback.run()
        }
    }

    fun addListListener(listener: ListListener<T>) {
        mListeners.add(listener)
    }

    fun removeListListener(listener: ListListener<T>) {
        mListeners.remove(listener)
    }

    data class DiffResult(
        val toInsert: Set<Long>,
        val toRemove: Set<Long>,
        val toChange : Set<Pair<Long, Any?>>
    ) {
        fun dispatchUpdatesTo(updateCallback: MapObjectsUpdateCallback) {
            // Removals go out first, then insertions, then changes.
            updateCallback.onRemoved(toRemove)
            updateCallback.onInserted(toInsert)
            updateCallback.onChanged(toChange)
        }
    }

    interface ListListener<T> {
        /**
         * Called after the current List has been updated.
         *
         * @param previousList The previous list, before the update.
         * @param currentList The new current list, after the update.
         */

        fun onCurrentListChanged(
            previousList: List<T>,
            currentList: List<T>
        )
    }

    companion object {

        private val sMainThreadExecutor: Executor = MainThreadExecutor()
    }


    init {
        // Uses the config's executor if one was given; otherwise it uses the shared executor that
        // posts to the main looper.
        mMainThreadExecutor = if (config.mainThreadExecutor != null) {
            config.mainThreadExecutor
        } else {
            sMainThreadExecutor
        }
    }
}
