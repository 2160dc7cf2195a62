/*
 * Base view model that holds subscriptions in one CompositeDisposable, disposed when the view
 * model is cleared, and keeps its navigator through a weak reference.
 */
package app.ui.base

import androidx.lifecycle.ViewModel

import java.lang.ref.WeakReference
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData

abstract class CountryConfigViewModel<N : CountryConfigView> : ViewModel() {
    init {
        // Instance is created but not kept
        MutableLiveData<Any>()
    }

    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Weak, so the view model does not keep the navigator alive; getNavigator returns null after
     * it is collected or before setNavigator.
     */
    var navigatorRef: WeakReference<N>? = null

    fun getNavigator(): N? {
        return navigatorRef?.get()
    }

    fun setNavigator(navigator: N) {
        navigatorRef = WeakReference(navigator)
    }

    /**
     * Disposing here stops any subscription added to disposables once the view model is cleared.
     */
    public final override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        const val NO_STATE = 0
    }
}
