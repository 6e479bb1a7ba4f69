/*
 * Holds the date interval for a notification list request and emits it once it passes validation.
 * The start defaults to today at 00:00:00.000 and the end to today at 23:59:59. executeEnable is
 * recomputed whenever either date changes. executeShowNotifications either posts an AppException
 * to errorEvent or sends the interval as epoch milliseconds through command.
 */
package net.quasanor.prometheus_mobile.ui.object_info.notification_list_options

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import net.quasanor.prometheus_mobile.ui.common.AppException
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory
import java.util.Calendar

class NotificationListOptionsViewModel(val app: Application) : BaseCtxViewModel(app), KoinComponent {

    companion object{
        private val logger = LoggerFactory.getLogger(NotificationListOptionsViewModel::class.java)
    }

    private val profileData by inject<ProfileDataRepository>()

    /**
     * Starts at -1L before any object is chosen.
     */
    val id = MutableLiveData<Long>().apply { value = -1L }
    val startDate = MutableLiveData<Calendar>()
    val endDate = MutableLiveData<Calendar>()
    /**
     * Both templates are read once from the Koin-injected profile repository while the object is
     * built, so later profile changes do not reach them.
     */
    val timeTemplate = MediatorLiveData<String>().apply { value = profileData.getTimeFormatTemplate() }
    val dateTemplate = MediatorLiveData<String>().apply { value = profileData.getDateFormatTemplate() }

    val executeEnable: MediatorLiveData<Boolean>

    val command = SingleLiveData<Pair<Long, Long>>()

    init {
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
        startDate.value = c
        val c1 = Calendar.getInstance()
        // Milliseconds are left as they were at creation, so the end can be, for example,
        // 23:59:59.437.
        c1.set(Calendar.HOUR_OF_DAY, 23); c1.set(Calendar.MINUTE, 59); c1.set(Calendar.SECOND, 59)
        endDate.value = c1

        executeEnable = MediatorLiveData()
        // A MediatorLiveData calls its sources only while it has an active observer, so
        // executeEnable stays unset until something observes it.
        executeEnable.addSource(startDate) { checkExecuteEnable() }
        executeEnable.addSource(endDate) { checkExecuteEnable() }


    }

    private fun  checkExecuteEnable(){
        executeEnable.value = startDate.value != null && endDate.value != null
    }

    fun executeShowNotifications(){
        // Missing dates are reported as INTERVAL_NOT_SELECTED, and nothing is sent to command.
        if (startDate.value == null || endDate.value == null) {
            errorEvent.value = AppException(AppException.INTERVAL_NOT_SELECTED, "Date should not be empty")
            return
        }
        // Only a start strictly later than the end is rejected, so equal start and end pass.
        if(startDate.value!!.timeInMillis > endDate.value!!.timeInMillis){
            errorEvent.value = AppException(AppException.WRONG_INTERVAL_EDGE, "Start date should not be grater than end time")
            return
        }
        // The pair is (start, end) in epoch milliseconds, read from the current Calendar values.
        command.value = Pair(startDate.value!!.timeInMillis, endDate.value!!.timeInMillis)
    }



    override fun onCleared() {
        super.onCleared()
    }


}
