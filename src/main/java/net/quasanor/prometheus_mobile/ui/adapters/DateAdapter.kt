package net.quasanor.prometheus_mobile.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.ListItemChronologyDateBinding

/**
 * A strip of days: the current date first, then each day before it, maxDay days back; the selected
 * day is shown activated.
 */
class DateAdapter : RecyclerView.Adapter<DateAdapter.ViewHolder>() {

    class ViewHolder(val binding: ListItemChronologyDateBinding) : RecyclerView.ViewHolder(binding.root)

    private var currentDate: Calendar = Calendar.getInstance()
    private var selectedDate: Calendar? = null
    private var maxDay = 0

    fun setSelectedDate(newValue: Calendar?) {
        selectedDate = newValue
        notifyDataSetChanged()
    }

    fun setCurrentDate(newValue: Calendar?) {
        currentDate = newValue ?: Calendar.getInstance()
        notifyDataSetChanged()
    }

    fun setMaxDay(newValue: Int?) {
        maxDay = newValue ?: 0
        notifyDataSetChanged()
    }

    override fun getItemCount() = maxDay + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_chronology_date, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = (currentDate.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -position) }
        holder.binding.timeMillis = day.timeInMillis
        holder.binding.isSelected = selectedDate?.let {
            it.get(Calendar.YEAR) == day.get(Calendar.YEAR) && it.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
        } ?: false
        holder.binding.executePendingBindings()
    }
}
