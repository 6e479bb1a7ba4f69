/*
 * Shows the unit parameter form through data binding, using the AddUnitViewModel held by the host
 * activity. onCreate must get the model before onCreateView binds it into the layout. After the
 * view exists, the unitTypes list fills the group spinner, and each spinner choice is written back
 * into unitType. Error events become messages through the base fragment.
 */
package net.quasanor.prometheus_mobile.ui.add_unit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.ContentUnitParametrBinding
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AddUnitParametersFragment : BaseCtxFragment<AddUnitViewModel> () {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(AddUnitParametersFragment::class.java)

        fun newInstance(): AddUnitParametersFragment {
            // The argument bundle is left empty. The fragment needs no arguments because all its
            // state comes from the shared model.
            val args = Bundle()
            val fragment = AddUnitParametersFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var binding: ContentUnitParametrBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application

        val factory =  object : ViewModelProvider.Factory {

            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return (AddUnitViewModel(application) as T)
            }
        }

        // Scoping to requireActivity() returns the activity's existing model if one is already
        // there. The local factory is used only when none exists yet.
        viewModel = ViewModelProvider(requireActivity(), factory).get(AddUnitViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.content_unit_parametr, container, false)
        // Using the view lifecycle, not the fragment's, stops bound LiveData from updating a
        // destroyed view while the fragment is still alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.errorEventLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            showMessage(it)
        })

        viewModel.unitTypes.observe(viewLifecycleOwner, Observer {
            // A null list is passed through as null, and fillTemplates then leaves the spinner
            // unchanged.
            fillTemplates(it?.toMutableList())
        })

        initViews()
    }

    private fun initViews() {

        requireView().findViewById<AppCompatSpinner>(R.id.group_spinner).let {
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The cast holds because fillTemplates builds the adapter only from
                    // ListItemType items. A null parent or adapter stores null.
                    viewModel.unitType.value = parent?.adapter?.getItem(position) as ListItemType?
                }

                // Losing the selection leaves unitType at its last value.
                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }

    /**
     * Each new list replaces the spinner's adapter entirely instead of updating the old one.
     */
    private fun fillTemplates(templatesList: MutableList<ListItemType>?) {
        if (templatesList != null) {
            // Create the array adapter
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, templatesList).also { adapter ->
                // Specify the layout to use when the list of choices appears
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                requireView().findViewById<AppCompatSpinner>(R.id.group_spinner).let {
                    // Apply the adapter to the spinner
                    it.adapter = adapter
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Matches AddUnitActivity.onStop by calling the base class's hideKeyboard whenever the
        // fragment stops.
        hideKeyboard()
    }
}
