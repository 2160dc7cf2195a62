/*
 * Shows a modal bottom sheet with a title and a Cancel / Confirm pair, and offers the same sheet
 * in a second call shape that takes a Composer and a default mask. The sheet is composed only
 * while visible is exactly true, and none of the three callbacks hides it. It goes away only when
 * the caller stops passing true.
 */
package app.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.bottomsheet.actionButton
import app.ui.bottomsheet.iconTextButton
import ralrevik.application.R

/**
 * A confirmation sheet, shown while [visible] is true: Confirm runs [onConfirm], Cancel [onCancel],
 * a dismissal of the sheet [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationSheet(visible: Boolean?, onConfirm: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // Null and false both compose nothing, so the sheet disappears as soon as the caller's flag
    // changes.
    if (visible != true) return
    val style = StyleLocal.current
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The modifier lands on the sheet's inner column, not on ModalBottomSheet itself.
        Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.confirmation_sheet_title), style = style.typography.title, color = style.colors.text.primary)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons weigh 1f, so each takes half the row's width after the 8 dp gap.
                iconTextButton(stringResource(R.string.common_cancel), onClick = onCancel, modifier = Modifier.weight(1f), isEnabled = true)
                actionButton(stringResource(R.string.confirmation_sheet_confirm), onClick = onConfirm, modifier = Modifier.weight(1f), isEnabled = true)
            }
        }
    }
}

/** [ConfirmationSheet] in its lowered call shape (UiLambdaWrapper selector 3): bit 4 of [default] means no modifier. */
@JvmName("ConfirmationSheetLowered")
fun ConfirmationSheet(
    visible: Boolean?, onConfirm: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit, modifier: Modifier,
    composer: Composer, changed: Int, default: Int,
) = composer.composeOn { ConfirmationSheet(visible, onConfirm, onCancel, onDismiss, if (default and 16 != 0) Modifier else modifier) }
