/*
 * Holds the state of a zone list screen. An init subscription takes groups with zones from the use
 * case and stores the latest snapshot. update() then rebuilds a flat list of ListItem rows on a
 * computation thread whenever the snapshot, the name filter, the grouping flag or the set of
 * expanded groups changes. The rebuild filters by name, builds either group headers with nested
 * zones or a deduplicated, name-sorted zone list, and computes the select-all state. The check
 * actions write through the use case and never call update(), while refreshList reports progress
 * through updateProgress.
 */
package net.quasanor.prometheus_mobile.ui.list_of_zone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import net.quasanor.prometheus.core_feature_zone.domain.ZonesUseCase
import net.quasanor.prometheus.core_feature_zone.domain.entity.GroupWithZones
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.base.BaseViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

class ListOfZoneViewModel : BaseViewModel(), KoinComponent {
    /**
     * Stays false until updateDisplayGroup() copies UIPrefs.displayGroup, so the first rebuilds
     * use the flat, ungrouped layout.
     */
    private var displayGroup: Boolean = false
    /**
     * Set to 0 on subscribe, then to each progress value, and to Int.MAX_VALUE once the refresh
     * completes or fails.
     */
    val updateProgress = MediatorLiveData<Int>()

    /**
     * Latest snapshot from the use case; every update() uses it as its input.
     */
    private val _data: MutableLiveData<List<GroupWithZones>> = MutableLiveData<List<GroupWithZones>>().apply { value = ArrayList() }
    private val _dataZones: MutableLiveData<List<ListItem>> = MutableLiveData<List<ListItem>>().apply { value = ArrayList() }
    val dataObjects: LiveData<List<ListItem>> = _dataZones


    /**
     * Only setObjectSelected writes this, when a zone ends up selected, just before it requests
     * navigation to the map.
     */
    private val _selectedObject: MutableLiveData<Long?> = MutableLiveData<Long?>().apply { value = null }
    val selectedObjectId: LiveData<Long?> = _selectedObject

