/*
 * Builds the units list from the database's groups-with-units stream. update() filters by name,
 * then lays the result out either as group headers with their units or as a flat, de-duplicated,
 * name-sorted unit list, and works out the overall check state along the way. The rebuild runs on
 * the computation scheduler, and only its newest run is kept. Checks and the selection are written
 * through ObjectsUseCase, expanding a group changes expandedGroupIds and rebuilds at once, and
 * refreshList asks for a server update and reports its progress.
 */
package net.quasanor.prometheus_mobile.ui.list_of_object

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_objects.domain.entity.GroupWithObjects
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.app.Config
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.base.BaseViewModel
import net.quasanor.prometheus_mobile.ui.common.ListItemObject
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

/**
 * The units list: groups and units from the database, filtered by name, flat or grouped (the
 * Settings' grouping switch), and the checks that choose what the map shows. The twin of
 * ListOfZoneViewModel.
 */
class ListOfObjectsViewModel : BaseViewModel(), KoinComponent {
    /**
     * Stays false until updateDisplayGroup reads the setting, so the list is flat until then.
     */
    private var displayGroup: Boolean = false
    val updateProgress = MediatorLiveData<Int>()

    private val _data: MutableLiveData<List<GroupWithObjects>> = MutableLiveData<List<GroupWithObjects>>().apply { value = ArrayList() }
    private val _dataObjects: MutableLiveData<List<ListItemObject>> = MutableLiveData<List<ListItemObject>>().apply { value = ArrayList() }
    val dataObjects: LiveData<List<ListItemObject>> = _dataObjects

    private val _selectedObject: MutableLiveData<Long?> = MutableLiveData<Long?>().apply { value = null }
    val selectedObjectId: LiveData<Long?> = _selectedObject

