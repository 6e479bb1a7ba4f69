package net.quasanor.prometheus_mobile.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneShort
import net.quasanor.prometheus_mobile.databinding.ListItemZoneBinding
import net.quasanor.prometheus_mobile.ui.select_zone.ListItem

/**
 * The zone picker's rows (list_item_zone, ticked when chosen); a tap on a row or its check goes
 * to onItemClicked with the row's id.
 */
class SelectZonesAdapter : RecyclerView.Adapter<SelectZonesAdapter.ViewHolder>() {

    var onItemClicked: ((Long) -> Unit)? = null

    private val onClickListener = object : ListItemExpClicked {
        override fun onGroupClicked(v: View, id: Long) {}
        override fun onGroupChecked(v: View, id: Long) {}
        override fun onUnitClicked(v: View, id: Long) {
            onItemClicked?.invoke(id)
        }

        override fun onUnitChecked(v: View, id: Long) {
            onItemClicked?.invoke(id)
        }
    }

    class ViewHolder(val binding: ListItemZoneBinding) : RecyclerView.ViewHolder(binding.root)

    private var mData: List<ListItem>? = null

    fun submitList(data: List<ListItem>?) {
        mData = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mData?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ListItemZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
            it.binding.listener = onClickListener
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData!![position]
        holder.binding.setViewModel(GeozoneShort(item.id, item.name, item.checked, false))
        holder.binding.executePendingBindings()
    }
}
