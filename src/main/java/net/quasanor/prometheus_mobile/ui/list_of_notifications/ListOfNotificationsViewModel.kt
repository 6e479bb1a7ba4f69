/*
 * Keeps one notification query at a time. applyTimeInterval stores the unit and the period in
 * seconds, subscribes again to the stored notifications, and starts a server fetch through
 * refreshList. Each list that arrives is turned into day headers and rows; the fetch's own result
 * is ignored, and only its progress and errors are reported. Selecting a notification derives its
 * unit's name and a map location. Both subscriptions are replaced on each call and disposed in
 * onCleared.
 */
package net.quasanor.prometheus_mobile.ui.list_of_notifications

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_notifications.domain.NotificationsUseCase
import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.ui.base.BaseViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory
import java.util.Calendar

/**
 * A unit's notifications and events for a period (unitId below 0: every unit), newest first under
 * a header for each day, and the one selected for the map. Stored times are in seconds.
 */
class ListOfNotificationsViewModel : BaseViewModel(), KoinComponent {

    companion object {
        private val logger = LoggerFactory.getLogger(ListOfNotificationsViewModel::class.java)
    }

    private val modelInstance: NotificationsUseCase by inject()
    private val objects: ObjectsUseCase by inject()
    private val profileData: ProfileDataRepository by inject()

    private val _data = MutableLiveData<List<ListItem>>()
    val data: LiveData<List<ListItem>> = _data

    // 0 while fetching, Int.MAX_VALUE when done
    val updateProgress = MediatorLiveData<Int>()

    // Only once a fetch has ended, so the placeholder doesn't show while the list is refilled
    val emptyList = MediatorLiveData<Boolean>().apply {
        // Recomputed on either change; e.g. an empty list while progress is 0 gives false, and it
        // becomes true only once progress reaches Int.MAX_VALUE.
        val check = { value = _data.value.isNullOrEmpty() && updateProgress.value == Int.MAX_VALUE }
        addSource(_data) { check() }
        addSource(updateProgress) { check() }
    }

    /**
     * Read once when the view model is created, so a later change of the profile's formats does
     * not reach these.
     */
    val timeTemplate = MediatorLiveData<String>().apply { value = profileData.getTimeFormatTemplate() }
    val dateTemplate = MediatorLiveData<String>().apply { value = profileData.getDateFormatTemplate() }

    val selectedItem = MutableLiveData<Notification?>()

    // The selected notification's unit
    val selectedItemName = MediatorLiveData<String>().apply {
        addSource(selectedItem) { item ->
            item ?: return@addSource
            compositeDisposable.add(objects.getObject(item.unitId).firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value = it.name }, { value = "" }))
        }
    }

    // The selected notification's place ("lat;lon")
    val visibleArea = MediatorLiveData<Location>().apply {
        addSource(selectedItem) { item ->
            val latLon = item?.locationString?.split(";")?.mapNotNull { it.toDoubleOrNull() }
            if (latLon != null && latLon.size >= 2)
                value = Location("").apply { latitude = latLon[0]; longitude = latLon[1] }
        }
    }

    private var unitId = -1L
    private var start = 0L
    private var end = 0L
    private var listSubscription: Disposable = Disposables.disposed()
    private var fetchSubscription: Disposable = Disposables.disposed()

    fun applyTimeInterval(unitId: Long, from: Calendar, to: Calendar) {
        this.unitId = unitId
        // Calendar milliseconds are truncated to whole seconds to match the stored notification
        // times.
        start = from.timeInMillis / 1000
        end = to.timeInMillis / 1000
        // The previous query is disposed first, so a result for an old unit or period cannot
        // overwrite the new list.
        listSubscription.dispose()
        listSubscription = modelInstance.getNotifications(unitId, start, end)
            .map { toListItems(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _data.value = it }, { logger.error(it.message) })
        // The fetch reads the fields assigned just above, so they must be set before this call.
        refreshList()
    }

    fun refreshList() {
        // A fetch still running is dropped; the new one sets progress to 0 on subscribe and to
        // Int.MAX_VALUE when it completes or fails.
        fetchSubscription.dispose()
        fetchSubscription = modelInstance.fetchNotifications(unitId, start, end)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { updateProgress.value = 0 }
            .subscribe({}, {
                logger.error(it.message)
                updateProgress.value = Int.MAX_VALUE
                errorEvent.value = it
            }, { updateProgress.value = Int.MAX_VALUE })
    }

    private fun toListItems(list: List<Notification>): List<ListItem> {
        val items = ArrayList<ListItem>()
        val day = Calendar.getInstance()
        var lastDay = Long.MIN_VALUE
        // Sorted newest first, a header is added whenever a row's local day differs from the
        // previous row's; e.g. rows at 18:00 and 09:00 of one day and 23:00 of the day before give
        // header, row, row, header, row.
        list.sortedByDescending { it.time }.forEach {
            day.timeInMillis = it.time * 1000
            // Clearing the time fields gives local midnight, whose value in seconds is the
            // header's key.
            day.set(Calendar.HOUR_OF_DAY, 0); day.set(Calendar.MINUTE, 0); day.set(Calendar.SECOND, 0); day.set(Calendar.MILLISECOND, 0)
            if (day.timeInMillis / 1000 != lastDay) {
                lastDay = day.timeInMillis / 1000
                items.add(ListItem(lastDay))
            }
            items.add(ListItem(it))
        }
        return items
    }

    /**
     * These two subscriptions are held outside compositeDisposable, so they are disposed here
     * before the base class clears the rest.
     */
    override fun onCleared() {
        listSubscription.dispose()
        fetchSubscription.dispose()
        super.onCleared()
    }
}
