/*
 * Loads the groups with their zones once through ZonesUseCase and keeps the chosen ids in an
 * insertion-ordered set. Rows are rebuilt from both into data after the load and after each
 * toggle. The group, names and ids getters recompute rows the same way, so ids that match no row
 * are never reported. A load error is only logged, and data then stays unset.
 */
package net.quasanor.prometheus_mobile.ui.select_zone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import net.quasanor.prometheus.core_feature_zone.domain.ZonesUseCase
import net.quasanor.prometheus.core_feature_zone.domain.entity.GroupWithZones
import net.quasanor.prometheus.core_feature_zone.domain.entity.Group
import net.quasanor.prometheus_mobile.ui.base.BaseViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

/**
 * The zone picker: the zones, flat and by name (each zone once), or the groups that hold zones;
 * which are chosen (one group at most, one zone unless multiple).
 */
class SelectZoneViewModel : BaseViewModel(), KoinComponent {
    companion object {
        private val logger = LoggerFactory.getLogger(SelectZoneViewModel::class.java)
    }

    private val modelInstance: ZonesUseCase by inject()
    /**
     * Empty until the load finishes, so before then the getters return an empty list, an empty set
     * or null.
     */
    private var groups: List<GroupWithZones> = listOf()
    private var onlyGroup = false
    private var multiSelect = true
    /**
     * Guards start against repeated calls, such as one from a recreated fragment view.
     */
    private var started = false
    /**
     * May hold ids that match no row. In single or group mode, several preselected ids stay here
     * until the first toggle clears them.
     */
    private val checked = LinkedHashSet<Long>()

    private val _data = MutableLiveData<List<ListItem>>()
    val data: LiveData<List<ListItem>> = _data

    /** Once per model: the picker's mode and the ids chosen before. */
    fun start(onlyGroup: Boolean, multiSelect: Boolean, selected: LongArray?) {
        if (started) return
        started = true
        this.onlyGroup = onlyGroup
        this.multiSelect = multiSelect
        selected?.let { checked.addAll(it.toList()) }
        // observeOn moves the result to the main thread, where setting _data.value is allowed.
        compositeDisposable.add(modelInstance.getGroupsWithObjects()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    groups = it
                    update()
                }, {
                    logger.error(it.message)
                }))
    }

    private fun items(): List<ListItem> = if (onlyGroup)
        /**
         * In group mode, groups without zones are left out.
         */
        groups.filter { it.objects.isNotEmpty() }.map { ListItem(it.group.groupId, it.group.name, it.group.groupId in checked) }
    else
        groups.flatMap { it.objects }.filter { !it.isStub }.distinctBy { it.zoneId }.sortedBy { it.name }
                .map { ListItem(it.zoneId, it.name, it.zoneId in checked) }

    private fun update() {
        _data.value = items()
    }

    /** Chooses the row, or lets it go; returns whether it is now chosen. */
    fun toggle(id: Long): Boolean {
        val state = id !in checked
        // With a single choice, selecting 7 while {5} is chosen clears the set and leaves {7}, and
        // clicking 7 again leaves the set empty. In multi mode, the same first click gives {5, 7}.
        if (onlyGroup || !multiSelect) checked.clear()
        if (state) checked.add(id) else checked.remove(id)
        update()
        return state
    }

    /**
     * Only in group mode, and only the first chosen row in list order.
     */
    val group: Group? get() = if (onlyGroup) items().firstOrNull { it.checked }?.let { Group(it.id, it.name) } else null

    /**
     * A row without a name contributes an empty string.
     */
    val names: List<String> get() = items().filter { it.checked }.map { it.name ?: "" }

    val ids: Set<Long> get() = items().filter { it.checked }.map { it.id }.toSet()
}
