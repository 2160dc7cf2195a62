package app.cyravio.listing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import com.ralrevik.cyravio.listing.state.AllPackUiState
import packs.PackItem

/**
 * [PackListScreen] in its lowered call shape, a restart group that [ScreenLambda] kind 0 re-runs: bit 6
 * of [changed] (the default mask here) means no modifier, bit 7 (or no [listState]) the list's own state.
 */
fun PackListScreen(
    isLoggedIn: Boolean,
    uiState: AllPackUiState,
    onRetry: () -> Unit,
    onItemClick: (PackItem) -> Unit,
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    modifier: Modifier?,
    listState: LazyListState?,
    composer: Composer,
    bits: Int,
    changed: Int,
) {
    val group = composer.startRestartGroup(-174216485)
    val m = if (changed and 64 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        if (changed and 128 != 0 || listState == null) PackListScreen(isLoggedIn, uiState, onRetry, onItemClick, onLoginClick, onSignUpClick, m)
        else PackListScreen(isLoggedIn, uiState, onRetry, onItemClick, onLoginClick, onSignUpClick, m, listState)
    }
    group.endRestartGroup()?.updateScope(
        ScreenLambda(isLoggedIn, uiState, onRetry, onItemClick, onLoginClick, onSignUpClick, modifier, listState, bits, changed) as (Composer, Int) -> Unit
    )
}
