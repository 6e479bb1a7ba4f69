package net.quasanor.prometheus_mobile.ui.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter for a plain list: holds the submitted items and the inflater while attached.
 */
abstract class BaseAdapter<T, H : RecyclerView.ViewHolder> : RecyclerView.Adapter<H>() {

    protected var mData: List<T>? = null
    protected var mInflater: LayoutInflater? = null

    open fun submitList(data: List<T>?) {
        this.mData = data
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? {
        return mData?.getOrNull(position)
    }

    override fun getItemCount(): Int {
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
