package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import ralrevik.application.R

/** The source of funds question. */
@Composable
fun FundSelectItem(uiState: FormUiState, onFundSelect: (String) -> Unit, coroutineScope: CoroutineScope) =
    OptionSelect(stringResource(R.string.form_fund_title), stringResource(R.string.form_select_hint), uiState.fundOptions, uiState.selectedFund, onFundSelect, coroutineScope, "form_fund")
