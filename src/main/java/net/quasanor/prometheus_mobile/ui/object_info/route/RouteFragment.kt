/*
 * Shows the route panel for one unit and lets the user recover when a route can't be built. The
 * fragment reads the unit id from its arguments and passes it to an activity-scoped
 * RouteViewModel, which it binds to the layout. The model's loadStatus then decides what the
 * single rebuild button says and does. Results from location settings and from the permission
 * prompt come back through activity-result launchers that call actionRebuildRoute. Closing goes
 * through ShareViewModel: switching the map mode away from ROUTE makes the mode observer clear the
 * unit with -1L.
 */
package net.quasanor.prometheus_mobile.ui.object_info.route

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.ContentRouteBinding
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel

class RouteFragment: BaseCtxFragment<RouteViewModel>() {
    private lateinit var binding: ContentRouteBinding
    private lateinit var shareVM : ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = requireActivity().application
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RouteViewModel(app) as T
        }

        // The model is scoped to the activity, not the fragment, so it and its route state outlive
        // a recreated fragment view; the factory is needed because RouteViewModel takes the
        // Application in its constructor.
        viewModel =
            ViewModelProvider(requireActivity(), factory).get(RouteViewModel::class.java)

        shareVM = ViewModelProvider(requireActivity())[ShareViewModel::class.java]

        // Reads the key written by buildFragment; with no arguments the id becomes -1L, the same
        // value used below to clear the unit.
        val unitId = arguments?.getLong("id") ?: -1L

        viewModel.actionObjectChanged(unitId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,R.layout.content_route, container, false)

        binding.viewModel = viewModel
        // Lets LiveData-backed expressions in the layout update only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.errorEventLiveData.observe(viewLifecycleOwner) {
            showMessage(it)
        }

        // Any mode other than ROUTE resets the model's unit to -1L, including the UNIT_DETAILS
        // mode set by closeWindow.
        shareVM.mapDisplayMode.observe(viewLifecycleOwner) {
            if(it != ShareViewModel.MapDisplayMode.ROUTE) {
                viewModel.actionObjectChanged(-1L)
            }
        }

        // Every status reuses the one rebuildButton, so each branch that shows it also replaces
        // its text and click listener; a listener stays in place until another such status
        // replaces it.
        viewModel.loadStatus.observe(viewLifecycleOwner) { s ->
            when (s) {
                // Sends the user to system location settings; coming back from there triggers a
                // rebuild through resultLauncher.
                RouteViewModel.LoadStatus.LOCATION_DISABLED -> {
                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).text =
                        "Enable location"

                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).setOnClickListener {
                        openLocationSettings()
                    }

                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).visibility = View.VISIBLE
                }
                RouteViewModel.LoadStatus.LOCATION_NO_PERMISSION,
                -> {
                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).text =
                        "Try again"

                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).setOnClickListener {
                        requestPermission()
                    }
                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).visibility = View.VISIBLE
                }
                // While a location is being found, or the route is loading or shown, there is
                // nothing to retry, so the button is removed from the layout.
                RouteViewModel.LoadStatus.OBTAIN_LOCATION,
                RouteViewModel.LoadStatus.LOADING,
                RouteViewModel.LoadStatus.DATA -> {
                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).visibility =
                        View.GONE
                }
                // Location is available here, so retrying needs only a rebuild, with no settings
                // or permission step.
                RouteViewModel.LoadStatus.ROUTING_FAILED -> {
                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).text =
                        "Try again"

                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).setOnClickListener {
                        viewModel.actionRebuildRoute()
                    }
                    requireView().findViewById<AppCompatButton>(R.id.rebuildButton).visibility = View.VISIBLE
                }
            }
        }

        viewModel.navigationObject.observe(viewLifecycleOwner) {
            // Only the value 1 closes the panel; any other value is ignored.
            if(it ==1) {
                closeWindow()
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.closeView).setOnClickListener {
            closeWindow()
        }
    }

    private fun closeWindow() {
        shareVM.setMapDisplayMode(ShareViewModel.MapDisplayMode.UNIT_DETAILS)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Gives the first item a right offset of half the screen width, for example 540 px on a 1080
     * px wide display, while other items keep zero offsets.
     */
    private val dateItemDecoration = object: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            if(parent.getChildAdapterPosition(view)==0) {
                outRect.right = resources.displayMetrics.widthPixels / 2
            }
        }
    }


    fun getStatusBarHeight(): Int {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it isn't found, and then this method returns 0 as well.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
        return 0
    }

    /**
     * Puts offsetH on the left and right and offsetV on the top and bottom of every item, so
     * adjacent items end up twice each offset apart.
     */
    private class ItemDecoration(
        val offsetH: Int,
        val offsetV: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.set(offsetH, offsetV, offsetH, offsetV)
        }
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The settings screen's result code is not checked, so returning from it for any reason
        // starts a rebuild.
        resultLauncher.launch(intent)
    }

    private fun requestPermission() {
        // If permission is already granted, the route is rebuilt at once; otherwise the system is
        // asked, and its answer arrives in resultPermissionLauncher.
        if (ContextCompat.checkSelfPermission(requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            viewModel.actionRebuildRoute()
        else
            resultPermissionLauncher.launch(
                android.Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Registered in a property initializer so registration runs when the fragment is constructed,
     * as the Activity Result API requires it before the fragment is started.
     */
    protected var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.actionRebuildRoute()
        }

    protected var resultPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            if (it)
                viewModel.actionRebuildRoute()
            else {
                // If this is true, the user denied the request but can still be asked again, so a
                // message is enough; if it is false after a denial, the system usually won't show
                // the prompt again, and openAppDialog is used instead.
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Snackbar.make(requireActivity().window.decorView.rootView, R.string.no_location_message, Snackbar.LENGTH_LONG)
                        .apply {
                            // Moves the Snackbar from its default bottom position to the top,
                            // pushed down by the status bar height so the bar doesn't cover it.
                            val params = view.layoutParams as FrameLayout.LayoutParams
                            params.gravity = Gravity.TOP
                            params.topMargin = getStatusBarHeight()

                            view.layoutParams = params
                            show()
                        }
                }
                else {
                    openAppDialog()
                }
            }
        }

    companion object {
        /**
         * Stores unitId under the "id" key that onCreate reads; because the value lives in the
         * arguments bundle, it stays available when the fragment is recreated.
         */
        fun buildFragment(unitId:Long): RouteFragment {
            val fragment = RouteFragment()

            val args = Bundle()
            args.putLong("id", unitId)
            fragment.arguments = args

            return fragment
        }
    }

}
