package app.ui.pair

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import progress.Progress

/**
 * While loading a spinner; on an error its message and Retry ([onRetry]); once loaded, a user whose
 * KYC is not done is sent to KYC ([navigateToKyc]), anyone else to the detail ([navigateToDetail]).
 */
@Composable
fun PairUiContent(state: PairUiState, navigateToDetail: () -> Unit, navigateToKyc: () -> Unit, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(16.dp).testTag("pair_ui"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        when (state.progress) {
            Progress.Idle, Progress.Loading -> CircularProgressIndicator()
            Progress.Error -> {
                Text(state.errorMessage)
                Button(onClick = onRetry) { Text("Retry") }
            }
            Progress.Success -> if (state.isKycDone) {
                Button(onClick = navigateToDetail) { Text("View details") }
            } else {
                Text("Complete your KYC to trade")
                Button(onClick = navigateToKyc) { Text("Complete KYC") }
            }
        }
    }
}

/** [PairUiContent] in its lowered call shape: bit 4 of [defaultBits] means no modifier. */
@JvmName("pairUiContentLowered")
fun PairUiContent(
    state: PairUiState, navigateToDetail: () -> Unit, navigateToKyc: () -> Unit, onRetry: () -> Unit, modifier: Modifier?,
    composer: Composer, changed: Int, defaultBits: Int,
) = composer.composeOn {
    PairUiContent(state, navigateToDetail, navigateToKyc, onRetry, if (defaultBits and 16 != 0 || modifier == null) Modifier else modifier)
}
