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
 * The packs listing's body as lowered code calls it (ScreenLambda2): [TaldeRaScreenContent] on [composer];
 * bit 0x2000 of [defaults] leaves the modifier at its default. [publisher] is not used by the body.
 */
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
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    composer.composeOn {
        TaldeRaScreenContent(
            state, allPackUiState, myPackUiState, isLoggedIn, mainAppNav,
            { item: PackItem -> navigateToPackDetail(item) },
            { item: MyPackItem -> navigateToOrder(item) },
            navigateToTransactions, reloadAllPack, reloadMyPack,
            { option: SortingOptions.Item? -> onFilterApply(option) },
            { visible: Boolean -> onAmountVisibilityChange(visible) },
            onCoachMarkDone,
            if (defaults and 0x2000 != 0) Modifier else modifier ?: Modifier,
        )
    }
}
