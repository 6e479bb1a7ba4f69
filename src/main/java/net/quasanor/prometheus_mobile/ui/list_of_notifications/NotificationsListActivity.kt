/*
 * Hosts the notification list screen. The launching intent carries a unit id and a time window,
 * which onCreate turns into Calendar objects and hands to a ListOfNotificationsViewModel scoped to
 * this activity. The list fragment is added only on a fresh start, because the fragment manager
 * restores it after recreation. When the view model's selected item becomes a notification with a
 * non-empty location, a map fragment tagged "sf" fills the sliding frame. Back and the toolbar
 * home button close that fragment before leaving the screen.
 */
package net.quasanor.prometheus_mobile.ui.list_of_notifications

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Calendar
import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.list_of_notifications.details.MapNotificationFragment

class NotificationsListActivity : AppCompatActivity() {

    protected lateinit var viewModel: ListOfNotificationsViewModel

    private var mMapDetailsFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notivications)
        initView()
        // The view model is taken from the activity so that the map fragment, which asks
        // requireActivity() for the same class, shares this state.
        viewModel = ViewModelProvider(this)[ListOfNotificationsViewModel::class.java]
        if (savedInstanceState == null) showMainFragment()
        // Missing extras default to 0 for the interval ends and to -1 for the unit id. The elvis
        // fallback matters only when intent itself is null.
        val from = intent?.getLongExtra("from", 0L) ?: 0L
        val to = intent?.getLongExtra("to", 0L) ?: 0L
        val unitId = intent?.getLongExtra("unitId", -1L) ?: -1L
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = from
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = to
        viewModel.applyTimeInterval(unitId, calendar1, calendar2)

        // A null selection is ignored, so clearing the selection does not remove the map. Only
        // closeFullInfo removes it.
        viewModel.selectedItem.observe(this) { it?.let { it1 -> showFullInfo(it1) } }

    }
    private fun initView() {

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setTitle(R.string.analytic_notification_list_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

    }

    private fun showMainFragment() {
        val from = intent.getLongExtra("from", 0)
        val to = intent.getLongExtra("to", 0)
        val fragment = ListOfNotificationsFragment.newInstance(from, to)
        this.supportFragmentManager.beginTransaction()
            .add(R.id.main_frame, fragment, "mf").commit()
    }

    override fun onStart() {
        super.onStart()
        this.supportFragmentManager
    }
    /**
     * replace swaps out any earlier map fragment instead of stacking a new one. There is no
     * addToBackStack, so the back key depends on closeFullInfo to dismiss it.
     */
    fun showFullInfo(item: Notification) {
        // The map details are shown only for notifications that carry a location
        if (item.locationString?.isNotEmpty() == true) {
            mMapDetailsFragment = MapNotificationFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.sliding_frame, mMapDetailsFragment!!,
                    "sf").commit()
        }
    }

    /**
     * Returns true only when a fragment tagged "sf" was found and removed. onBackPressed uses the
     * false case to fall through to the default behaviour.
     */
    fun closeFullInfo(): Boolean {
        val f = supportFragmentManager.findFragmentByTag("sf")
        return if (f == null) return false
        else {
            supportFragmentManager.beginTransaction().remove(f).commit()
            true
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back first dismisses the map. Only when no map is shown does the default handling run.
        if (!closeFullInfo())  super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes through onBackPressed, so it closes the map first, just as the back key
            // does.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    companion object {
        /**
         * Builds the launch intent with the same extra keys that onCreate reads. The times are
         * epoch milliseconds, since onCreate assigns them to Calendar.timeInMillis.
         */
        fun newInstance(ctx: Context, unitId: Long, fromInMills: Long, toInMills: Long): Intent {
            val intent = Intent(ctx, NotificationsListActivity::class.java)
            intent.putExtra("from", fromInMills)
            intent.putExtra("to", toInMills)
            intent.putExtra("unitId", unitId)
            return intent
        }
    }

}
