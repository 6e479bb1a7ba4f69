/*
 * Lets the user pick and send a command for a selected object. onObjectChanged loads the object
 * once and turns each of its commands into an "on" and an "off" entry, which fill dataTemplates.
 * It also keeps the previous selection when it can. The selected entry lives in _template, and a
 * MediatorLiveData turns it into executeEnabled. executeCommand sends the selected entry for the
 * current id and reports the outcome through messageEvent or errorEvent.
 */
package net.quasanor.prometheus_mobile.ui.object_info.commands

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import net.quasanor.prometheus.core_feature_objects.domain.entity.Command
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import net.quasanor.prometheus_mobile.ui.common.AppException

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CommandsViewModel(val app: Application) : BaseCtxViewModel(app), KoinComponent {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(CommandsViewModel::class.java)
    }

    /**
     * Label of the placeholder entry shown when an object has no commands; its empty id keeps
     * execution disabled.
     */
    private val commandNotDef: String = app.applicationContext.resources.getString(R.string.command_no_template)

    /**
     * modelInstance is used only for loading the object and commandInstance only for sending
     * commands.
     */
    private val modelInstance: ObjectsUseCase by inject()
    private val commandInstance: ObjectsUseCase by inject()
    /**
     * The -1 start value makes the first onObjectChanged call with any other id count as a change.
     */
    val id = MutableLiveData<Long>().apply { value = -1L }
    val name = MutableLiveData<String>().apply { value = "" }

    private val _template = MutableLiveData<Command?>().apply { value = null }
    val commandTemplate: LiveData<Command?> = _template

    /**
     * addSource callbacks run only while executeEnabled has an active observer, so setTemplate
     * also calls syncExecuteAvailable directly.
     */
    private val mExecuteEnabled = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(_template) {
            syncExecuteAvailable()
        }
    }
    val executeEnabled: LiveData<Boolean> = mExecuteEnabled

    // Execution is only possible for a selected template with a non-empty id
    private fun syncExecuteAvailable() {
        mExecuteEnabled.value = _template.value != null && _template.value!!.id.isNotEmpty()
    }

    private val _dataTemplates = MutableLiveData<List<Command>>().apply { value = mutableListOf(
            Command("", commandNotDef, false)
    ) }
    val dataTemplates: LiveData<List<Command>> = _dataTemplates

    val messageEvent = SingleLiveData<Int>()

    private var updateDisposable: Disposable = Disposables.empty()

    fun onObjectChanged(id: Long) {

        // Repeating the current id does nothing, so the list and selection are not reloaded.
        if (this.id.value == null || this.id.value!! != id) {

            // Cancels a load still running for the previous id, so its late result cannot
            // overwrite the new object's data.
            updateDisposable.dispose()

            this.id.value = id

            // Ids of zero or below clear the list and selection, which disables execution.
            if (id > 0L) {
                // firstOrError uses only the first emission; an empty stream goes to the error
                // handler.
                updateDisposable = modelInstance.getObject(id)
                        .firstOrError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            name.value = data.name

                            if(data.commandInfo?.isNotEmpty() == true){
                                val templates = mutableListOf<Command>()

                                // Example: commands with ids "5" and "7" give ["5 on", "5 off", "7
                                // on", "7 off"], with the flag true on the even entries.
                                data.commandInfo!!.forEach { command ->
                                    val enabledCommand = "${command.name} on"
                                    val disabledCommand = "${command.name} off"

                                    templates.add(Command(command.id, enabledCommand, true))
                                    templates.add(Command(command.id, disabledCommand, false))
                                }

                                // Entries alternate "on" (even index) and "off" (odd index) in both lists
                                val wasOn = (_dataTemplates.value?.indexOf(_template.value) ?: 0) % 2 == 0
                                // wasOn must be computed before this line, because indexOf
                                // searches the old list.
                                _dataTemplates.value = templates

                                // Keep the current selection if it still exists, otherwise pick the first one
                                val currentCommand = templates.withIndex().firstOrNull { _template.value?.id == it.value.id && (it.index % 2 == 0) == wasOn }?.value
                                // Example: if the old selection was "5 off" at index 1, wasOn is
                                // false, so "5 off" at index 1 of the new list is chosen. A
                                // selection missing from the old list gives indexOf -1, and -1 % 2
                                // is -1, so wasOn is false.
                                if(currentCommand  != null)
                                    _template.value = currentCommand
                                else _template.value = templates[0]
                            }else{
                                val templates = mutableListOf<Command>()
                                // Objects without commands get only the placeholder, whose empty
                                // id leaves execution disabled.
                                val noCommand = Command("", commandNotDef, false)
                                templates.add(noCommand)
                                _dataTemplates.value = templates
                                _template.value = noCommand
                            }
                        },
                                {error ->
                                    logger.error(error.message)
                                    // A failed load empties the list and clears the selection, so
                                    // execution stays disabled.
                                    errorEvent.value = error
                                    _dataTemplates.value = mutableListOf<Command>()
                                    _template.value = null
                                })
            } else {
                _dataTemplates.value = mutableListOf<Command>()
                _template.value = null
            }

        }
    }

    fun setTemplate(template: Command) {
        _template.value = template

        syncExecuteAvailable()
    }

    fun executeCommand() {

        if (_template.value == null) {
            errorEvent.value = AppException(AppException.EMPTY_COMMAND, "Select command")
            return
        }

        val command = _template.value!!
        val disposable = commandInstance.sendUnitCommand(id.value!!, command)
                .compose(WithProgressSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isSend ->
                    messageEvent.value = if (isSend != null) R.string.command_scanner_command_send else R.string.unknown_error
                },
                        { error ->
                            errorEvent.value = error
                        })
        // Tracked in compositeDisposable, not updateDisposable, so changing the object does not
        // cancel a send already in progress.
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // updateDisposable is held apart from compositeDisposable, so it has to be disposed here.
        updateDisposable.dispose()

        super.onCleared()
    }

}
