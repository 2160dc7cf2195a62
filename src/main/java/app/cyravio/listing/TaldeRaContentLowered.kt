package app.cyravio.listing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.di4.AnalyticsTracker
import app.settings.navigation.AppNavigation
import com.ralrevik.cyravio.listing.state.AllPackUiState
import com.ralrevik.cyravio.listing.state.MyPackUiState
import me.SortingOptions
import packs.MyPackItem
import packs.PackItem

/**
 * [TaldeRaScreenContent] in its lowered call shape, a restart group re-run by [ScreenLambda2]: the
 * fourth argument is the online flag TaldeRaScreen hands the content; [bits3] is the default mask
 * (bit 13: no modifier). [publisher] is not read by the content.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun taldeRaContent(
    state: TaldeRaScreenState,
    allPackUiState: AllPackUiState,
    myPackUiState: MyPackUiState,
    isLoggedIn: Boolean,
    mainAppNav: AppNavigation,
    navigateToPackDetail: (Any?) -> Unit,
    navigateToOrder: (Any?) -> Unit,
    navigateToTransactions: () -> Unit,
    reloadAllPack: () -> Unit,
    reloadMyPack: () -> Unit,
    onFilterApply: (Any?) -> Unit,
    onAmountVisibilityChange: (Any?) -> Unit,
    onCoachMarkDone: () -> Unit,
    modifier: Modifier?,
    publisher: AnalyticsTracker?,
    composer: Composer,
    bits: Int,
    bits2: Int,
    bits3: Int,
) {
    val group = composer.startRestartGroup(-1017624937)
    group.composeOn {
        TaldeRaScreenContent(
            state, allPackUiState, myPackUiState, isLoggedIn, mainAppNav,
            navigateToPackDetail as (PackItem) -> Unit, navigateToOrder as (MyPackItem) -> Unit, navigateToTransactions,
            reloadAllPack, reloadMyPack, onFilterApply as (SortingOptions.Item?) -> Unit, onAmountVisibilityChange as (Boolean) -> Unit,
            onCoachMarkDone, if (bits3 and (1 shl 13) != 0 || modifier == null) Modifier else modifier,
        )
    }
    group.endRestartGroup()?.updateScope(
        ScreenLambda2(
            state, allPackUiState, myPackUiState, isLoggedIn, mainAppNav, navigateToPackDetail, navigateToOrder,
            navigateToTransactions, reloadAllPack, reloadMyPack, onFilterApply, onAmountVisibilityChange, onCoachMarkDone,
            modifier, publisher, bits, bits2, bits3,
        ) as (Composer, Int) -> Unit
    )
}
