/*
 * Defines a composable that passes all eleven of its arguments by name, unchanged, to FormScreen,
 * adding no state or logic of its own.
 */
package app.onboarding

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

/**
 * Being composable, it can only be called from composable code, and its caller supplies listState,
 * modalSheetState and scope.
 */
@Composable
/**
 * Composes [FormScreen] with the given arguments.
 */
fun FormScreenContent(
    uiState: FormUiState,
    onConsentCheck: (Boolean) -> Unit,
    onPoliticallyExposed: () -> Unit,
    onNotPoliticallyExposed: () -> Unit,
    onIncomeSelect: (String) -> Unit,
    onFundSelect: (String) -> Unit,
    onOccupationSelect: (String) -> Unit,
    listState: LazyListState,
    modifier: Modifier,
    modalSheetState: SheetState,
    scope: CoroutineScope
) {
    // Named arguments let scope and modalSheetState follow a different order here than in the
    // parameter list above.
    FormScreen(
        uiState = uiState,
        onConsentCheck = onConsentCheck,
        onPoliticallyExposed = onPoliticallyExposed,
        onNotPoliticallyExposed = onNotPoliticallyExposed,
        onIncomeSelect = onIncomeSelect,
        onFundSelect = onFundSelect,
        onOccupationSelect = onOccupationSelect,
        listState = listState,
        modifier = modifier,
        scope = scope,
        modalSheetState = modalSheetState
    )
}
