package app.cyravio.listing

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.di4.AnalyticsTracker
import com.ralrevik.cyravio.listing.state.AllPackUiState
import com.ralrevik.cyravio.listing.state.MyPackUiState

/**
 * Calls taldeRaContent again with the captured arguments. bits, bits2 and bits3 are the three
 * flag words it takes after the Composer.
 */
class ScreenLambda2(
    private val state: TaldeRaScreenState,
    private val allPackUiState: AllPackUiState,
    private val myPackUiState: MyPackUiState,
    private val isLoggedIn: Boolean,
    private val mainAppNav: app.cyravio.AppNavigation,
    private val navigateToPackDetail: (Any?) -> Unit,
    private val navigateToOrder: (Any?) -> Unit,
    private val navigateToTransactions: () -> Unit,
    private val reloadAllPack: () -> Unit,
    private val reloadMyPack: () -> Unit,
    private val onFilterApply: (Any?) -> Unit,
    private val onAmountVisibilityChange: (Any?) -> Unit,
    private val onCoachMarkDone: () -> Unit,
    private val modifier: Modifier?,
    private val publisher: AnalyticsTracker?,
    private val bits: Int,
    private val bits2: Int,
    private val bits3: Int,
) : Function2<Any?, Any?, Any> {
    /**
     * p2 is only checked by cast; its value is ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val m = p1 as Composer
        p2 as Int
        // bits gets its low bit set and goes through updateChangedFlags, bits2 goes through
        // updateChangedFlags unchanged, and bits3 is passed exactly as stored.
        val i = bits3
        taldeRaContent(
            state,
            allPackUiState,
            myPackUiState,
            isLoggedIn,
            mainAppNav,
            navigateToPackDetail,
            navigateToOrder,
            navigateToTransactions,
            reloadAllPack,
            reloadMyPack,
            onFilterApply,
            onAmountVisibilityChange,
            onCoachMarkDone,
            modifier,
            publisher,
            m,
            updateChangedFlags(bits or 1),
            updateChangedFlags(bits2),
            i,
        )
        return Unit
    }
}
