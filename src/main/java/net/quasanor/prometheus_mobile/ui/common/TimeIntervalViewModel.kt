package net.quasanor.prometheus_mobile.ui.common

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar

/**
 * A view model that holds a period picked by the user, with the templates its times and dates are
 * shown in.
 */
interface TimeIntervalViewModel {
    val startTime: MutableLiveData<Calendar>
    val endTime: MutableLiveData<Calendar>
    val timeTemplate: MediatorLiveData<String>
    val dateTemplate: MediatorLiveData<String>
}
