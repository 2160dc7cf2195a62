/*
 * Lays out the declaration form: a lazy list on listState whose items FormLazyListContent builds
 * from the state and callbacks, and a bottom sheet explaining a politically exposed person. The
 * same modalSheetState and scope go to the list content and to the sheet here, so the sheet an
 * item opens is the one drawn below.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.ZBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ralrevik.application.R

/**
 * The declaration form: its questions one per item of a list on [listState]
 * ([FormLazyListContent]), and the explanation of a politically exposed person in [modalSheetState].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormScreen(
    uiState: FormUiState,
    onConsentCheck: (Boolean) -> Unit,
    onPoliticallyExposed: () -> Unit,
    onNotPoliticallyExposed: () -> Unit,
    onIncomeSelect: (String) -> Unit,
    onFundSelect: (String) -> Unit,
    onOccupationSelect: (String) -> Unit,
    listState: LazyListState,
    modifier: Modifier,
    scope: CoroutineScope,
    modalSheetState: SheetState,
) {
    // These arguments follow FormLazyListContent's own order, not this function's. The three
    // (String) -> Unit callbacks share one type, so swapping them would still compile but wire
    // answers to the wrong question.
    LazyColumn(
        modifier = modifier,
        state = listState,
        content = FormLazyListContent(
            uiState, onFundSelect, scope, onOccupationSelect, onIncomeSelect,
            onPoliticallyExposed, onNotPoliticallyExposed, modalSheetState, onConsentCheck,
        ),
    )
    ZBottomSheet(modalSheetState) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.form_pep_explained))
            // hide suspends, so it runs in the passed scope.
            ActionButton(text = stringResource(R.string.form_okay), onClick = { scope.launch { modalSheetState.hide() } }, fullWidth = true)
        }
    }
}
