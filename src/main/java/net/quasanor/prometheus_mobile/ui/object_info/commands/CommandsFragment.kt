/*
 * Fills a spinner with the Command templates that CommandsViewModel publishes for the unit chosen
 * in the activity-shared ShareViewModel. Each spinner choice goes back to the view model as the
 * current template. When the list is refilled, the previously chosen template is selected again if
 * it is still there. Message and error events from the view model are shown as messages.
 */
package net.quasanor.prometheus_mobile.ui.object_info.commands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus.core_feature_objects.domain.entity.Command
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.ContentUnitCommandsBinding
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.object_info.TabFragment

/**
 * The commands tab of the unit info sheet: pick one of the unit's outputs on or off and send it.
 */
class CommandsFragment : BaseCtxFragment<CommandsViewModel>(), TabFragment {

    private lateinit var binding: ContentUnitCommandsBinding
    private lateinit var shareVM: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CommandsViewModel::class.java)
        // Taken from the activity, so this is the same selection the sheet and the other tabs
        // observe.
        shareVM = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentUnitCommandsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ArrayAdapter shows each Command through its toString. It starts empty and is filled from
        // dataTemplates.
        val adapter = ArrayAdapter<Command>(requireContext(), android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.reportTemplateSpinner.adapter = adapter
        binding.reportTemplateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // The spinner reports only positions of items in the adapter, so getItem returns a
                // Command here.
                viewModel.setTemplate(adapter.getItem(position)!!)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        viewModel.dataTemplates.observe(viewLifecycleOwner) { templates ->
            adapter.clear()
            adapter.addAll(templates)
            // No unit (the sheet hidden) leaves nothing to select.
            if (templates.isNotEmpty())
                // indexOf gives -1 when the current template is null or no longer listed, and
                // maxOf turns that into 0. For example, with [A, B, C] and B chosen the index is
                // 1, and with D chosen it is 0.
                binding.reportTemplateSpinner.setSelection(maxOf(0, templates.indexOf(viewModel.commandTemplate.value)))
        }
        // A cleared selection reaches the view model as -1.
        shareVM.selectedId.observe(viewLifecycleOwner) { viewModel.onObjectChanged(it ?: -1L) }
        viewModel.messageEvent.observe(viewLifecycleOwner) { showMessage(it) }
        viewModel.errorEventLiveData.observe(viewLifecycleOwner) { showMessage(it) }
    }

    override fun getIconResourceId() = R.drawable.ic_tab_commands

    override fun getTitleResourceId() = R.string.tab_commands

    /**
     * The tab needs no work when it comes into view. The method exists to satisfy TabFragment.
     */
    override fun tabSelected() {
    }
}
