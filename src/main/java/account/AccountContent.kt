package account

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.ui.screens.ScreenContentLambda
import app.profile.account.AccountContainer
import app.profile.account.AccountScreenState
import app.profile.account.HomeUiState
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorUiState
import theme.UiTheme

/**
 * The account home (the first commit's AccountContainer) in the lowered call shape the account
 * screen's restart lambda ([ScreenContentLambda] 2, which re-runs this restart group) calls it by;
 * the callbacks come under their erased types. Bit 8 of
 * [default] means no modifier.
 */
@Suppress("UNCHECKED_CAST")
fun AccountContent(
    uiState: HomeUiState,
    beldeNorUiState: BeldeNorUiState,
    screenState: AccountScreenState,
    onThemeUpdate: (Any?) -> Unit,
    clearError: () -> Unit,
    performLogout: () -> Unit,
    onRefresh: () -> Unit,
    handleNav: (Any?) -> Unit,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    val group = composer!!.startRestartGroup(-1133712859)
    group.composeOn {
        AccountContainer(
            uiState, beldeNorUiState, screenState, onThemeUpdate as (UiTheme) -> Unit, clearError, performLogout, onRefresh,
            handleNav as (AccountNavEvent) -> Unit, if (default and 256 != 0 || modifier == null) Modifier else modifier,
        )
    }
    group.endRestartGroup()?.updateScope(
        ScreenContentLambda(uiState, beldeNorUiState, screenState, onThemeUpdate, clearError, performLogout, onRefresh, handleNav, modifier, changed, default)
    )
}
