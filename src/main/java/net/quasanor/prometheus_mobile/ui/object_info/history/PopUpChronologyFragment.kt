/*
 * Shows the chronology list for one object inside a pop-up panel, using view models shared at
 * activity scope. buildFragment stores the object id in the arguments, and onCreate passes that id
 * to the shared TrackViewModel. onCreateView binds the layout to the track and history-options
 * models. onViewCreated sets up the RecyclerView and observes the time format, errors and the
 * shared map display mode. Pressing close only switches the shared mode to UNIT_DETAILS, and the
 * mode observer then clears the track data.
 */
package net.quasanor.prometheus_mobile.ui.object_info.history

import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.ContentChronologyBinding
import net.quasanor.prometheus_mobile.ui.adapters.ChronologyAdapter
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel

class PopUpChronologyFragment : BaseCtxFragment<TrackViewModel>() {

    companion object{
        /**
         * The id travels in the arguments Bundle under the key "id", so onCreate must read back
         * that same key.
         */
        fun buildFragment(id: Long): PopUpChronologyFragment {
            val f = PopUpChronologyFragment()
            f.arguments = Bundle().apply { putLong("id", id) }
            return f
        }
    }

    private lateinit var binding: ContentChronologyBinding
    private lateinit var optionsViewModel: HistoryOptionsViewModel
    private lateinit var shareVM: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app: Application = requireActivity().application
        // The factory runs only when the activity's store holds no TrackViewModel yet, so every
        // fragment of this activity that asks for one gets the same track state.
        viewModel = ViewModelProvider(
            requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = TrackViewModel(app) as T
            }
        ).get(TrackViewModel::class.java)
        optionsViewModel = ViewModelProvider(requireActivity()).get(HistoryOptionsViewModel::class.java)
        shareVM = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
        // A null arguments Bundle gives -1L here, but a Bundle without the "id" key makes getLong
        // return 0 instead.
        viewModel.onObjectChanged(arguments?.getLong("id") ?: -1L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must be inflated here because onViewCreated reaches its views through
        // requireView(), which returns binding.root.
        binding = DataBindingUtil.inflate(inflater, R.layout.content_chronology, container, false)
        binding.viewModel = viewModel
        binding.optionsViewModel = optionsViewModel
        // Tying the binding to viewLifecycleOwner makes LiveData in the layout stop updating once
        // the view is destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ChronologyAdapter()
        // The adapter is recreated with each new view, so its time template starts unset until the
        // observer below delivers the current value.
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            ItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.list_item_history_marging_horisontal),
                resources.getDimensionPixelOffset(R.dimen.list_item_history_marging_vertical)
            )
        )

        viewModel.timeTemplate.observe(viewLifecycleOwner, Observer {
            // The list is rebound only when the template actually changes; the first delivery
            // after observing always differs from the unset adapter value and fills it in.
            if (adapter.timeTemplate != it) {
                adapter.timeTemplate = it
                adapter.notifyDataSetChanged()
            }
        })

        viewModel.errorEventLiveData.observe(viewLifecycleOwner, Observer { e -> showMessage(e) })

        // Any mode other than TRACK clears the track. Because LiveData replays its current value
        // on observe, an already non-TRACK mode clears it as soon as the view is created.
        shareVM.mapDisplayMode.observe(viewLifecycleOwner, Observer {
            if (it != ShareViewModel.MapDisplayMode.TRACK) {
                viewModel.cleanUp()
            }
        })

        // The fragment does not remove itself here; setting UNIT_DETAILS reaches the mode observer
        // above, and because it is not TRACK, cleanUp runs.
        requireView().findViewById<AppCompatImageView>(R.id.closeView)
            .setOnClickListener { shareVM.setMapDisplayMode(ShareViewModel.MapDisplayMode.UNIT_DETAILS) }

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private val dateItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == 0) {
                //how many space you need
                outRect.right = resources.displayMetrics.widthPixels / 2
            }
        }
    }

    /**
     * Pads every item by the same amounts on each side, so two neighbouring items end up 2 ×
     * offsetH apart horizontally and 2 × offsetV apart vertically.
     */
    private class ItemDecoration(val offsetH: Int, val offsetV: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // set() replaces whatever offsets the super call wrote.
            outRect.set(offsetH, offsetV, offsetH, offsetV)
        }
    }

}
