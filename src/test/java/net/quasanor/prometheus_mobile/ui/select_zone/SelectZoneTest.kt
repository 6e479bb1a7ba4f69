/*
 * Opens SelectZoneActivity with different extras and checks what it returns: multi-select, a
 * single pick that finishes at once, and group mode. Each test builds the activity from an intent
 * that the open helper fills, then waits until the list fragment shows the expected names. It then
 * taps rows by name and reads the result code and intent from the activity's shadow. Ids passed in
 * SELECTED_IDS start out ticked, so the multi-select test gets id 2 back next to the zone it
 * tapped.
 */
package net.quasanor.prometheus_mobile.ui.select_zone

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectZoneTest {
    @get:Rule val standIn = StandInRule()

    private lateinit var picker: SelectZoneActivity

    @Before
    fun signIn() = standIn.signIn()

    private fun open(extras: Intent.() -> Unit) {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectZoneActivity::class.java).apply(extras)
        // setup().visible() runs the lifecycle through resume and attaches the window, so the list
        // fragment has views to read.
        picker = Robolectric.buildActivity(SelectZoneActivity::class.java, intent).setup().visible().get()
    }

    private fun rows(): List<View> {
        // Drains the main looper so list updates posted since the last call are bound before rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = picker.supportFragmentManager.findFragmentById(R.id.select_fragment)!!.requireView() as RecyclerView
        // Only attached children are returned, so a row outside the laid-out area would be missing
        // from names().
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names() = rows().map { it.findViewById<TextView>(R.id.nameTextView).text.toString() }

    /**
     * single() throws unless exactly one row carries that name.
     */
    private fun tap(name: String) = rows().single { it.findViewById<TextView>(R.id.nameTextView).text == name }.performClick()

    @Test
    fun severalZonesComeBackByNameAndId() {
        // Id 2 starts ticked; tapping Depot adds id 1, and the result lists ids and names in the
        // same order, 1 with Depot and 2 with Warehouse.
        open { putExtra(SelectZoneActivity.SELECTED_IDS, longArrayOf(2)) }
        standIn.waitFor { names() == listOf("Client office", "Depot", "Warehouse") }
        tap("Depot")
        // In multi-select mode, leaving with back is what returns the ticked set with RESULT_OK.
        picker.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        assertArrayEquals(arrayOf("Depot", "Warehouse"), result.getStringArrayExtra(SelectZoneActivity.SELECTED_NAMES))
        assertArrayEquals(longArrayOf(1, 2), result.getLongArrayExtra(SelectZoneActivity.SELECTED_IDS))
    }

    @Test
    fun aSinglePickClosesThePickerWithThatZone() {
        open {
            // With MULTISELECT false, a tap finishes the picker at once and the result holds only
            // the tapped zone, not the preselected id 2.
            putExtra(SelectZoneActivity.MULTISELECT, false)
            putExtra(SelectZoneActivity.SELECTED_IDS, longArrayOf(2))
        }
        standIn.waitFor { names() == listOf("Client office", "Depot", "Warehouse") }
        tap("Depot")

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        assertArrayEquals(arrayOf("Depot"), result.getStringArrayExtra(SelectZoneActivity.SELECTED_NAMES))
        assertArrayEquals(longArrayOf(1), result.getLongArrayExtra(SelectZoneActivity.SELECTED_IDS))
    }

    @Test
    fun theGroupChosenComesBack() {
        // SHOW_ONLY_GROUP lists groups instead of zones, and the result carries a single long and
        // a single string instead of arrays.
        open { putExtra(SelectZoneActivity.SHOW_ONLY_GROUP, true) }
        standIn.waitFor { names() == listOf("Own sites", "Clients") }
        tap("Own sites")
        // After two taps only the last group comes back, id 2 named Clients.
        tap("Clients")
        picker.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        assertEquals(Pair(2L, "Clients"), Pair(result.getLongExtra(SelectZoneActivity.SELECTED_IDS, 0), result.getStringExtra(SelectZoneActivity.SELECTED_NAMES)))
    }
}
