/*
 * Shows a checkable tree of groups and objects in a RecyclerView from a flat list of
 * ListItemObject, where group rows and child rows are interleaved. submitList replaces the whole
 * list and redraws every row, and getItemViewType maps each item's type to PARENT_TYPE or
 * CHILD_TYPE. onCreateViewHolder inflates the matching data-binding layout with the inflater
 * captured in onAttachedToRecyclerView, so the adapter must be attached before any views are
 * created. Row clicks and checkbox events go through one shared listener. That listener turns
 * group clicks into expand toggles and turns the other three events into selection callbacks
 * carrying the item id.
 */
package net.quasanor.prometheus_mobile.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.databinding.ListItemGroupCheckableBinding
import net.quasanor.prometheus_mobile.databinding.ListItemObjectCheckableBinding
import net.quasanor.prometheus_mobile.ui.common.ListItemObject
import net.quasanor.prometheus_mobile.ui.common.ListItemObject.Companion.CHILD_TYPE
import net.quasanor.prometheus_mobile.ui.common.ListItemObject.Companion.PARENT_TYPE

class ObjectsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnExpandChangeListener {
        fun onToggle(id: Long)
    }

    interface OnSelectionChangeListener {
        fun onSelectionUnitChange(id: Long)
        fun onCheckedUnitChange(id: Long)
        fun onCheckedGroupChange(id: Long)
    }

    var expandChangeListener: OnExpandChangeListener? = null

    var selectionChangeListener: OnSelectionChangeListener? = null

    var useMph: Boolean = false

    /**
     * Maps view events to the external listeners: a group click toggles expansion, while a group
     * check, unit click and unit check each go to the selection listener; events are dropped while
     * the matching listener is null.
     */
    protected val onClickListener = object :
        ListItemExpClicked {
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

    companion object {
        class ParentViewHolder(private val mBinding: ListItemGroupCheckableBinding) :
            RecyclerView.ViewHolder(mBinding.root) {

            fun bindView(data: ListItemObject?) {
                mBinding.setViewModel(data?.group)
                // checked and objectsCount are passed through as nullable, so a null item binds
                // nulls to the group layout.
                mBinding.isSelected = data?.checked
                mBinding.unitCount = data?.objectsCount
                mBinding.executePendingBindings()
            }

        }

        class ObjectViewHolder(private val mBinding: ListItemObjectCheckableBinding) :
            RecyclerView.ViewHolder(mBinding.root) {

            fun bindView(data: ListItemObject?, useMph: Boolean, multiChoice: Boolean) {
                mBinding.setViewModel(data?.unit)
                mBinding.useMph = useMph
                // The checkbox is shown only in multi-choice mode, which the caller derives from
                // UIPrefs.singleMode.
                mBinding.checkBoxVisible = multiChoice
                mBinding.executePendingBindings()
            }
        }


    }


    protected var mData: List<ListItemObject>? = null

    /**
     * Replaces the list without diffing and rebinds every row, so expand or check changes should
     * submit a new list to be shown.
     */
    fun submitList(data: List<ListItemObject>?) {
        mData = data
        notifyDataSetChanged()
    }

    /**
     * Returns null when no list has been submitted, but throws for an out-of-range position once a
     * list exists.
     */
    fun getItem(position: Int): ListItemObject? = mData?.get(position)

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {


        // Any item whose type is not PARENT_TYPE, and any position read while no list is set,
        // counts as a child row.
        val isParent = mData?.let {
            val item = it.get(position)
            item != null && item.type == PARENT_TYPE
        } ?: false

        return if (isParent) {
            PARENT_TYPE
        } else {
            CHILD_TYPE
        }
    }


    protected var mInflater: LayoutInflater? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // prepare inflater from parent
        mInflater = LayoutInflater.from(recyclerView.context)

    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

        // clear inflater
        mInflater = null

        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Linear scan that returns the first index matching both type and id, or -1. For example, with
     * [group id 5, unit id 5], getPositionById(5, CHILD_TYPE) returns 1, because the group at
     * index 0 has the wrong type.
     */
    fun getPositionById(id: Long, type: Int): Int {

        mData?.let {

            if (it.isNotEmpty()) {

                var positionIndex = 0

                for (item in it) {

                    if (item.type == type && item.id != null && item?.id == id) {
                        return positionIndex
                    }

                    positionIndex++
                }
            }
        }

        return -1
    }



    /**
     * getItemViewType yields only PARENT_TYPE or CHILD_TYPE; any other viewType leaves viewHolder
     * null, and the !! at the end then throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: RecyclerView.ViewHolder?

        if (viewType == PARENT_TYPE) {
            val rootView = DataBindingUtil.inflate<ListItemGroupCheckableBinding>(
                mInflater!!,
                R.layout.list_item_group_checkable,
                parent,
                false
            )
            viewHolder = ParentViewHolder(rootView)
            rootView.listener = onClickListener

        } else if (viewType == CHILD_TYPE) {
            val rootView = DataBindingUtil.inflate<ListItemObjectCheckableBinding>(
                mInflater!!,
                R.layout.list_item_object_checkable,
                parent,
                false
            )
            viewHolder = ObjectViewHolder(rootView)
            rootView.listener = onClickListener
        } else {
            viewHolder = null
        }

        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val type = getItemViewType(position)


        if (type == PARENT_TYPE) {


            // The cast holds because both this method and onCreateViewHolder take the view type
            // from the same getItemViewType.
            val parentViewHolder = holder as ParentViewHolder

            parentViewHolder.bindView(getItem(position))
        } else if (type == CHILD_TYPE) {


            val objectViewHolder = holder as ObjectViewHolder

            // UIPrefs.singleMode is read at bind time, so changing it shows on screen only after
            // the rows are rebound.
            objectViewHolder.bindView(getItem(position), useMph, !UIPrefs.singleMode)

        }
    }
}
