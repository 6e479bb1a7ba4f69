package net.quasanor.prometheus_mobile.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import net.quasanor.prometheus_mobile.SingleLiveData

/**
 * The twin of [BaseCtxViewModel] for view models that need no Application: reports stream errors
 * through a single-delivery event and owns the subscriptions disposed in onCleared.
 */
abstract class BaseViewModel : ViewModel() {
    protected val errorEvent = SingleLiveData<Throwable>()
    val errorEventLiveData: LiveData<Throwable>
    get() = errorEvent

    protected var compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
