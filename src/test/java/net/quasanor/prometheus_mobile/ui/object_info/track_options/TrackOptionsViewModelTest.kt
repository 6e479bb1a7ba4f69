package net.quasanor.prometheus_mobile.ui.object_info.track_options

import java.util.Calendar
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.ui.ExceptionMessagesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackOptionsViewModelTest {
    @get:Rule
    val standIn = StandInRule()

    @Test
    fun aFutureDateIsRefusedWithItsMessage() {
        standIn.signIn()
        val viewModel = TrackOptionsViewModel(standIn.app)
        viewModel.errorEventLiveData.observeForever { }
        viewModel.command.observeForever { }

        viewModel.startTime.value = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        viewModel.executeCreateTrack()

        assertEquals(standIn.app.getString(R.string.ui_error_time_interval),
            ExceptionMessagesUtils.parseException(standIn.app, viewModel.errorEventLiveData.value))
        assertNull(viewModel.command.value)
    }
}
