package app.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.ThemeAccess
import feature.future.FutureMasterViewModel
import ralrevik.application.R

/** The panel at the foot of a futures screen that asks a user without a futures account to open one (nothing once it exists). */
@Composable
fun showDetailsPanel(masterVm: FutureMasterViewModel, modifier: Modifier = Modifier) {
    val state by masterVm.uiState.collectAsStateWithLifecycle()
    if (!state.isLoaded || state.account != null) return
    Text(
        stringResource(R.string.futures_open_account_prompt),
        modifier = modifier.fillMaxWidth().background(ThemeAccess.colors().background.surface).padding(16.dp).testTag("futures_account_prompt"),
        color = ThemeAccess.colors().text.primary,
    )
}
