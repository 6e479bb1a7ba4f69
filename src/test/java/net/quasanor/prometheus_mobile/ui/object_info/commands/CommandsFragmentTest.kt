package net.quasanor.prometheus_mobile.ui.object_info.commands

import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommandsFragmentTest {
    @get:Rule
    val standIn = StandInRule()

    private lateinit var activity: AppCompatActivity
    private val spinner get() = activity.findViewById<Spinner>(R.id.reportTemplateSpinner)
    private val send get() = activity.findViewById<Button>(R.id.executeButton)

    /** The commands tab of the selected unit, hosted in a plain activity. */
    private fun open(unitId: Long): ShareViewModel {
        standIn.signIn()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val shareVM = ViewModelProvider(activity).get(ShareViewModel::class.java)
        shareVM.select(unitId)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CommandsFragment()).commitNow()
        return shareVM
    }

    @Test
    fun sendingAnOutputOnReachesTheUnitAndSaysSo() {
        open(1001)
        standIn.waitFor { spinner.count == 4 }
        assertEquals("Siren on", spinner.getItemAtPosition(2).toString())
        spinner.setSelection(2)
        standIn.waitFor { spinner.selectedItemPosition == 2 && send.isEnabled }

        send.performClick()

        val sent = activity.getString(R.string.command_scanner_command_send)
        standIn.waitFor { ShadowToast.getTextOfLatestToast() == sent }
        val received = standIn.server.receivedOn("POST", "/v1/unit/1001/commands")
        assertEquals(1, received.size)
        assertEquals("2 on", received[0].json().get("command").asString)
    }

    @Test
    fun aUnitWithoutOutputsOffersNoCommand() {
        val shareVM = open(1001)
        standIn.waitFor { spinner.count == 4 && send.isEnabled }

        shareVM.select(1003)

        standIn.waitFor { spinner.count == 1 && !send.isEnabled }
        assertEquals(activity.getString(R.string.command_no_template), spinner.selectedItem.toString())
        assertFalse(send.isEnabled)
        assertTrue(standIn.server.receivedOn("POST", "/v1/unit/.*/commands").isEmpty())
    }
}
