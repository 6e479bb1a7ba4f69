/*
 * Shows a flat list of ListItem rows in a RecyclerView. Each row's type picks the group or zone
 * layout, and data binding fills in the row's data and one shared click listener. submitList
 * replaces the whole list and redraws every row. Clicks come back through the shared
 * ListItemExpClicked object and are passed on to whichever of the two listeners is set; with no
 * listener set they are dropped.
 */
package net.quasanor.prometheus_mobile.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.ListItemGroupOfZoneBinding
import net.quasanor.prometheus_mobile.databinding.ListItemZoneBinding
import net.quasanor.prometheus_mobile.ui.list_of_zone.ListItem
import net.quasanor.prometheus_mobile.ui.list_of_zone.ListItem.Companion.PARENT_TYPE

/**
 * The zones list: group rows (list_item_group_of_zone) and zone rows (list_item_zone). Group taps
 * toggle expansion; checks and zone taps go to the selection listener.
 */
class ZonesAdapter : RecyclerView.Adapter<ZonesAdapter.ViewHolder>() {

    interface OnExpandChangeListener {
        fun onToggle(groupId: Long)
    }

    interface OnSelectionChangeListener {
        fun onCheckedUnitChange(unitID: Long)
        fun onCheckedGroupChange(groupId: Long)
        fun onSelectionUnitChange(unitID: Long)
    }

    private var expandChangeListener: OnExpandChangeListener? = null
    private var selectionChangeListener: OnSelectionChangeListener? = null

    fun setExpandChangeListener(listener: OnExpandChangeListener?) {
        expandChangeListener = listener
    }

    fun setSelectionChangeListener(listener: OnSelectionChangeListener?) {
        selectionChangeListener = listener
    }

    /**
     * One instance serves every row and only passes the id on: group taps become onToggle, group
     * checks onCheckedGroupChange, zone taps onSelectionUnitChange and zone checks
     * onCheckedUnitChange.
     */
    private val onClickListener = object : ListItemExpClicked {
        override fun onGroupClicked(v: View, id: Long) {
            expandChangeListener?.onToggle(id)
        }

        override fun onGroupChecked(v: View, id: Long) {
            selectionChangeListener?.onCheckedGroupChange(id)
        }

        override fun onUnitClicked(v: View, id: Long) {
            selectionChangeListener?.onSelectionUnitChange(id)
        }

        override fun onUnitChecked(v: View, id: Long) {
            selectionChangeListener?.onCheckedUnitChange(id)
        }
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private var mData: List<ListItem>? = null

    /**
     * Replaces the list by reference and rebinds every row with no diffing; null empties the list,
     * since getItemCount then returns 0.
     */
    fun submitList(data: List<ListItem>?) {
        mData = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mData?.size ?: 0

    /**
     * The row's own type chooses the layout in onCreateViewHolder: PARENT_TYPE gives the group
     * layout, and any other value gives the zone layout.
     */
    override fun getItemViewType(position: Int): Int = mData!![position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == PARENT_TYPE) R.layout.list_item_group_of_zone else R.layout.list_item_zone
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData!![position]
        val binding = holder.binding
        // The binding class, not the item's type, decides which fields are set; a group row gets
        // its group, its 0/1/2 check state and its zone count.
        if (binding is ListItemGroupOfZoneBinding) {
            binding.setViewModel(item.group)
            binding.isSelected = item.checked
            binding.unitCount = item.objectsCount
            binding.listener = onClickListener
        } else if (binding is ListItemZoneBinding) {
            binding.setViewModel(item.zone)
            binding.listener = onClickListener
        }
        // Applies the new values now rather than on the next frame, so a recycled row does not
        // briefly show the previous item's data.
        binding.executePendingBindings()
    }
}
