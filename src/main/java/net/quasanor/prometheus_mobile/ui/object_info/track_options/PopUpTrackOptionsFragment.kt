/*
 * Shows the track options tab: a date choice backed by TrackOptionsViewModel and a request that
 * builds a track for the selected object. onCreate takes three view models from the activity
 * scope, and onCreateView binds the layout to the options view model. onViewCreated then wires the
 * events: when the options view model emits a command, the fragment reads the selected object id
 * from ShareViewModel and the chosen start time, asks TrackViewModel to build the track, and
 * switches the shared map to track mode.
 */
package net.quasanor.prometheus_mobile.ui.object_info.track_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.ContentTrackOptionsBinding
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.object_info.TabFragment
import net.quasanor.prometheus_mobile.ui.object_info.track.TrackViewModel

class PopUpTrackOptionsFragment : BaseCtxFragment<TrackOptionsViewModel>(), TabFragment {
    companion object {
        /**
         * Stores the id in the arguments under the key "id" so it is kept when the fragment is
         * recreated.
         */
        fun buildFragment(id: Long) = PopUpTrackOptionsFragment().apply {
            arguments = Bundle().apply { putLong("id", id) }
        }
    }

    private lateinit var binding: ContentTrackOptionsBinding
    private lateinit var shareVM: ShareViewModel
    private lateinit var trackViewModel: TrackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application

        // Activity scope keeps one instance of each view model across fragment recreation, so the
        // chosen date and the built track are not lost.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory {
            TrackOptionsViewModel(app)
        }).get(TrackOptionsViewModel::class.java)

        trackViewModel = ViewModelProvider(requireActivity(), viewModelFactory {
            TrackViewModel(app)
        }).get(TrackViewModel::class.java)

        shareVM = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.content_track_options, container, false)

        // Lets the layout observe LiveData and stop observing when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun getIconResourceId() = R.drawable.ic_btn_track

    override fun getTitleResourceId() = R.string.tab_popup_track

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validation errors from executeCreateTrack arrive here and are shown as messages.
        viewModel.errorEventLiveData.observe(viewLifecycleOwner, Observer {
            showMessage(it)
        })

        viewModel.command.observe(viewLifecycleOwner, Observer {
            // Both values must already be set: the !! throws if no object is selected or the start
            // time was cleared. The command payload itself is not read.
            val id = shareVM.selectedId.value!!
            val time = viewModel.startTime.value!!
            trackViewModel.executeBuildTrack(id, time, true)
            shareVM.setMapDisplayMode(ShareViewModel.MapDisplayMode.TRACK)
        })

        // Label the "day before" button with the date two days ago
        val dayBefore = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) }
        // Looks the button up on the inflated view. The format uses the default locale, so two
        // days before 15 March reads "13 Mar" in English.
        this.view?.findViewById<AppCompatRadioButton>(R.id.report_fast_day_before_button)!!.apply {
            text = SimpleDateFormat("dd MMM").format(dayBefore.time)
        }
    }

    override fun tabSelected() {
    }

}
