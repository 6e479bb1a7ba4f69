/*
 * Binds the details layout to ObjectDetailsViewModel and feeds that view model the unit id from
 * the activity-shared ShareViewModel. Sensor rows reach the list through the binding, and errors
 * are shown as messages. The tab takes part in the sheet's tabs through TabFragment, with its own
 * icon and title.
 */
package net.quasanor.prometheus_mobile.ui.object_info.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.LayoutObjectDetailsMainBinding
import net.quasanor.prometheus_mobile.ui.adapters.SensorAdapter
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.object_info.TabFragment

/**
 * The details tab of the unit info sheet: the last message's time and the selected unit's sensors.
 */
class ObjectDetailsFragment : BaseCtxFragment<ObjectDetailsViewModel>(), TabFragment {

    private lateinit var binding: LayoutObjectDetailsMainBinding
    private lateinit var shareVM: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ObjectDetailsViewModel::class.java)
        // The activity scope makes this the same selection the sheet and its other tabs see.
        shareVM = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutObjectDetailsMainBinding.inflate(inflater, container, false)
        // The adapter must be in place before the binding hands the list its sensors.
        binding.sensors.recycler.adapter = SensorAdapter()
        binding.lifecycleOwner = viewLifecycleOwner
        // The binding is given its view model after the adapter is set, as the earlier comment
        // requires.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A cleared selection, null in ShareViewModel, is passed on as -1.
        shareVM.selectedId.observe(viewLifecycleOwner) { viewModel.onObjectChanged(it ?: -1L) }
        viewModel.errorEventLiveData.observe(viewLifecycleOwner) { showMessage(it) }
    }

    override fun getIconResourceId() = R.drawable.ic_tab_details

    override fun getTitleResourceId() = R.string.tab_details

    /**
     * Showing this tab triggers nothing, because the details follow the selection whether or not
     * the tab is visible.
     */
    override fun tabSelected() {
    }
}
