package net.quasanor.prometheus_mobile.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.quasanor.prometheus_mobile.databinding.ListItemGroupBinding
import net.quasanor.prometheus_mobile.databinding.ListItemObjectBinding
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.common.ListItemObject
import net.quasanor.prometheus_mobile.ui.common.ListItemObject.Companion.PARENT_TYPE

/**
 * The units list to pick from (fragment_select_object): group rows (list_item_group) and unit
 * rows (list_item_object) without checks; taps go to listener.
 */
class SelectObjectAdapter : RecyclerView.Adapter<SelectObjectAdapter.ViewHolder>() {

    var listener: ListItemExpClicked? = null

    var useMph: Boolean = false

    private var mData: List<ListItemObject>? = null

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitList(data: List<ListItemObject>?) {
        mData = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mData?.size ?: 0

    override fun getItemViewType(position: Int): Int = mData!![position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == PARENT_TYPE) R.layout.list_item_group else R.layout.list_item_object
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData!![position]
        val binding = holder.binding
        if (binding is ListItemGroupBinding) {
            binding.setViewModel(item.group)
            binding.unitCount = item.objectsCount
            binding.listener = listener
        } else if (binding is ListItemObjectBinding) {
            binding.setViewModel(item.unit)
            binding.useMph = useMph
            binding.listener = listener
        }
        binding.executePendingBindings()
    }
}
