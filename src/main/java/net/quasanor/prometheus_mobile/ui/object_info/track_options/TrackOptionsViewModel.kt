/*
 * Holds the start date for a track request, defaulting to midnight of the current day, and checks
 * it before signalling the fragment. Date and time format templates come from the profile
 * repository resolved through Koin. executeEnable follows startTime through a MediatorLiveData,
 * and executeCreateTrack either posts an AppException to errorEvent or emits the current time on
 * command.
 */
package net.quasanor.prometheus_mobile.ui.object_info.track_options

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import net.quasanor.prometheus_mobile.ui.common.AppException
import net.quasanor.prometheus_mobile.ui.common.TimeIntervalViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TrackOptionsViewModel(val app: Application): BaseCtxViewModel(app),KoinComponent,TimeIntervalViewModel {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(TrackOptionsViewModel::class.java)
    }

    private val profileData: ProfileDataRepository by inject()

    val id: MutableLiveData<Long> = MutableLiveData<Long>().apply { value = -1L }

    // Start time
    private val _startTime: MutableLiveData<Calendar> = MutableLiveData()
    private val _endTime: MutableLiveData<Calendar> = MutableLiveData()

    /**
     * Returned as mutable so callers can change the start time directly; each change re-evaluates
     * executeEnable.
     */
    override val startTime: MutableLiveData<Calendar>
        get() = _startTime

    override val endTime: MutableLiveData<Calendar>
        get() = _endTime

    /**
     * Read once when the view model is created; the injected repository is resolved on this first
     * access.
     */
    override val timeTemplate: MediatorLiveData<String> = MediatorLiveData<String>().apply { value = profileData.getTimeFormatTemplate() }

    override val dateTemplate: MediatorLiveData<String> = MediatorLiveData<String>().apply { value = profileData.getDateFormatTemplate() }

    //Enabled
    val executeEnable = MediatorLiveData<Boolean>()

    val command = SingleLiveData<Long>()

    /**
     * executeEnable only follows startTime while it has active observers; when it becomes active
     * it receives the default set here and turns true.
     */
    init {
        // Default start date is the beginning of the current day
        val currentDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY,0 )
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        startTime.value = currentDate

        executeEnable.addSource(startTime) { checkExecuteEnable() }
    }

    // Checks values and set enable property
    private fun checkExecuteEnable() {
        executeEnable.value = startTime.value != null
    }

    /**
     * Compares the year first, then the day of the year, so any time today is accepted. With today
     * as day 100 of 2024, a start on day 101 of 2024 or any day of 2025 fails, while day 300 of
     * 2023 passes because its year is earlier.
     */
    fun executeCreateTrack() {
        // Check start time is today or previous
        if(startTime.value == null) errorEvent.value = AppException(AppException.INTERVAL_NOT_SELECTED, "Date should not be empty")
        else {
            val now = Calendar.getInstance()
            val currentYear = now.get(Calendar.YEAR)
            val startYear = startTime.value!!.get(Calendar.YEAR)
            if (startYear > currentYear || (currentYear == startYear && now.get(Calendar.DAY_OF_YEAR) < startTime.value!!.get(Calendar.DAY_OF_YEAR))) {
                errorEvent.value = AppException(AppException.WRONG_INTERVAL_EDGE, "Start date should not be grater than today")
            } else command.value = System.currentTimeMillis() / 1000
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
