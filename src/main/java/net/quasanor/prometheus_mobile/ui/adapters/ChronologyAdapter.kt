/*
 * Shows a track chronology as a RecyclerView list of four row kinds (day summaries, parking
 * sections, movement sections and single events) and keeps at most one row selected by id and
 * type. getItemViewType maps each item's type to a view type. onCreateViewHolder inflates the
 * matching data-binding layout and wires the click and expand listeners, and onBindViewHolder
 * casts the holder back and passes the unit settings and selection state to its bindView. A click
 * toggles selection through setSelectedDate, which redraws only the old and new rows. An expand
 * click flips a section's expanded flag and redraws the whole list, because expanded sections
 * build their event children while binding. Clicks, and expands of the selected section, report
 * the selected id and its expanded state to selectionChangeListener.
 */
package net.quasanor.prometheus_mobile.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.UUID
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.Config
import net.quasanor.prometheus_mobile.databinding.ListItemChronologyItemEventBinding
import net.quasanor.prometheus_mobile.databinding.ListItemChronologyItemMoveBinding
import net.quasanor.prometheus_mobile.databinding.ListItemChronologyItemParkBinding
import net.quasanor.prometheus_mobile.databinding.ListItemChronologySumBinding
import net.quasanor.prometheus_mobile.ui.object_info.track.ListItem

