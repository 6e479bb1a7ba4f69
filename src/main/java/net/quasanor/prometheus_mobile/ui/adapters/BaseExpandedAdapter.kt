/*
 * Keeps a nullable item list for a RecyclerView and one highlighted item, redrawing every row with
 * notifyDataSetChanged on each change. The inflater is set only while attached to a RecyclerView,
 * so subclasses can use it only between attach and detach.
 */
package net.quasanor.prometheus_mobile.ui.adapters

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter for expanded lists.
 *
 * This provides default functionality for binding a list
 * of items and highlighting one of them.
 */
abstract class BaseExpandedAdapter<T, H: RecyclerView.ViewHolder> : RecyclerView.Adapter<H>() {

    protected var mData: List<T>? = null

    protected var mItem: T? = null
    protected var mInflater: LayoutInflater? = null
    /**
     * submitList sets this and mData to the same list.
     */
    protected var mOriginalData: List<T>? = null

    open fun submitList(data: List<T>?) {
        this.mOriginalData = data
        this.mData = data
        notifyDataSetChanged()
    }

    fun highlightItem(data: T) {
        this.mItem = data
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? {
        // Returns null before any list is submitted; an out-of-range position throws from
        // List.get.
        return mData?.get(position)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mData?.size ?: 0
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mInflater = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
