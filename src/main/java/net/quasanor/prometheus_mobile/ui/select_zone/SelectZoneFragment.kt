/*
 * Shows the zone picker's list. The host activity supplies the mode and the earlier choices
 * through SelectZoneListener. Each row click is toggled in SelectZoneViewModel, and the resulting
 * state is reported back to the activity. getGroup, getNames and getIds read the current choice
 * from the view model.
 */
package net.quasanor.prometheus_mobile.ui.select_zone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus.core_feature_zone.domain.entity.Group
import net.quasanor.prometheus_mobile.databinding.FragmentSelectZonesBinding
import net.quasanor.prometheus_mobile.ui.adapters.SelectZonesAdapter
import net.quasanor.prometheus_mobile.ui.base.BaseFragment

/**
 * The zone picker's list, in SelectZoneActivity, which says the mode and takes each choice.
 */
class SelectZoneFragment : BaseFragment<SelectZoneViewModel>() {

    /**
     * Must be implemented by the hosting activity. The listener getter casts to it, and any other
     * host fails with ClassCastException.
     */
    interface SelectZoneListener {
        fun isMultiSelected(): Boolean
        fun getShowOnlyGroup(): Boolean
        fun getSelected(): LongArray?
        fun selectChanged(itemId: Long, state: Boolean)
    }

    /**
     * The cast is repeated on each access, so it needs an attached activity.
     */
    private val listener get() = requireActivity() as SelectZoneListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(SelectZoneViewModel::class.java)
        // start runs only on the first call per view model, so a rebuilt view keeps the choices
        // already made instead of reloading the activity's.
        viewModel.start(listener.getShowOnlyGroup(), listener.isMultiSelected(), listener.getSelected())
        val binding = FragmentSelectZonesBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.recycler.adapter = SelectZonesAdapter().also {
            // toggle returns the row's new state, and that state is what the activity receives.
            // For example, clicking an unchosen zone reports true.
            it.onItemClicked = { id -> listener.selectChanged(id, viewModel.toggle(id)) }
        }
        return binding.root
    }

    fun getGroup(): Group? = viewModel.group

    fun getNames(): List<String> = viewModel.names

    fun getIds(): Set<Long> = viewModel.ids
}
