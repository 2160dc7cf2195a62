/*
 * Holds a reusable composable lambda, run in an AnimatedVisibilityScope, that draws an Error-type
 * AlertDialog from two string resources. The confirm sheet's error alert reaches it through
 * ConfirmSheetSingletons.
 */
package app.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.AlertDialog
import app.ui.bottomsheet.SnackbarType

object ConfirmErrorTextLambda {
    /**
     * Uses the same title and message resources as ErrorTextLambda; the only difference is the 16
     * dp bottom padding.
     */
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = {
        AlertDialog(
            title = stringResource(2131951884),
            message = stringResource(2131951885),
            type = SnackbarType.Error,
            modifier = Modifier.padding(bottom = 16.dp),
        )
    }
}
