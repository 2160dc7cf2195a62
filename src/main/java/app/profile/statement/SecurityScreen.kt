package app.profile.statement

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.SettingsRow
import app.ui.bottomsheet.AppToolbar
import app.ui.toolbar.NavigationIcon
import progress.Progress
import ralrevik.application.ui.tradestatement.ValteRiaActivity

/**
 * The account's statement page: "Request a statement" (the statement form, ValteRiaActivity) and
 * the statements requested so far (type and dates), loaded each time the page shows;
 * [handleLogout] leaves the page.
 */
@Composable
fun SecurityScreen(viewModel: SecurityViewModel, handleLogout: () -> Unit) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { viewModel.load() }
    Column {
        AppToolbar(title = "Statement", onBack = handleLogout, navigationIcon = NavigationIcon.Drawable(app.ui.toolbar.R.drawable.ic_back))
        SettingsRow("Request a statement", onClick = { context.startActivity(Intent(context, ValteRiaActivity::class.java)) })
        when {
            state.progress == Progress.Error -> Text("Could not load your statements", Modifier.padding(16.dp))
            state.progress == Progress.Success && state.statements.isEmpty() -> Text("No statements requested yet", Modifier.padding(16.dp))
        }
        LazyColumn {
            items(state.statements, key = { it.requestId }) { SettingsRow(it.type, "${it.from} to ${it.to}") }
        }
    }
}
