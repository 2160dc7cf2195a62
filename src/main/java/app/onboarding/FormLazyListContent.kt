/*
 * Builds the form's lazy list content. The class is itself a (LazyListScope) -> Unit, so an
 * instance can be passed wherever a lazy list takes its content lambda, and invoke adds the items.
 * The constructor fields only hold state and callbacks until invoke hands them on. Every item
 * receives the same uiState, and the scope is shared by every section except consent.
 */
package app.onboarding

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

/** [LazyListScope] builder registering all form sections as individual items. */
class FormLazyListContent(
    private val uiState: FormUiState,
    private val onFundSelect: (String) -> Unit,
    private val scope: CoroutineScope,
    private val onOccupationSelect: (String) -> Unit,
    private val onIncomeSelect: (String) -> Unit,
    private val onPoliticallyExposed: () -> Unit,
    private val onNotPoliticallyExposed: () -> Unit,
    private val modalSheetState: SheetState,
    private val onConsentCheck: (Boolean) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Items get no keys, so the list tracks them by position; adding or reordering a call here
     * shifts the index of every later item.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = FormSingletons.emptyItem)
        lazyColumn.item(content = {
            FundSelectItem(
                uiState = uiState,
                onFundSelect = onFundSelect,
                coroutineScope = scope,
            )
        })
        lazyColumn.item(content = {
            OccupationSelectItem(
                uiState = uiState,
                onOccupationSelect = onOccupationSelect,
                coroutineScope = scope,
            )
        })
        lazyColumn.item(content = {
            IncomeSelectItem(
                uiState = uiState,
                onIncomeSelect = onIncomeSelect,
                coroutineScope = scope,
            )
        })
        // Only this item gets modalSheetState, along with both exposure callbacks.
        lazyColumn.item(content = {
            PoliticalExposureItem(
                uiState = uiState,
                onPoliticallyExposed = onPoliticallyExposed,
                onNotPoliticallyExposed = onNotPoliticallyExposed,
                coroutineScope = scope,
                modalSheetState = modalSheetState,
            )
        })
        lazyColumn.item(content = {
            ConsentItem(
                uiState = uiState,
                onConsentCheck = onConsentCheck,
            )
        })
    }
}
