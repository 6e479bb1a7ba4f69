/*
 * Backs a form that creates a unit. The screen binds name, imei and unitType, and the init block
 * loads the selectable types into unitTypes. actionCreateNew checks the three fields, then sends a
 * create command. Any failure, whether loading or creating, is logged and posted to errorEvent. A
 * successful create and a cancel both post NAVIGATION_BACK to navigationObject. Every subscription
 * goes into compositeDisposable.
 */
package net.quasanor.prometheus_mobile.ui.add_unit

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import net.quasanor.prometheus_mobile.ui.common.AppException
import org.koin.core.KoinComponent
import org.slf4j.LoggerFactory

class AddUnitViewModel(app: Application) : BaseCtxViewModel(app), KoinComponent {
    companion object {
        const val NAVIGATION_BACK = 1

        private val logger = LoggerFactory.getLogger(AddUnitViewModel::class.java)
    }

    /**
     * Resolved from Koin's root scope on first access, and the init block touches it, so lookup
     * happens while the view model is being constructed.
     */
    private val dataUseCase: ObjectsUseCase by lazy { getKoin().rootScope.get<ObjectsUseCase>() }

    private val profileUseCase: ProfileDataRepository by lazy { getKoin().rootScope.get<ProfileDataRepository>() }


    private val defaultGroupName: String = app.resources.getString(R.string.default_group_name)

    /**
     * Forwards each value of requestInProgress unchanged through setValue, so observers of
     * updateProgress see the progress flag inherited from the base class.
     */
    val updateProgress: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
            .also { it.addSource(requestInProgress, it::setValue) }

    val name: MutableLiveData<String> = MutableLiveData<String>().apply { value = null }

    val imei: MutableLiveData<String> = MutableLiveData<String>().apply { value = null }

    val unitTypes: MutableLiveData<List<ListItemType>> = MutableLiveData<List<ListItemType>>().apply { value = null }

    val unitType: MutableLiveData<ListItemType> = MutableLiveData<ListItemType>().apply { value = null }

    val navigationObject: SingleLiveData<Int> = SingleLiveData()

    init {
        // Each key/value entry of the result becomes a ListItemType. The result is switched to the
        // main thread before being assigned, because LiveData.setValue must run on the main
        // thread.
        dataUseCase.getUnitTypes()
                .map { it.map { item -> ListItemType(item.key, item.value) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { unitTypes.value = it },
                        {
                            logger.error(it.message)
                            errorEvent.value = it
                        })
                .apply { compositeDisposable.add(this) }
    }

    fun actionCancel() {
        navigationObject.value = NAVIGATION_BACK
    }

    fun actionCreateNew() {
        // The checks run in order: name, then imei, then type. Only the first failing check
        // produces an AppException before returning. An empty string is rejected just like null.
        if (this.name.value.isNullOrEmpty()) {
            errorEvent.value = AppException(AppException.EMPTY_UNIT_NAME, "empty name")
            return
        }

        if (this.imei.value.isNullOrEmpty()) {
            errorEvent.value = AppException(AppException.EMPTY_UNIT_IMEI, "empty imei")
            return
        }

        if (this.unitType.value == null) {
            errorEvent.value = AppException(AppException.EMPTY_UNIT_TYPE, "select unit type")
            return
        }

        // The non-null assertions rely on the checks above, and the selected type contributes only
        // its key.
        dataUseCase
                .createUnitCommand(this.name.value!!, this.imei.value!!, this.unitType.value!!.key)
                .compose(WithProgressSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Navigation back happens only after the command succeeds. On error
                            // the form stays open with its values intact.
                            navigationObject.value = NAVIGATION_BACK
                        },
                        {
                            logger.error(it.message)
                            errorEvent.value = it
                        }
                ).apply { compositeDisposable.add(this) }
    }
}
