package app.ui.portfolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import prefs.PreferenceStore

/**
 * The portfolio header's state (the layout's screenState): whether values are masked (kept in
 * PREF_IS_HIDE_PORTFOLIO_VALUES; [toggleHideValues] flips it), whether the header casts its shadow,
 * and [refreshHeaderEvent], which asks the header to draw its values again.
 */
class BuySellScreenState : ViewModel() {

    private val _hidePortfolioValues = MutableLiveData<Boolean>()
    val hidePortfolioValues: LiveData<Boolean> = _hidePortfolioValues

    val shadowVisible = MutableLiveData(false)

    val refreshHeaderEvent = MutableLiveData<Unit>()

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