    // 0 - nothing selected, 1 - partially selected, 2 - everything selected
    private val _allSelectedState: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }
    val allSelectedState: LiveData<Int> = _allSelectedState

    private val _filter: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    val filter: LiveData<String> = _filter

    private val modelInstance: ZonesUseCase by inject()
    /**
     * Group id 0 starts out expanded, so its zones are listed before the user expands anything.
     */
    private val expandedGroupIds = HashSet<Long>().apply { add(0L) }
    /**
     * Kept out of compositeDisposable so each update() can cancel only the previous rebuild;
     * onCleared disposes it separately.
     */
    private lateinit var subscriptionUpdate: Disposable

    val navigationObject = SingleLiveData<Int>()

    companion object {
        const val NAVIGATION_MAP = 1
        private val logger = LoggerFactory.getLogger(ListOfZoneViewModel::class.java)
    }

    init {
        val disposable = modelInstance.getGroupsWithObjects()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _data.value = it
                    update()
                }, {
                    logger.error(it.message)
                })
        compositeDisposable.add(disposable)
        // Starts already disposed, so the first update() can call dispose() without a null or
        // initialisation check.
        subscriptionUpdate = Disposables.disposed()
    }

    /** Re-reads the grouping setting and rebuilds the list. */
    fun updateDisplayGroup() {
        displayGroup = UIPrefs.displayGroup
        update()
    }

    private fun update() {
        // Cancel the previous computation so a slower, older result cannot overwrite a newer one;
        // only the latest update() reaches _dataZones.
        subscriptionUpdate.dispose()
        // The snapshot is taken on the calling thread; later changes to _data reach the list only
        // through another update().
        subscriptionUpdate = Observable.just(_data.value)
                .subscribeOn(Schedulers.computation())
                .map {
                    // The match is a case-insensitive substring test on the zone name, and zones
                    // without a name never match; for example, the filter "ab" keeps "Lab" and
                    // drops "Gate". Groups left with no zones are dropped.
                    if (filter.value?.isNotEmpty() == true) {
                        val filterString = filter.value ?: ""
                        val newList = ArrayList<GroupWithZones>()
                        it.forEach {
                            val unitList = it.objects.filter { it.name?.contains(filterString, true) ?: false }

                            if (unitList.size > 0)
                                newList.add(GroupWithZones(it.group, unitList))
                        }
                        return@map newList
                    }
                    return@map it
                }
                .map {
                    // allStateTemp adds up the checked values of the groups, and allStateCounter
                    // counts the non-empty groups. With two non-empty groups, one full (2) and one
                    // partial (1), the sum is 3, not 2*2=4, so the state is 1; with both full it
                    // is 4, so the state is 2.
                    var allStateTemp = 0
                    var allStateCounter = 0
                    val list = ArrayList<ListItem>()
                    if (displayGroup) {
                        it.forEach {
                            // The header row carries the zone count after filtering, whether or
                            // not the group is expanded.
                            val group = ListItem(it.group, it.objects.size)
                            list.add(group)
                            if (expandedGroupIds.contains(it.group.groupId)) {
                                group.expanded = true
                                it.objects.forEach { zone ->
                                    list.add(ListItem(zone))
                                }
                            }
                            val allCount = it.objects.size
                            val selectedCount = it.objects.count { zone -> zone.isSelected }
                            // Uses the same 0/1/2 encoding as _allSelectedState; an empty group
                            // scores 0 and is left out of allStateCounter.
                            group.checked = when {
                                allCount == 0 -> {
                                    0
                                }
                                selectedCount == 0 -> {
                                    0
                                }
                                selectedCount == allCount -> {
                                    2
                                }
                                else -> {
                                    1
                                }
                            }
                            allStateTemp += group.checked
                            if (allCount != 0)
                                allStateCounter += 1
                        }

                        // postValue is needed because this runs on the computation thread, not the
                        // main thread.
                        when (allStateTemp) {
                            0 -> _allSelectedState.postValue(0)
                            allStateCounter * 2 -> _allSelectedState.postValue(2)
                            else -> _allSelectedState.postValue(1)
                        }
                    } else {
                        // Keyed by zoneId, so a zone listed in several groups shows up once, as
                        // its last occurrence; stub zones are skipped.
                        var uniqueZones = HashMap<Long, ListItem>()
                        it.forEach {
                            it.objects.forEach {
                                if (!it.isStub) {
                                    uniqueZones.put(it.zoneId, ListItem(it))
                                }
                            }
                        }
                        val selectedCount = uniqueZones.count { it.value.zone?.isSelected == true }
                        allStateTemp += selectedCount
                        when (selectedCount) {
                            0 -> _allSelectedState.postValue(0)
                            // An empty map gives selectedCount 0, which the first branch catches,
                            // so the state is 0 rather than 2.
                            uniqueZones.size -> _allSelectedState.postValue(2)
                            else -> _allSelectedState.postValue(1)
                        }
                        // sortedBy places zones with a null name before the named ones.
                        list.addAll(uniqueZones.values.sortedBy { it.zone?.name })
                    }
                    return@map list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the newest rebuild gets here, because update() disposes the one before
                    // it.
                    _dataZones.value = it
                }, {
                    logger.error(it.message)
                })
    }

    fun setNameFilter(filter: String) {
        _filter.value = filter
        update()
    }

    /**
     * Reads the zone's current selection, toggles it through setZoneChecked and maps to the new
     * state; only a zone that becomes selected is recorded and triggers map navigation.
     */
    fun setObjectSelected(id: Long) {
        val disposable = modelInstance.getZoneSelecteionState(id)
                .flatMap { selected ->
                    modelInstance.setZoneChecked(id)
                            .map { !selected }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        _selectedObject.value = id
                        navigationObject.value = NAVIGATION_MAP
                    }
                }, {
                    logger.error(it.message)
                })
        compositeDisposable.add(disposable)
    }

    fun setObjectChecked(id: Long) {
        val disposable = modelInstance.setZoneChecked(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    logger.error(it.message)
                })
        compositeDisposable.add(disposable)
    }

    fun setGroupChecked(id: Long) {
        // The current name filter goes with the group id, so the use case gets the same filter the
        // visible list uses.
        var filterString = filter.value ?: ""

        val disposable = modelInstance.setGroupChecked(id, filterString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    logger.error(it.message)
                })
        compositeDisposable.add(disposable)
    }

    fun setGroupSelected(id: Long) {
        // first() needs a header row with this id to exist; the elvis return covers only a null
        // list. The toggle is based on the row's expanded flag from the last rebuild.
        val item = dataObjects.value?.first { it.type == ListItem.PARENT_TYPE && it.id == id } ?: return
        if (item.expanded) {
            expandedGroupIds.remove(id)
        } else {
            expandedGroupIds.add(id)
        }
        update()
    }

    fun selectAll() {
        var filterString = filter.value ?: ""
        // The current name filter goes to the use case together with the select-all request.
        val disposable = modelInstance.setGroupCheckedAll(filterString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    logger.error(it.message)
                })
        compositeDisposable.add(disposable)
    }

    fun refreshList() {
        val disposable = modelInstance.updateGroupsAndZones()
            .doOnSubscribe { updateProgress.postValue(0) }
            .doOnError { updateProgress.postValue(Int.MAX_VALUE) }
            .doOnComplete { updateProgress.postValue(Int.MAX_VALUE) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Progress values come in on the main thread, so setValue is used here while the
                // doOn hooks use postValue.
                updateProgress.value = it
            }, {
                logger.error(it.message)
                // Besides the log entry, the error goes to errorEvent so the screen can show it.
                errorEvent.value = it
            })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // The rebuild subscription is not in compositeDisposable, so it is disposed here before
        // the base class clears the rest.
        subscriptionUpdate.dispose()
        super.onCleared()
    }
}
