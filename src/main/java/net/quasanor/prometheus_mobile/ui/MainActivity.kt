/*
 * Hosts the bottom navigation and two bottom sheets over the map, and drives them from the shared
 * view model's map display mode. The location button either asks for fine-location permission or
 * sets a new mode. The mode observer then shows, hides or fills the sheets, swaps a fragment into
 * the lower container and toggles the button. Sheet callbacks post how much of the map is covered
 * as MapOverlayStateEvent over EventBus, and hiding the info sheet clears the selection. The
 * selected id and mode are saved with the instance state and restored on recreation.
 */
package net.quasanor.prometheus_mobile.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehaviorFix
import com.google.android.material.floatingactionbutton.FloatingActionButton
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.base.BaseActivity
import net.quasanor.prometheus_mobile.ui.base.delayActionSafe
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.events.GoToMapEvent
import net.quasanor.prometheus_mobile.ui.events.MapOverlayStateEvent
import net.quasanor.prometheus_mobile.ui.events.UnitDitailsStateEvent
import net.quasanor.prometheus_mobile.ui.events.ZoneDitailsEvent
import net.quasanor.prometheus_mobile.ui.object_info.history.PopUpChronologyFragment
import net.quasanor.prometheus_mobile.ui.object_info.route.RouteFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    /**
     * Set from ViewModelProvider(this) in onCreate, so nothing may read it earlier; the sheet
     * callbacks and the destination listener read it only when they fire.
     */
    private lateinit var shareVM : ShareViewModel

    /**
     * The mode last applied to the views. The observer compares against it to skip repeated values
     * and to learn whether the previous mode was TRACK or ROUTE, so it is updated only after the
     * views change. It starts as DEFAULT, so a first DEFAULT emission changes nothing.
     */
    private var mapDisplayMode : ShareViewModel.MapDisplayMode = ShareViewModel.MapDisplayMode.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        shareVM = ViewModelProvider(this).get(ShareViewModel::class.java)

        setContentView(R.layout.activity_main)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)
        navView.setupWithNavController( navController)

        navView.selectedItemId

        BottomSheetBehaviorFix.from(findViewById<FragmentContainerView>(R.id.fragmentContainer)).apply {
            state = BottomSheetBehaviorFix.STATE_HIDDEN
            isFitToContents = false
            addBottomSheetCallback(infoSheetListener)
        }

        // With isFitToContents false, the Material behavior supports STATE_HALF_EXPANDED, which
        // the TRACK mode uses for this sheet.
        BottomSheetBehavior.from(
            findViewById<FragmentContainerView>(R.id.fragmentContainer2)
        ).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            isFitToContents = false
            addBottomSheetCallback(trackSheetListener)
        }

        // Without the permission, the request is launched, and its result callback runs
        // onLocationButtonAction only if access is granted.
        findViewById<FloatingActionButton>(R.id.fab_location_mode).setOnClickListener {
            if(ContextCompat.checkSelfPermission( this , Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED)
                resultPermisssionLauncher.launch( Manifest.permission.ACCESS_FINE_LOCATION )
            else
                onLocationButtonAction()
        }

        // The observer acts only when the mode differs from the one last applied. Modes without a
        // branch, such as MY_LOCATION, change no views here but are still recorded in
        // mapDisplayMode.
        shareVM.mapDisplayMode.observe( this , { mode ->
            if( mapDisplayMode != mode )
            {
                val infoSheet = BottomSheetBehaviorFix.from(findViewById<FragmentContainerView>(R.id.fragmentContainer))
                val trackSheet = BottomSheetBehavior.from(findViewById<FragmentContainerView>(R.id.fragmentContainer2))

                // A null selection becomes -1L before it is handed to the fragment builders below.
                val selectedId = shareVM.selectedId.value ?: -1L

                when( mode )
                {
                    // isHideable is set back to true before hiding, because TRACK and ROUTE make
                    // the track sheet non-hideable and a non-hideable sheet does not take
                    // STATE_HIDDEN.
                    ShareViewModel.MapDisplayMode.DEFAULT -> {
                        infoSheet.apply {
                            state = BottomSheetBehaviorFix.STATE_HIDDEN
                        }
                        trackSheet.apply {
                            isHideable = true
                            state = BottomSheetBehavior.STATE_HIDDEN
                        }

                        // Only TRACK and ROUTE put a fragment into fragmentContainer2, so it is
                        // removed only when leaving one of them.
                        if( mapDisplayMode == ShareViewModel.MapDisplayMode.TRACK || mapDisplayMode == ShareViewModel.MapDisplayMode.ROUTE ) {
                            val trackFr: Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer2)
                            if (trackFr != null) {
                                supportFragmentManager.beginTransaction().remove(trackFr).commit()
                            }
                        }

                         findViewById<FloatingActionButton>(R.id.fab_location_mode).visibility = View.VISIBLE
                         findViewById<FloatingActionButton>(R.id.fab_location_mode).setImageResource( R.drawable.image_button_my_location )
                    }
                    // The info sheet is made draggable again because TRACK and ROUTE lock it. The
                    // button gets a direction icon, and in this mode a tap normally leads to
                    // ROUTE, because a unit is selected.
                    ShareViewModel.MapDisplayMode.UNIT_DETAILS -> {
                        infoSheet.apply {
                            state = BottomSheetBehaviorFix.STATE_HALF_EXPANDED
                            draggable = true
                        }
                        trackSheet.apply {
                            isHideable = true
                            state = BottomSheetBehavior.STATE_HIDDEN
                        }
                         findViewById<FloatingActionButton>(R.id.fab_location_mode).visibility = View.VISIBLE
                         findViewById<FloatingActionButton>(R.id.fab_location_mode).setImageResource( R.drawable.ic_baseline_assistant_direction_24 )

                        if( mapDisplayMode == ShareViewModel.MapDisplayMode.TRACK || mapDisplayMode == ShareViewModel.MapDisplayMode.ROUTE ) {
                            val trackFr: Fragment? =supportFragmentManager.findFragmentById(R.id.fragmentContainer2)
                            if (trackFr != null) {
                                supportFragmentManager.beginTransaction().remove(trackFr).commit()
                            }

                        }
                    }
                    // Puts the chronology for the selected id in the lower sheet. The sheet cannot
                    // be swiped away, and its peek height is 120 dp in pixels, e.g. 240 px at
                    // density 2.0, while the info sheet is collapsed and locked.
                    ShareViewModel.MapDisplayMode.TRACK -> {
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.fragmentContainer2, PopUpChronologyFragment.buildFragment(selectedId)).commit()

                        trackSheet.apply {
                            isHideable = false
                            peekHeight = (120 * resources.displayMetrics.density).toInt()
                            state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        }
                        infoSheet.apply {
                            state = BottomSheetBehaviorFix.STATE_COLLAPSED
                            draggable = false
                        }
                         findViewById<FloatingActionButton>(R.id.fab_location_mode).visibility = View.GONE
                    }
                    // Same layout as TRACK, but with the route fragment, a 136 dp peek (408 px at
                    // density 3.0) and a collapsed rather than half-expanded sheet.
                    ShareViewModel.MapDisplayMode.ROUTE -> {
                            supportFragmentManager.beginTransaction()
                                    .replace(R.id.fragmentContainer2, RouteFragment.buildFragment(selectedId)).commit()

                            trackSheet.apply {
                                isHideable = false
                                peekHeight = (136 * resources.displayMetrics.density).toInt()
                                state = BottomSheetBehavior.STATE_COLLAPSED
                            }
                            infoSheet.apply {
                                state = BottomSheetBehaviorFix.STATE_COLLAPSED
                                draggable = false
                            }
                            findViewById<FloatingActionButton>(R.id.fab_location_mode).visibility = View.GONE
                    }
                    else -> {}

                }
                mapDisplayMode = mode
            }
        })
    }

    /**
     * -1L means nothing is selected, so the map centres on the user; any other value asks for a
     * route to the selection. A null value is not equal to -1L and also leads to ROUTE.
     */
    private fun onLocationButtonAction() {
        val selectedId = shareVM.selectedId.value
        if( selectedId == -1L )
            shareVM.setMapDisplayMode(ShareViewModel.MapDisplayMode.MY_LOCATION)
        else
            shareVM.setMapDisplayMode(ShareViewModel.MapDisplayMode.ROUTE)
    }

    override fun onStart() {
        super.onStart()
        // Subscribers and the destination listener are attached only while the activity is
        // started; onStop detaches both.
        EventBus.getDefault().register(this)
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener(navDestinationListener)
    }

    override fun onStop() {
        findNavController(R.id.nav_host_fragment).removeOnDestinationChangedListener(navDestinationListener)
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Selecting the map tab navigates there through the setupWithNavController link made in
     * onCreate; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GoToMapEvent) {
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        navView.selectedItemId = R.id.navigation_map
    }

    /** A zone tapped in the zones list: the map shows it (MainMapFragment takes the sticky event). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZoneDitailsEvent(event: ZoneDitailsEvent) {
        // Only events that carry a geozone id switch to the map tab, by reusing onMessageEvent.
        if (event.geozoneId != null) onMessageEvent(GoToMapEvent(null))
    }

	/**
	 * Created in a property initializer, so it is registered during construction;
	 * registerForActivityResult must be called before the activity is started. A grant continues
	 * with the same action as a tap on the button.
	 */
	var resultPermisssionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if( isGranted )
             onLocationButtonAction()
        else {
            // When a rationale should be shown, a short toast is enough. Otherwise, after a
            // denial, the user gets a dialog whose OK button calls openAppSettings.
            if( ActivityCompat.shouldShowRequestPermissionRationale( this , Manifest.permission.ACCESS_FINE_LOCATION))
                Toast.makeText(this, R.string.no_location_message,Toast.LENGTH_SHORT).show()
            else
            {
                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setTitle( getString(R.string.functionality_limited))
                alertDialogBuilder.setMessage( getString(R.string.no_location_message) )
                alertDialogBuilder.setPositiveButton(android.R.string.ok ) { _,_ -> openAppSettings() }
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null)
                alertDialogBuilder.setOnDismissListener { }
                alertDialogBuilder.show()
            }

        }
	}

    /**
     * Back closes one layer at a time. A visible track sheet returns to UNIT_DETAILS, whose
     * observer hides it and removes its fragment. A visible info sheet is hidden, which clears the
     * selection through infoSheetListener. Only then does the default back handling run.
     */
    override fun onBackPressed() {
        val trackSheet = BottomSheetBehavior.from(findViewById<FragmentContainerView>(R.id.fragmentContainer2))
        if( trackSheet.state != BottomSheetBehavior.STATE_HIDDEN )
            shareVM.setMapDisplayMode( ShareViewModel.MapDisplayMode.UNIT_DETAILS )
        else {
            val infoSheet = BottomSheetBehaviorFix.from(findViewById<FragmentContainerView>(R.id.fragmentContainer))
            if (infoSheet.state != BottomSheetBehaviorFix.STATE_HIDDEN)
                infoSheet.state = BottomSheetBehaviorFix.STATE_HIDDEN
            else
                super.onBackPressed()
        }
    }

    /**
     * Reports the info sheet's state to the map: hiding clears the selection and posts coverage 0,
     * expanded or half-expanded posts 0.5, and collapsed posts 0.3. TAG names the source in each
     * MapOverlayStateEvent.
     */
    val infoSheetListener = object : BottomSheetBehavior.BottomSheetCallback() {
        val TAG = "InfoSheetListener"

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if( newState == BottomSheetBehavior.STATE_HIDDEN ) {
                shareVM.select( -1L )
                EventBus.getDefault().post(UnitDitailsStateEvent(false))
                EventBus.getDefault().post(MapOverlayStateEvent(TAG, 0f))
            }
            if( newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED)
                EventBus.getDefault().post(MapOverlayStateEvent(TAG, 0.5f))
            if( newState == BottomSheetBehavior.STATE_COLLAPSED)
                EventBus.getDefault().post(MapOverlayStateEvent(TAG, 0.3f))
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Hidden posts 0, and expanded or half-expanded posts a computed share. Other states,
     * including collapsed, post nothing.
     */
    val trackSheetListener = object : BottomSheetBehavior.BottomSheetCallback() {
        val TAG = "TrackSheetListener"

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if( newState == BottomSheetBehavior.STATE_HIDDEN )
                EventBus.getDefault().post(MapOverlayStateEvent(TAG, 0f))
            else if ( newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED )
            {
                val trackSheetBehavior = BottomSheetBehavior.from( findViewById<FragmentContainerView>( R.id.fragmentContainer2 ))
                // The !! and requireView throw if the nav host fragment or its view is missing
                // when the sheet settles.
                val mapContainer = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment))!!.requireView()
                val mapHeight = mapContainer.measuredHeight
                val navBarHeight = findViewById<BottomNavigationView>(R.id.nav_view).measuredHeight
                val ratio = trackSheetBehavior.halfExpandedRatio
                // Share of the map area covered by the half-expanded sheet
                var factor = (ratio * (mapHeight + navBarHeight) - navBarHeight )/mapHeight
                EventBus.getDefault().post(MapOverlayStateEvent(TAG, factor))
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * On the map tab, the button stays hidden in ROUTE and TRACK and otherwise reappears after
     * delayActionSafe with 300L. Every other destination hides it.
     */
    private val navDestinationListener = NavController.OnDestinationChangedListener{ controller, destination, arguments ->
        if (destination.id == R.id.navigation_map) {
            if (shareVM.mapDisplayMode.value == ShareViewModel.MapDisplayMode.ROUTE || shareVM.mapDisplayMode.value == ShareViewModel.MapDisplayMode.TRACK)
                findViewById<FloatingActionButton>(R.id.fab_location_mode).visibility = View.GONE
            else {
                delayActionSafe(300L) {
                    findViewById<FloatingActionButton>(R.id.fab_location_mode).visibility = View.VISIBLE
                }
            }
        }
        else
            findViewById<FloatingActionButton>(R.id.fab_location_mode).visibility = View.GONE
    }

    /**
     * Stores the selection (-1L when there is none) and the mode as its enum ordinal, with 0 when
     * the mode is unset.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val selectedId = shareVM.selectedId.value ?: -1L
        outState.putLong("selectedId", selectedId)

        val selectedMode = shareVM.mapDisplayMode.value?.ordinal ?: 0
        outState.putInt("selectedMode", selectedMode)
    }

    /**
     * The mode is rebuilt from the saved ordinal, so reordering the enum changes what is restored.
     * The mapDisplayMode field starts again at DEFAULT after recreation, so any other restored
     * mode makes the observer apply its sheet layout again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val selectedId = savedInstanceState.getLong("selectedId", -1L)
        val selectedMode = savedInstanceState.getInt("selectedMode", 0 )

        shareVM.select( selectedId )
        shareVM.setMapDisplayMode( ShareViewModel.MapDisplayMode.values()[selectedMode])
    }
}
