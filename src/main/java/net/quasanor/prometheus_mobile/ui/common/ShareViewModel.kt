/*
 * Holds the selected unit id and the map display mode as LiveData for screens sharing this view
 * model. Selecting an id also switches the mode, and -1 means no selection.
 */
package net.quasanor.prometheus_mobile.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.quasanor.prometheus_mobile.ui.base.BaseViewModel
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel.MapDisplayMode.DEFAULT
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel.MapDisplayMode.UNIT_DETAILS

import org.koin.core.KoinComponent
import org.slf4j.LoggerFactory

/**
 * Shares the selected unit id and the map display mode.
 */
class ShareViewModel : BaseViewModel(), KoinComponent {

    companion object {

        private val logger = LoggerFactory.getLogger(ShareViewModel::class.java)
    }

    /**
     * Starts at -1, the no-selection value.
     */
    private val _selectedId = MutableLiveData<Long?>().also { it.value = -1 }
    val selectedId: LiveData<Long?> = _selectedId

    private var _displayMode = MutableLiveData<MapDisplayMode>().also { it.value = DEFAULT }
    val mapDisplayMode: LiveData<MapDisplayMode> = _displayMode

    /**
     * Any id other than -1 opens UNIT_DETAILS, and -1 returns to DEFAULT, replacing a mode such as
     * TRACK.
     */
    fun select(id: Long) {
        _selectedId.value = id
        if (id != -1L) {
            setMapDisplayMode(UNIT_DETAILS)
        } else {
            setMapDisplayMode(DEFAULT)
        }
    }

    /**
     * Assigning value must happen on the main thread.
     */
    fun setMapDisplayMode(mode: MapDisplayMode) {
        _displayMode.value = mode
    }

    enum class MapDisplayMode {

        DEFAULT,

        UNIT_DETAILS,

        MY_LOCATION,

        TRACK,

        ROUTE
    }
}
