package net.quasanor.prometheus_mobile.ui.add_unit

import android.app.Activity
import android.view.View
import android.widget.EditText
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddUnitActivityTest {
    companion object {
        fun fill(activity: Activity, name: String, imei: String) {
            activity.findViewById<EditText>(R.id.name_text).setText(name)
            activity.findViewById<EditText>(R.id.imei_text).setText(imei)
        }

        /** Taps the accept button and returns the message it brings up. */
        fun accept(activity: Activity, standIn: StandInRule): String? {
            activity.findViewById<View>(R.id.accept_button).performClick()
            standIn.waitFor { ShadowToast.getLatestToast() != null }
            // Resetting after the read makes the next accept wait for a new toast instead of
            // finding this one.
            return ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
        }
    }

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun anEmptyNameAnEmptyImeiOrNoTypeShowsItsMessage() {
        // A server that offers no types leaves the type unchosen
        standIn.server.data.getAsJsonArray("unit_types").run { while (size() > 0) remove(0) }
        standIn.signIn()
        val activity = Robolectric.buildActivity(AddUnitActivity::class.java).setup().get()
        val text = { id: Int -> activity.getString(id) }
        assertEquals(text(R.string.unit_name_empty_error), accept(activity, standIn))
        fill(activity, "Bus 9", "")
        assertEquals(text(R.string.unit_imei_empty_error), accept(activity, standIn))
        fill(activity, "Bus 9", "861230043907781")
        assertEquals(text(R.string.unit_select_type), accept(activity, standIn))
        // None of the three refused inputs reached the server.
        assertEquals(0, standIn.server.receivedOn("POST", "/v1/units").size)
    }
}
