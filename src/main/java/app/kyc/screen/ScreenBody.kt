/*
 * Composes the KYC screen body in Compose's lowered call shape, where the composer and change
 * flags are passed by hand. The body opens a restart group, lays out a column inside it and closes
 * the group. It then registers a block that recomposition can call to run the body again with the
 * same arguments. The start and end calls must stay paired, with all of the UI composed between
 * them.
 */
package app.kyc.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.amountentry.SwitchedComposable
import app.ui.shimmer.shimmer
import progress.Progress
import ralrevik.application.R

/**
 * The KYC screen's body: placeholders (the screen's shimmer) while its data loads the first time, then [content];
 * a failed load adds a retry ([onRetry]) and a link to support ([navigateToSupport]) above it. [showDetails]
 * adds the progress of the status check. Called lowered; its restart block is [SwitchedComposable] selector 1.
 */
fun ScreenBody(
    screenState: KycScreenState, uiState: KycUiState, showDetails: Boolean, content: (Composer, Int) -> Unit,
    onRetry: () -> Unit, navigateToSupport: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int,
    defaults: Int
) {
    // The key identifies this group within its parent, and each start here needs the matching
    // endRestartGroup below.
    val group = composer.startRestartGroup(1418233780)
    group.composeOn {
        Column((modifier ?: Modifier).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (uiState.resolveDataProgress() is Progress.Loading) {
                // While loading, three fixed-height shimmer bars are the only children, so neither
                // content nor the retry row is composed.
                repeat(3) {
                    Box(
                        Modifier.fillMaxWidth().height(20.dp).padding(horizontal = 16.dp)
                            .shimmer(RoundedCornerShape(4.dp), screenState.shimmerState)
                    )
                }
            } else {
                // An error adds the retry row above the content but does not replace it, so the
                // content's last state stays visible.
                if (uiState.dataProgress is Progress.Error) {
                    Row(Modifier.padding(horizontal = 16.dp).testTag("kyc load failed")) {
                        TextButton(onClick = onRetry) { Text(stringResource(R.string.amountentry_retry)) }
                        TextButton(onClick = navigateToSupport) { Text(stringResource(R.string.amountentry_contact_support)) }
                    }
                }
                if (showDetails) {
                    Text(uiState.statusProgress.toString(), style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(horizontal = 16.dp))
                }
                // The content composes on the current composer with a changed mask of 0.
                content(currentComposer, 0)
            }
        }
    }
    // endRestartGroup returns null when no restart scope is needed; otherwise recomposition calls
    // SwitchedComposable to rerun this body alone with the arguments captured here.
    group.endRestartGroup()?.updateScope(
        SwitchedComposable(screenState, uiState, showDetails, content, onRetry, navigateToSupport, modifier, changed, defaults)
    )
}
