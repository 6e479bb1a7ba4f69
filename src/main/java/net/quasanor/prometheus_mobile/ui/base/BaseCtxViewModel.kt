/*
 * Provides a base view model that holds a screen's Rx subscriptions, a one-shot error stream and a
 * busy flag. Subclasses add subscriptions to compositeDisposable, post failures to errorEvent, and
 * wrap requests with the inner transformers. Those transformers set requestInProgress to true on
 * subscribe and back to false when the stream ends. onCleared disposes every collected
 * subscription when the view model is discarded.
 */
package net.quasanor.prometheus_mobile.ui.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable

import net.quasanor.prometheus_mobile.SingleLiveData

abstract class BaseCtxViewModel(app: Application): AndroidViewModel(app) {
    /**
     * Only subclasses can write here; observers see it through errorEventLiveData, typed as plain
     * LiveData.
     */
    protected val errorEvent = SingleLiveData<Throwable>()
    val errorEventLiveData: LiveData<Throwable>
    get() = errorEvent

    /**
     * Once a CompositeDisposable is disposed, RxJava disposes anything added to it afterwards.
     */
    protected var compositeDisposable = CompositeDisposable()

    /**
     * The transformers set this with postValue, so it can change from any scheduler thread; it
     * stays null until the first wrapped subscription.
     */
    protected val requestInProgress: MutableLiveData<Boolean> = MutableLiveData()


    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * A transformer that shows a loading indicator, similar to [WithProgress] but
     * allowing access to the [SingleSource].
     */
    inner class WithProgressSingle<T> : SingleTransformer<T, T> {
        /**
         * Success, error and disposal each reset the flag, so cancelling a request also hides the
         * indicator.
         */
        override fun apply(upstream: Single<T>): SingleSource<T> {
            return upstream
                .doOnSubscribe { requestInProgress.postValue(true) }
                .doOnError { requestInProgress.postValue(false) }
                .doOnDispose { requestInProgress.postValue(false) }
                .doOnSuccess { requestInProgress.postValue(false) }
        }
    }

    /**
     * Subscribe helper that shows a loading indicator.
     */
    inner class WithProgress<T> : ObservableTransformer<T, T> {
        /**
         * doAfterTerminate runs after onComplete or onError, once downstream has been notified.
         */
        override fun apply(source: Observable<T>): ObservableSource<T> {
            return source
                .doOnSubscribe { requestInProgress.postValue(true) }
                .doAfterTerminate { requestInProgress.postValue(false) }
        }
    }

    /**
     * A transformer that shows a loading indicator, similar to [WithProgress] but
     * allowing access to the [io.reactivex.MaybeSource].
     */
    inner class WithProgressMaybe<T> : MaybeTransformer<T, T> {
        /**
         * The reset points match WithProgressSingle: success, error and disposal.
         */
        override fun apply(upstream: Maybe<T>): MaybeSource<T> {
            return upstream
                .doOnSubscribe { requestInProgress.postValue(true) }
                .doOnError { requestInProgress.postValue(false) }
                .doOnDispose { requestInProgress.postValue(false) }
                .doOnSuccess { requestInProgress.postValue(false) }
        }
    }
}
