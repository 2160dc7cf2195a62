package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import ralrevik.application.R

/** The annual income question. */
@Composable
fun IncomeSelectItem(uiState: FormUiState, onIncomeSelect: (String) -> Unit, coroutineScope: CoroutineScope) =
    OptionSelect(stringResource(R.string.form_income_title), stringResource(R.string.form_select_hint), uiState.incomeOptions, uiState.selectedIncome, onIncomeSelect, coroutineScope, "form_income")
