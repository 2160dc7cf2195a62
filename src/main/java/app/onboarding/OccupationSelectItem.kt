package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import ralrevik.application.R

/** The occupation question. */
@Composable
fun OccupationSelectItem(uiState: FormUiState, onOccupationSelect: (String) -> Unit, coroutineScope: CoroutineScope) =
    OptionSelect(stringResource(R.string.form_occupation_title), stringResource(R.string.form_select_hint), uiState.occupationOptions, uiState.selectedOccupation, onOccupationSelect, coroutineScope, "form_occupation")
