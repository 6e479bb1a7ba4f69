/*
 * Shows the selected notification on a map inside the activity's sliding frame. The layout is
 * data-bound to the ListOfNotificationsViewModel owned by the host activity, so it sees the same
 * selection and data as the list. A NotificationMapAdapter plugged into MyMapView supplies the
 * markers. The fragment forwards its own lifecycle to the map view from onViewCreated, onResume,
 * onPause and onDestroyView. Its close button reuses the activity's back handling.
 */
package net.quasanor.prometheus_mobile.ui.list_of_notifications.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.FragmentNotificationOnMapBinding
import net.quasanor.prometheus_mobile.ui.base.BaseFragment
import net.quasanor.prometheus_mobile.ui.list_of_notifications.ListOfNotificationsViewModel
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import org.slf4j.LoggerFactory

class MapNotificationFragment :
    BaseFragment<ListOfNotificationsViewModel>() {

    companion object {
        private val logger = LoggerFactory.getLogger(MapNotificationFragment::class.java)

        fun newInstance() = MapNotificationFragment()
    }

    private lateinit var binding: FragmentNotificationOnMapBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared with the hosting activity
        viewModel =
            ViewModelProvider(requireActivity())[ListOfNotificationsViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_notification_on_map,
                container,
                false
            )
        // Binding expressions that read LiveData update while this view exists and stop once the
        // view lifecycle ends.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.close_window_button)
            .setOnClickListener {
                // Going through onBackPressed reuses the activity logic that removes the "sf"
                // fragment.
                requireActivity().onBackPressed()
            }

        // The map view receives its start call before the marker adapter is attached.
        view.findViewById<MyMapView>(R.id.mapView)
            .onCreateStart()
        view.findViewById<MyMapView>(R.id.mapView)
            .setMarkerAdapter(NotificationMapAdapter())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment still holds its view during onDestroyView, so requireView succeeds here and
        // the map is stopped before the view is released.
        requireView().findViewById<MyMapView>(R.id.mapView)
            .onDestroyStop()

    }

    override fun onResume() {
        super.onResume()
        // Resume and pause are forwarded so that the map pauses and resumes together with the
        // fragment.
        requireView().findViewById<MyMapView>(R.id.mapView)
            .onResume()

    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MyMapView>(R.id.mapView)
            .onPause()

    }




}