    // 0 - nothing selected, 1 - partially selected, 2 - everything selected
    private val _allSelectedState: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }
    val allSelectedState: LiveData<Int> = _allSelectedState

    private val _filter: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    val filter: LiveData<String> = _filter

    private val modelInstance: ObjectsUseCase by inject()
    private val profileInstance: ProfileDataRepository by inject()

    /**
     * Read once from the profile when the view model is built.
     */
    val useMph: LiveData<Boolean> = MutableLiveData(profileInstance.isMeasureSpeedMph())

    /** Group id 0 (units without a group) starts expanded; others open through setGroupSelected. */
    private val expandedGroupIds = HashSet<Long>().apply { add(0L) }
    private var subscriptionUpdate: Disposable = Disposables.disposed()

    val navigationObject = SingleLiveData<Int>()

    companion object {
        const val NAVIGATION_MAP = 1
        private val logger = LoggerFactory.getLogger(ListOfObjectsViewModel::class.java)
    }

    init {
        // Every emission replaces the raw groups and rebuilds the rows with the current filter and
        // layout.
        compositeDisposable.add(modelInstance.getGroupsWithObjects()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _data.value = it
                    update()
                }, {
                    logger.error(it.message)
                }))
    }

    /** Re-reads the grouping setting and rebuilds the list. */
    fun updateDisplayGroup() {
        displayGroup = UIPrefs.displayGroup
        update()
    }

    private fun update() {
        // Only the latest computation reaches the list.
        subscriptionUpdate.dispose()
        // Takes the raw groups on the calling thread; the filter and displayGroup are read later,
        // on the computation thread.
        subscriptionUpdate = Observable.just(_data.value)
                .subscribeOn(Schedulers.computation())
                .map { groups ->
                    val filterString = filter.value ?: ""
                    // An empty filter passes every group through, including groups with no units.
                    if (filterString.isEmpty()) return@map groups
                    // Case-insensitive; groups left without matches are dropped.
                    groups.mapNotNull { g ->
                        val units = g.objects.filter { it.name?.contains(filterString, true) ?: false }
                        if (units.isEmpty()) null else GroupWithObjects(g.group, units)
                    }
                }
                .map { groups ->
                    val list = ArrayList<ListItemObject>()
                    if (displayGroup) {
                        var allStateTemp = 0
                        var allStateCounter = 0
                        groups.forEach {
                            val group = ListItemObject(it.group, it.objects.size)
                            list.add(group)
                            // A collapsed group still counts all its units below, so its header
                            // shows the full check state.
                            if (expandedGroupIds.contains(it.group.groupId)) {
                                group.expanded = true
                                it.objects.forEach { unit -> list.add(ListItemObject(unit)) }
                            }
                            val allCount = it.objects.size
                            val selectedCount = it.objects.count { unit -> unit.isSelected }
                            group.checked = when {
                                // An empty group is unchecked and is not counted, so it does not
                                // stop the total from reaching all.
                                allCount == 0 || selectedCount == 0 -> 0
                                selectedCount == allCount -> 2
                                else -> 1
                            }
                            allStateTemp += group.checked
                            if (allCount != 0) allStateCounter += 1
                        }
                        // Each non-empty group adds 0, 1 or 2: all are full only at twice their count.
                        _allSelectedState.postValue(when (allStateTemp) {
                            0 -> 0
                            // When every group is empty, both sides are 0 and the first branch
                            // already gives 0.
                            allStateCounter * 2 -> 2
                            else -> 1
                        })
                    } else {
                        // A unit in several groups is listed once; stubs (units the server has not
                        // described yet) are left out.
                        val uniqUnitList = HashMap<Long, ListItemObject>()
                        groups.forEach { g ->
                            g.objects.forEach { if (!it.isStub) uniqUnitList[it.objectId] = ListItemObject(it) }
                        }
                        val selectedCount = uniqUnitList.count { it.value.unit?.isSelected == true }
                        _allSelectedState.postValue(when (selectedCount) {
                            0 -> 0
                            // With no units at all, the count 0 matches the first branch and gives
                            // 0 rather than 2.
                            uniqUnitList.size -> 2
                            else -> 1
                        })
                        // Sorted by name, with units that have no name placed first.
                        list.addAll(uniqUnitList.values.sortedBy { it.unit?.name })
                    }
                    return@map list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _dataObjects.value = it
                }, {
                    logger.error(it.message)
                })
    }

    fun setNameFilter(filter: String) {
        _filter.value = filter
        update()
    }

    /**
     * A tapped unit is shown on the map with its details: it is checked first (in single mode it
     * becomes the only one), then selected.
     */
    fun setObjectSelected(id: Long) {
        // The single-mode setting is read at the moment of the tap and passed along with the
        // check.
        val disposable = modelInstance.setObjectChecked(id, true, UIPrefs.singleMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _selectedObject.value = id
                    // Navigation fires only after the check is stored, so the map opens with the
                    // unit already among those shown.
                    navigationObject.value = NAVIGATION_MAP
                }, {
                    logger.error(it.message)
                })
        compositeDisposable.add(disposable)
    }

    fun setObjectChecked(id: Long) = checkChanged(modelInstance.setObjectChecked(id))

    /**
     * The group and select-all calls pass the current filter text to the use case; an unset filter
     * is sent as an empty string.
     */
    fun setGroupChecked(id: Long) = checkChanged(modelInstance.setGroupChecked(id, filter.value ?: ""))

    fun selectAll() = checkChanged(modelInstance.setGroupCheckedAll(filter.value ?: ""))

    /** After a change of the checks the map fits the units it shows once (Config.unitCheckChanged). */
    private fun checkChanged(change: Single<Boolean>) {
        val disposable = change
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a successful change sets the flag; a failure is only logged.
                    Config.unitCheckChanged = true
                }, {
                    logger.error(it.message)
                })
        compositeDisposable.add(disposable)
    }

    /** Expands or collapses a group row. */
    fun setGroupSelected(id: Long) {
        // Works on the rows as last shown: a group that is not listed, for example because it is
        // filtered out or the layout is flat, is ignored.
        val item = dataObjects.value?.firstOrNull { it.type == ListItemObject.PARENT_TYPE && it.id == id } ?: return
        // The row's expanded flag, not the set, decides whether the group opens or closes.
        if (item.expanded) {
            expandedGroupIds.remove(id)
        } else {
            expandedGroupIds.add(id)
        }
        update()
    }

    fun refreshList() {
        // Progress starts at 0, and Int.MAX_VALUE marks the end on both success and error.
        val disposable = modelInstance.updateGroupsAndUnits()
                .doOnSubscribe { updateProgress.postValue(0) }
                .doOnError { updateProgress.postValue(Int.MAX_VALUE) }
                .doOnComplete { updateProgress.postValue(Int.MAX_VALUE) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Progress values from the update are passed on as they arrive, between the 0
                    // and Int.MAX_VALUE set around them.
                    updateProgress.value = it
                }, {
                    logger.error(it.message)
                    // Errors are also handed to the screen once through errorEvent.
                    errorEvent.value = it
                })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // subscriptionUpdate is held apart from compositeDisposable, so it is disposed here.
        subscriptionUpdate.dispose()
        super.onCleared()
    }
}
