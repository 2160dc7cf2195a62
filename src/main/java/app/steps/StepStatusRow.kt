/*
 * Draws one verification step as a full-width row, with the step's title on the left and its
 * status label on the right. It stores a restart block so it can redraw with the same arguments.
 */
package app.steps

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.kyc.KycStatus
import app.kyc.kycLabel
import app.ui.amountentry.SectionComposableLambda

/**
 * One step of the verification: [stepTitle] (bold while it is the [current] step) with the state it is in.
 * Called lowered; its restart block is [SectionComposableLambda] variant 6.
 */
fun StepStatusRow(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, status: KycStatus, stepTitle: String, current: Boolean) {
    val group = composer.startRestartGroup(-612077355)
    group.composeOn {
        // A null modifier falls back to Modifier; the row adds its own full width and 8 dp
        // vertical padding on top.
        Row((modifier ?: Modifier).fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The title takes all remaining width, so a long title wraps instead of pushing the
            // status off the row.
            Text(
                stepTitle, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f),
                fontWeight = if (current) FontWeight.Bold else FontWeight.Normal
            )
            Text(kycLabel(status), style = MaterialTheme.typography.labelMedium)
        }
    }
    // The block receives the arguments in this function's own parameter order.
    group.endRestartGroup()?.updateScope(
        SectionComposableLambda(changed, defaults, modifier, status, stepTitle, current) as (Composer, Int) -> Unit
    )
}