class ChronologyAdapter :
    BaseExpandedAdapter<ListItem, RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Gives every holder the same bind signature, so onBindViewHolder can hand each one the
         * item, its selection state and the current unit and time settings in one call.
         */
        abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

            abstract fun bindView(
                    data: T?,
                    isSelected: Boolean,
                    useMph: Boolean,
                    useMile: Boolean,
                    timeFormat: String
            )
        }

        class ViewHolderSum(private val mBinding: ListItemChronologySumBinding) :
                BaseViewHolder<ListItem>(mBinding.root) {

            /**
             * Summary rows read the item's summary and take only the mile flag.
             * executePendingBindings applies the values at once, so a recycled row shows the new
             * item before it is measured rather than a frame later.
             */
            override fun bindView(data: ListItem?, isSelected: Boolean, useMph: Boolean, useMile: Boolean, timeFormat: String) {
                mBinding.viewModel = data?.summary
                mBinding.itemType = ListItem.ItemType.DAY_SUMMARY
                mBinding.useMile = useMile
            mBinding.root.isActivated = isSelected
                mBinding.executePendingBindings()
            }
        }

        class ViewHolderItemParking(private val mBinding: ListItemChronologyItemParkBinding) :
                BaseViewHolder<ListItem>(mBinding.root) {

            override fun bindView(data: ListItem?, isSelected: Boolean, useMph: Boolean, useMile: Boolean, timeFormat: String) {
                mBinding.viewModel = data?.section
                mBinding.itemType = ListItem.ItemType.SECTION_PARKING
                mBinding.root.isActivated = isSelected

                // Holders are recycled, so child views left from the previous item must be removed
                // before this item's events are added; otherwise they would pile up on every bind,
                // and a collapsed section would still show old events.
                mBinding.detailsContainer.removeAllViews()
                data?.section?.let {
                    if (it.expanded) {
                        val inflater = LayoutInflater.from(itemView.context)
                        for (event in it.events) {
                            // attachToParent is false so the container only supplies layout
                            // params; the view is added explicitly below, in event order.
                            val binding = DataBindingUtil.inflate<ListItemChronologyItemEventBinding>(
                                inflater,
                                R.layout.list_item_chronology_item_event,
                                mBinding.detailsContainer,
                                false
                            )
                            binding.viewModel = event
                            binding.itemType = ListItem.ItemType.SECTION_EVENT
                            mBinding.detailsContainer.addView(binding.root)
                            binding.executePendingBindings()
                        }
                    }
                }

                mBinding.executePendingBindings()
            }
        }

        class ViewHolderItemMoving(private val mBinding: ListItemChronologyItemMoveBinding) :
                BaseViewHolder<ListItem>(mBinding.root) {

            override fun bindView(data: ListItem?, isSelected: Boolean, useMph: Boolean, useMile: Boolean, timeFormat: String) {
                mBinding.viewModel = data?.section
                mBinding.itemType = ListItem.ItemType.SECTION_MOVEMENT
                mBinding.useMph = useMph
                mBinding.useMile = useMile
                // Start and finish times use the device locale's short time style.
                val formatter = DateFormat.getTimeInstance(DateFormat.SHORT)
                mBinding.timeStartTextView.text = formatter.format(data?.section?.timeStartMills)
                mBinding.timeEndTextView.text = formatter.format(data?.section?.timeFinishMills)
                mBinding.root.isActivated = isSelected

                mBinding.detailsContainer.removeAllViews()

                // An expanded movement lists its events between two synthesized stops: one built
                // from the section's start time and start address before the events, and one from
                // its finish time and address after them. Each stop gets a fresh random UUID on
                // every bind, so its id is not stable across redraws.
                data?.section?.let { section ->
                    if (section.expanded) {
                        val inflater = LayoutInflater.from(itemView.context)
                        val events = section.events
                        // Created item event for start movement event
                        val startEvent = ListItem.ListItemEvent(
                                UUID.randomUUID().toString(),
                                section.id,
                                "point_a",
                                section.timeStartMills,
                                "Start",
                                section.addressStart,
                                ""
                        )
                        mBinding.detailsContainer.addView(createStopView(inflater, startEvent))
                        for (event in events) {
                            val binding = DataBindingUtil.inflate<ListItemChronologyItemEventBinding>(
                                inflater,
                                R.layout.list_item_chronology_item_event,
                                mBinding.detailsContainer,
                                false
                            )
                            binding.viewModel = event
                            binding.itemType = ListItem.ItemType.SECTION_EVENT
                            mBinding.detailsContainer.addView(binding.root)
                            binding.executePendingBindings()
                        }
                        // Created item event for finish movement event
                        val finishEvent = ListItem.ListItemEvent(
                                UUID.randomUUID().toString(),
                                section.id,
                                "point_b",
                                section.timeFinishMills,
                                "Finish",
                                section.addressFinish,
                                ""
                        )
                        mBinding.detailsContainer.addView(createStopView(inflater, finishEvent))
                    }
                }

                mBinding.executePendingBindings()
            }

            /**
             * Inflates an event row against detailsContainer without attaching it; the caller
             * decides where it goes by adding the returned view.
             */
            fun createStopView(inflater: LayoutInflater, event: ListItem.ListItemEvent): View {
                val binding = DataBindingUtil.inflate<ListItemChronologyItemEventBinding>(
                    inflater,
                        R.layout.list_item_chronology_item_event,
                        mBinding.detailsContainer,
                        false
                )
                binding.viewModel = event
                binding.itemType = ListItem.ItemType.SECTION_EVENT
                binding.executePendingBindings()
                return binding.root
            }
        }

        class ViewHolderItemEvent( private val mBinding: ListItemChronologyItemEventBinding) :
                BaseViewHolder<ListItem>(mBinding.root) {

            /**
             * Standalone event rows bind the item's event and only reflect selection;
             * onCreateViewHolder gives them no click or expand listener.
             */
            override fun bindView(data: ListItem?, isSelected: Boolean, useMph: Boolean, useMile: Boolean, timeFormat: String) {
                mBinding.viewModel = data?.event
                mBinding.itemType = ListItem.ItemType.SECTION_EVENT
                mBinding.root.isActivated = isSelected
                mBinding.executePendingBindings()
            }
        }
    }

    /**
     * Called with the current selected id after a click, or after the selected section is expanded
     * or collapsed; selectedItemDetails is updated before the call, so the listener can read it.
     */
    interface OnSelectionChangeListener {
        fun onSelectionChange(id: ListItem.IdWrapper)
    }

    /**
     * Read on each bind and passed to the holders; changing them does not redraw rows already on
     * screen.
     */
    var useMph = false
    var useMile = false
    var timeTemplate = Config.DEFAULT_TIME_TEMPLATE

    var selectionChangeListener: OnSelectionChangeListener? = null

    /**
     * Changed only through setSelectedDate, and compared together with selectedItemType wherever
     * selection is tested.
     */
    var selectedItemId: ListItem.IdWrapper = ListItem.IdWrapper("")
        private set

    /**
     * Taken from the row actually found in mData, not from the requested type, so it is null when
     * the selected id matches no row.
     */
    var selectedItemType: ListItem.ItemType? = null
        private set

    /**
     * Null until the first click or until an expand of the selected section. After that it holds
     * that section's expanded flag, or false for rows that are not sections.
     */
    var selectedItemDetails: Boolean? = null
        private set

    /**
     * For example, a SECTION_MOVEMENT item gives 2, which onCreateViewHolder turns into
     * ViewHolderItemMoving. A missing item or any other type falls back to 0, a summary row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.type) {
            ListItem.ItemType.DAY_SUMMARY -> 0
            ListItem.ItemType.SECTION_PARKING -> 1
            ListItem.ItemType.SECTION_MOVEMENT -> 2
            ListItem.ItemType.SECTION_EVENT -> 3
            else -> 0
        }
    }

    /**
     * mInflater must be set before the first row is created, or !! throws. Summary, parking and
     * movement rows get the click listener, and the two section kinds also get the expand
     * listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewype: Int): RecyclerView.ViewHolder {
        return when (viewype) {
            0 -> {
                val binding = DataBindingUtil.inflate<ListItemChronologySumBinding>(mInflater!!,
                        R.layout.list_item_chronology_sum,
                        parent,
                        false)
                binding.listener = onClickListener
                ChronologyAdapter.Companion.ViewHolderSum(binding)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<ListItemChronologyItemParkBinding>(mInflater!!,
                        R.layout.list_item_chronology_item_park,
                        parent,
                        false)
                binding.listener = onClickListener
                binding.listenerExp = onExpandListener
                ChronologyAdapter.Companion.ViewHolderItemParking(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<ListItemChronologyItemMoveBinding>(mInflater!!,
                        R.layout.list_item_chronology_item_move,
                        parent,
                        false)
                binding.listener = onClickListener
                binding.listenerExp = onExpandListener
                ChronologyAdapter.Companion.ViewHolderItemMoving(binding)
            }
            3 -> {
                val binding = DataBindingUtil.inflate<ListItemChronologyItemEventBinding>(mInflater!!,
                        R.layout.list_item_chronology_item_event,
                        parent,
                        false)
                ChronologyAdapter.Companion.ViewHolderItemEvent(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ListItemChronologySumBinding>(mInflater!!,
                        R.layout.list_item_chronology_sum,
                        parent,
                        false)
                binding.listener = onClickListener
                ChronologyAdapter.Companion.ViewHolderSum(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position with no item is left unbound. Each branch casts to the holder class that
        // onCreateViewHolder makes for the same type, so the two mappings must stay in step or the
        // cast throws.
        val item = getItem(position) ?: return
        when (item.type) {
            ListItem.ItemType.DAY_SUMMARY -> {
                // A row counts as selected only when both its id and its type equal the stored
                // selection.
                val isSelected = selectedItemId == item.id && selectedItemType == item.type
                (holder as ChronologyAdapter.Companion.ViewHolderSum).bindView(item,
                        isSelected,
                        useMph,
                        useMile,
                        timeTemplate)
            }
            ListItem.ItemType.SECTION_PARKING -> {
                val isSelected = selectedItemId == item.id && selectedItemType == item.type
                (holder as ChronologyAdapter.Companion.ViewHolderItemParking).bindView(item,
                        isSelected,
                        useMph,
                        useMile,
                        timeTemplate)
            }
            ListItem.ItemType.SECTION_MOVEMENT -> {
                val isSelected = selectedItemId == item.id && selectedItemType == item.type
                (holder as ChronologyAdapter.Companion.ViewHolderItemMoving).bindView(item,
                        isSelected,
                        useMph,
                        useMile,
                        timeTemplate)
            }
            ListItem.ItemType.SECTION_EVENT -> {
                val isSelected = selectedItemId == item.id && selectedItemType == item.type
                (holder as ChronologyAdapter.Companion.ViewHolderItemEvent).bindView(item,
                        isSelected,
                        useMph,
                        useMile,
                        timeTemplate)
            }
            else -> {}
        }
    }

    /**
     * The lambda's return exits this function with the first index whose id and type both match.
     * If none matches, the mapped list holds only Unit values, so indexOf finds nothing and gives
     * -1; a null mData also gives -1.
     */
    private fun getItemPosition(itemId: ListItem.IdWrapper, type: ListItem.ItemType): Int {
        return mData?.mapIndexed { index, listItem ->
            if (listItem.id == itemId && listItem.type == type) {
                return index
            }
        }?.indexOf<Any>(itemId) ?: -1
    }

    protected val onClickListener = object : ListItemTrackClicked {
        override fun onUnitClicked(v: View, id: String, parentId: String, type: ListItem.ItemType) {
            val wrappedId = ListItem.IdWrapper(id, parentId)
            // Clicking the row that is already selected deselects it; clicking any other row moves
            // the selection there.
            if (selectedItemId == wrappedId && type == selectedItemType) {
                setSelectedDate(ListItem.IdWrapper.UNSELECTED, type)
            } else {
                setSelectedDate(wrappedId, type)
            }
            // The lookup uses the clicked id even after a deselect and searches mOriginalData
            // among movement and parking sections only. Summary or event rows, or no match,
            // therefore report false.
            val item = mOriginalData?.find {it.id == wrappedId && (it.type == ListItem.ItemType.SECTION_MOVEMENT || it.type == ListItem.ItemType.SECTION_PARKING) }
            selectedItemDetails = item?.section?.expanded ?: false
            selectionChangeListener?.onSelectionChange(selectedItemId)
        }
    }

    /**
     * Forwards a section's expand toggle; the clicked id is a plain string, without a parent id.
     */
    protected val onExpandListener = object : ListItemClickedStringId {
        override fun onUnitClicked(v: View, id: String) {
            setExpandedDate(id)
        }
    }

    /**
     * Redraws only the rows whose selected look changes, instead of the whole list.
     */
    fun setSelectedDate(newValue: ListItem.IdWrapper?, type: ListItem.ItemType) {
        val prev = mutableListOf<Int>()
        // Reselecting the same id and type does nothing, so no row is redrawn.
        if (selectedItemId == newValue && type == selectedItemType) {
            return
        } else {
            selectedItemId.let {
                if (it != ListItem.IdWrapper.UNSELECTED) {
                    // The old row's position is found before selectedItemId is overwritten; a null
                    // stored type is searched as DAY_SUMMARY.
                    prev.add(getItemPosition(selectedItemId, selectedItemType?: ListItem.ItemType.DAY_SUMMARY))
                }
            }

            selectedItemId = newValue ?: ListItem.IdWrapper.UNSELECTED
            val index = getItemPosition(selectedItemId, type)
            // getOrNull turns the -1 of a missing row into a null type instead of throwing.
            selectedItemType = mData?.getOrNull(index)?.type

            // Negative positions, meaning the old row is no longer in mData, are skipped.
            prev.filter { it >= 0 }.forEach() {
                notifyItemChanged(it)
            }
            notifyItemChanged(index)
        }
    }

    fun setExpandedDate(newValue: String?) {
        // Wraps the id with the one-argument IdWrapper constructor, while click ids also carry a
        // parent id.
        val calculatedId = ListItem.IdWrapper(newValue ?: "")
        // We should find the item to expand it's content
        val item = mOriginalData?.find {it.id == calculatedId && (it.type == ListItem.ItemType.SECTION_MOVEMENT || it.type == ListItem.ItemType.SECTION_PARKING)}
        // An unknown id leaves item null. The else branch's safe calls then change nothing, but
        // rebuildExpanded and the full refresh still run.
        if (item?.section?.expanded == true) {
            item.section?.expanded = false
            rebuildExpanded()
        } else {
            item?.section?.expanded = true
            rebuildExpanded()
        }
        // Calls the items; forcing the display of the selected value, and removing the selection for the previous value (if any).
        notifyDataSetChanged()

        // Only when the toggled section is the selected one are selectedItemDetails and the
        // listener updated, so they follow its new expanded state.
        if (selectedItemId == item?.id) {
            selectedItemDetails = item?.section?.expanded ?: false
            selectionChangeListener?.onSelectionChange(selectedItemId)
        }
    }

    // Called when the state of one of the elements changes, in order for the new contents to be updated.
    private fun rebuildExpanded() {
    }

}
