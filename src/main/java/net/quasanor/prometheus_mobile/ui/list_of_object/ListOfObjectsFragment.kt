/*
 * Shows a searchable, pull-to-refresh list of objects in expandable groups, and sends every
 * adapter callback, search edit and refresh gesture to ListOfObjectsViewModel. That view model and
 * ShareViewModel are both taken from the hosting activity, so other fragments in that activity
 * share the same selection and filter state. Selection changes from the view model are copied into
 * ShareViewModel. A navigation value of 1 posts a GoToMapEvent on the EventBus, and the useMph
 * flag is passed on to the adapter. The view model must be assigned in onCreate, because
 * onCreateView binds it to the layout.
 */
package net.quasanor.prometheus_mobile.ui.list_of_object

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.databinding.FragmentListOfObjectsBinding
import net.quasanor.prometheus_mobile.ui.adapters.ObjectsAdapter
import net.quasanor.prometheus_mobile.ui.add_unit.AddUnitActivity
import net.quasanor.prometheus_mobile.ui.base.BaseFragment
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.events.GoToMapEvent

import org.greenrobot.eventbus.EventBus

class ListOfObjectsFragment : BaseFragment<ListOfObjectsViewModel>() {
    companion object {

        fun newInstance(): ListOfObjectsFragment = ListOfObjectsFragment()
    }

    private lateinit var binding: FragmentListOfObjectsBinding
    /**
     * Activity-scoped holder for the currently selected object id, where -1 stands for no
     * selection.
     */
    private lateinit var shareVM: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the list state outlives this fragment's view and is shared
        // with sibling fragments. It must be set here because onCreateView reads it.
        viewModel = ViewModelProvider(requireActivity()).get(ListOfObjectsViewModel::class.java)
        shareVM = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_list_of_objects, container, false
        )
        // The binding observes LiveData only while the view lifecycle is alive, so it never
        // updates a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built each time the view is created, and its useMph value is filled in
        // later by the useMph observer.
        val adapter = ObjectsAdapter()
        viewModel.updateDisplayGroup()
        adapter.expandChangeListener = object : ObjectsAdapter.OnExpandChangeListener{
            override fun onToggle(groupId : Long){
                viewModel.setGroupSelected(groupId)
            }
        }
        adapter.selectionChangeListener = object : ObjectsAdapter.OnSelectionChangeListener{

            override fun onCheckedUnitChange(unitID : Long){
                viewModel.setObjectChecked(unitID)
            }

            override fun onCheckedGroupChange(groupId : Long){
                viewModel.setGroupChecked(groupId)
            }

            override fun onSelectionUnitChange(unitID : Long){
                viewModel.setObjectSelected(unitID)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            this.adapter = adapter
        }
        requireView().findViewById<LinearLayout>(R.id.footer).apply{
            // In single mode the footer is removed from layout entirely rather than just hidden.
            this.visibility = if (UIPrefs.singleMode) View.GONE else View.VISIBLE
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
            // Losing focus hides the soft keyboard, since the search field is the only text input
            // wired up here.
            this.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus){
                    hideKeyboard()
                }
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.add_object_view).apply{
            this.setOnClickListener {
                createNewObject()
            }
        }

        viewModel.selectedObjectId.observe(viewLifecycleOwner, Observer { id ->
            hideKeyboard()
            // A null selection is mapped to -1L before it reaches ShareViewModel.
            shareVM.select(id ?: -1L)
        })
        viewModel.navigationObject.observe(viewLifecycleOwner, Observer { ret ->
            if (ret != null && ret == 1) {
                    hideKeyboard()
                    // The event carries whatever selectedObjectId holds at this moment, which may
                    // be null.
                    EventBus.getDefault().post(GoToMapEvent(viewModel.selectedObjectId.value))

            }

        })
        viewModel.useMph.observe(viewLifecycleOwner, Observer {
            // The check skips a full rebind when the value has not changed. When it has changed,
            // every row is rebound, because the unit setting affects each row.
            if (adapter.useMph != it){
                adapter.useMph = it
                adapter.notifyDataSetChanged()
            }
        })
    }
    /**
     * Starts AddUnitActivity without asking for a result, so nothing in this fragment reacts when
     * it closes.
     */
    fun createNewObject(){
        val intent = Intent(context, AddUnitActivity:: class.java)
        this.startActivity(intent)
    }
}
