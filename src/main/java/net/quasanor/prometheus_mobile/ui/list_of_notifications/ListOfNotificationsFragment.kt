/*
 * Shows notifications in a RecyclerView backed by a view model shared across the host activity.
 * onCreate fetches the view model, and onCreateView binds it to the layout with the view lifecycle
 * as owner. onViewCreated wires the adapter, the divider and header decorations, pull-to-refresh
 * and the LiveData observers. A tapped notification goes into viewModel.selectedItem, so whatever
 * else observes that activity-scoped view model sees the selection.
 */
package net.quasanor.prometheus_mobile.ui.list_of_notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.FragmentListOfNotificationsBinding
import net.quasanor.prometheus_mobile.ui.ExceptionMessagesUtils
import net.quasanor.prometheus_mobile.ui.adapters.NotificationsAdapter
import net.quasanor.prometheus_mobile.ui.base.BaseFragment
import net.quasanor.prometheus_mobile.ui.widget.HeaderItemDecoration

class ListOfNotificationsFragment : BaseFragment<ListOfNotificationsViewModel>() {

    companion object {
        private const val TIME_FROM_KEY = "from"
        private const val TIME_TO_KEY = "to"


        /**
         * Stores the from and to bounds, in milliseconds, in the fragment arguments so they
         * survive the fragment being recreated.
         */
        fun newInstance(fromInMills: Long, toInMills: Long): ListOfNotificationsFragment {
            val fragment = ListOfNotificationsFragment()
            val args = Bundle()
            args.putLong(TIME_FROM_KEY, fromInMills)
            args.putLong(TIME_TO_KEY, toInMills)
            fragment.arguments  = args
            return fragment
        }
    }

    private lateinit var binding: FragmentListOfNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, not this fragment, so the same instance and its selectedItem are
        // shared with other fragments of that activity and outlive this one.
        viewModel = ViewModelProvider(requireActivity())[ListOfNotificationsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_of_notifications, container, false)
        binding.lifecycleOwner = viewLifecycleOwner // binding is life-cycle aware, LiveData are observed
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = NotificationsAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        adapter.onClickListener = (object : NotificationsAdapter.NotificationClickListener{
            override fun onClicked(item: Notification) {
                viewModel.selectedItem.value = item
            }
        })

        // The divider follows the recycler's LinearLayoutManager orientation; the cast fails if
        // the layout assigns another layout manager type.
        val dividerItemDecoration = DividerItemDecoration(
            requireView().findViewById<RecyclerView>(R.id.recycler).context,
            (requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager as LinearLayoutManager).orientation
        )

        val headerItemDecoration = HeaderItemDecoration(
            requireView().findViewById<RecyclerView>(R.id.recycler),
            false,
        ) { itemPosition -> (adapter.getItem(itemPosition)?.type == ListItem.TYPE_HEADER) }

        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(headerItemDecoration)

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresher).setOnRefreshListener {
            viewModel.refreshList()
        }

        viewModel.timeTemplate.observe(viewLifecycleOwner) {
            // Rebinds every row only when the template actually changed, since
            // notifyDataSetChanged redraws the whole list; the date observer below does the same.
            if (adapter.timeTemplate != it){
                adapter.timeTemplate = it
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.dateTemplate.observe(viewLifecycleOwner) {
            if (adapter.dateTemplate != it){
                adapter.dateTemplate = it
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.errorEventLiveData.observe(viewLifecycleOwner) {
            // Falls back to the generic empty-list text when parseException returns null for the
            // error.
            requireView().findViewById<TextView>(R.id.emptyPlaceholder).text = ExceptionMessagesUtils.parseException(requireContext(), it) ?: getString(R.string.notification_list_empty_placeholder)
        }
    }
}
