package app.ui.portfolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import prefs.PreferenceStore
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.remote.apimanager.MessageType

/**
 * The portfolio header's state (the layout's screenState): whether values are masked (kept in
 * PREF_IS_HIDE_PORTFOLIO_VALUES; [toggleHideValues] flips it), whether the header casts its shadow,
 * and [refreshHeaderEvent], which asks the header to draw its values again: sent each time the app has
 * loaded the wallet's balances (WalletBalanceManager's MultipleCurrencyBalanceResponse).
 */
class BuySellScreenState : ViewModel() {

    private val _hidePortfolioValues = MutableLiveData<Boolean>()
    val hidePortfolioValues: LiveData<Boolean> = _hidePortfolioValues

    val shadowVisible = MutableLiveData(false)

    val refreshHeaderEvent = MutableLiveData<Unit>()

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        if (event.type == MessageType.MultipleCurrencyBalanceResponse.value) refreshHeader()
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /** Masks the values when shown, shows them when masked. */
    fun toggleHideValues() {
        val hide = !PreferenceStore.getBoolean(KEY_HIDE)
        PreferenceStore.putBoolean(KEY_HIDE, hide)
        _hidePortfolioValues.value = hide
    }

    fun refreshHeader() {
        refreshHeaderEvent.value = Unit
    }

    companion object {
        const val KEY_HIDE = "PREF_IS_HIDE_PORTFOLIO_VALUES"
    }
}
