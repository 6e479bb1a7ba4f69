/*
 * Shows a searchable, pull-to-refresh list of geozones in expandable groups, and routes adapter
 * callbacks, search text and refresh gestures to ListOfZoneViewModel, which here is scoped to this
 * fragment. Each selection the view model emits is posted as a sticky ZoneDitailsEvent, so an
 * EventBus subscriber that registers later still receives the latest zone. Tapping the add button
 * launches AddGeozoneActivity for a result. On success its "newId" extra is parsed and that zone
 * is checked in the view model. While the view exists, the back button finishes the whole
 * activity.
 */
package net.quasanor.prometheus_mobile.ui.list_of_zone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.FragmentListOfZonesBinding
import net.quasanor.prometheus_mobile.ui.adapters.ZonesAdapter
import net.quasanor.prometheus_mobile.ui.add_geozone.AddGeozoneActivity
import net.quasanor.prometheus_mobile.ui.base.BaseFragment
import net.quasanor.prometheus_mobile.ui.events.ZoneDitailsEvent

import org.greenrobot.eventbus.EventBus

class ListOfZoneFragment : BaseFragment<ListOfZoneViewModel>() {


    /**
     * Created once with the fragment rather than per view, so the same adapter and its listeners
     * are attached to each new RecyclerView.
     */
    val adapter = ZonesAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.also {
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            // Being enabled, it takes every back press while registered.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })
        }
    }

    private lateinit var binding: FragmentListOfZonesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before the binding is inflated so that binding.viewModel receives it. Using
        // this fragment as owner gives each fragment instance its own view model.
        viewModel = ViewModelProvider(this).get(ListOfZoneViewModel::class.java)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_list_of_zones, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.updateDisplayGroup()
        adapter.setExpandChangeListener(object : ZonesAdapter.OnExpandChangeListener {
            override fun onToggle(groupId : Long){
                viewModel.setGroupSelected(groupId)
            }
        })
        adapter.setSelectionChangeListener(object : ZonesAdapter.OnSelectionChangeListener{

            override fun onCheckedUnitChange(unitID : Long){
                viewModel.setObjectChecked(unitID)
            }

            override fun onCheckedGroupChange(groupId : Long){
                viewModel.setGroupChecked(groupId)
            }

            override fun onSelectionUnitChange(unitID : Long){
                viewModel.setObjectSelected(unitID)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            this.adapter = this@ListOfZoneFragment.adapter
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).apply{
            this.setOnRefreshListener {
                viewModel.refreshList()
            }
        }
       requireView().findViewById<EditText>(R.id.searchText).apply{
           this.addTextChangedListener(object : TextWatcher{
               override fun afterTextChanged(s: Editable) {
                    viewModel.setNameFilter(s.toString())
               }
               override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
               ) {
               }
               override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
               ) {
               }
           })

           this.setOnFocusChangeListener { v, hasFocus ->
               if (!hasFocus){
                  hideKeyboard()
               }
           }

        }
        // A sticky post keeps the last event in the EventBus, so a subscriber that registers after
        // the selection still receives it. The id may be null.
        viewModel.selectedObjectId.observe(viewLifecycleOwner, Observer { geozoneID ->
            EventBus.getDefault().postSticky(ZoneDitailsEvent(geozoneID))
        })

        viewModel.navigationObject.observe(viewLifecycleOwner, Observer { ret ->
            if (ret != null) {
                var i = ret.toInt()
            }
        })
       requireView().findViewById<AppCompatImageView>(R.id.add_zone_view).apply{
           this.setOnClickListener {
               createNewGeozone()
           }
       }

    }


    /**
     * Launched for a result so that onActivityResult can pick up the id of the created zone.
     */
    fun createNewGeozone(){
        val intent = Intent(context, AddGeozoneActivity:: class.java)
        this.startActivityForResult(intent, CREATE_ZONE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this fragment's own request code is handled here, and every other code goes to the
        // superclass.
        if  (requestCode == CREATE_ZONE_REQUEST_CODE ){
            if (resultCode == Activity.RESULT_OK) {

                // A missing extra skips the call, while a non-numeric string makes toLong throw.
                data?.getStringExtra("newId")?.toLong()?.let{
                    viewModel.setObjectChecked(it)
                }

            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    companion object {
        /**
         * Request code for AddGeozoneActivity. It must match the check in onActivityResult.
         */
        internal var CREATE_ZONE_REQUEST_CODE = 33
    }

}
