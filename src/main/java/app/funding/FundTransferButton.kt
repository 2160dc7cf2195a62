package app.funding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.amountentry.SectionComposableLambda
import progress.Progress
import ralrevik.application.R

/**
 * The transfer button: [onClick] while [enabled] and no transfer runs ([progress] Loading shows a spinner instead
 * of the label). Called lowered; its restart block is [SectionComposableLambda] variant 3.
 */
fun FundTransferButton(
    progress: Progress, enabled: Boolean, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int,
    defaults: Int
) {
    val group = composer.startRestartGroup(-47213085)
    group.composeOn {
        val loading = progress is Progress.Loading
        Button(onClick = onClick, enabled = enabled && !loading, modifier = (modifier ?: Modifier).fillMaxWidth()) {
            if (loading) CircularProgressIndicator(Modifier.size(18.dp)) else Text(stringResource(R.string.amountentry_transfer))
        }
    }
    group.endRestartGroup()?.updateScope(
        SectionComposableLambda(progress, onClick, modifier, enabled, changed, defaults, 3) as (Composer, Int) -> Unit
    )
}
