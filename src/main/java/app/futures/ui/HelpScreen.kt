/*
 * Shows a view model's pack transactions as a screen, with back and contact-us actions at the top.
 * The screen collects HelpViewModel.state and picks one of three views: a loading line, the
 * failure message with a Retry that calls refresh, or the loaded list, which offers all packs when
 * it is empty. The second overload takes a nullable modifier and a bit mask of defaults. It
 * resolves the modifier and renders the first overload through composeOn on the given composer.
 */
package app.futures.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.core.Outcome
import java.util.Locale

/**
 * The packs' transactions and help screen of [viewModel]: back, contact us, the user's pack
 * transactions (retry on failure) and, when there are none, a way to all packs.
 */
@Composable
fun HelpScreen(
    onContactUs: () -> Unit,
    onNavigateUp: () -> Unit,
    navigateToAllPacks: () -> Unit,
    viewModel: HelpViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsState recomposes the screen on each new Outcome. refresh sets Loading first, so a
    // retry shows the loading line before the result arrives.
    val state by viewModel.state.collectAsState()
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onNavigateUp) { Text("Back") }
            TextButton(onClick = onContactUs) { Text("Contact us") }
        }
        // s is a local copy of the delegated state, so the smart casts to Failure and Success hold
        // inside each branch.
        when (val s = state) {
            Outcome.Loading -> Text("Loading…")
            is Outcome.Failure -> {
                Text(s.message)
                Button(onClick = viewModel::refresh) { Text("Retry") }
            }
            is Outcome.Success -> if (s.data.isEmpty()) {
                Text("No transactions yet")
                Button(onClick = navigateToAllPacks) { Text("Explore all packs") }
            } else {
                s.data.forEach { t ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text((if (t.isBuy) "Bought " else "Sold ") + t.packName)
                        // Locale.US fixes the grouping comma and decimal point whatever the device
                        // locale: 1234.5 shows as ₹1,234.50.
                        Text(String.format(Locale.US, "₹%,.2f", t.amount))
                    }
                }
            }
        }
    }
}

/** [HelpScreen] in its lowered call shape: bit 4 of [default] leaves the modifier at its default. */
@Suppress("UNUSED_PARAMETER")
@JvmName("HelpScreenLowered")
fun HelpScreen(
    onContactUs: () -> Unit,
    onNavigateUp: () -> Unit,
    navigateToAllPacks: () -> Unit,
    viewModel: HelpViewModel,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // 16 is bit 4, the fifth parameter (modifier). When that bit is set, plain Modifier is used
    // even if a modifier was passed; a null modifier also falls back to Modifier.
    val m = if (default and 16 != 0) Modifier else modifier ?: Modifier
    composer.composeOn { HelpScreen(onContactUs, onNavigateUp, navigateToAllPacks, viewModel, m) }
}
