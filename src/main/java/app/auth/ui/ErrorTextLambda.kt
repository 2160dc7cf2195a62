/*
 * Draws an Error-type AlertDialog from two string resources with no extra padding.
 * OngoingSheetSingletons exposes it as the sheet's error lambda.
 */
package app.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.AlertDialog
import app.ui.bottomsheet.SnackbarType

object ErrorTextLambda {
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = {
        AlertDialog(
            title = stringResource(2131951884),
            message = stringResource(2131951885),
            type = SnackbarType.Error,
        )
    }
}
