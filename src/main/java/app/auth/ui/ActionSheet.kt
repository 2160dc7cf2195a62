package app.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.ui.amountentry.SectionComposableLambda

/**
 * The security change's done sheet ([SecuritySuccessDialog]: [isActive] while a code still has to be confirmed;
 * its button runs [onDismiss]) called lowered; its restart block is [SectionComposableLambda] variant 7.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun ActionSheet(
    changed: Int, defaults: Int, sheetState: SheetState, composer: Composer, modifier: Modifier?, onDismiss: () -> Unit,
    isActive: Boolean
) {
    val group = composer.startRestartGroup(-1385331917)
    group.composeOn { Box(modifier ?: Modifier) { SecuritySuccessDialog(sheetState, isActive, onDismiss) } }
    group.endRestartGroup()?.updateScope(
        SectionComposableLambda(sheetState, onDismiss, modifier, isActive, changed, defaults, 7) as (Composer, Int) -> Unit
    )
}
