/*
 * Draws a caption-sized Text in the theme's warning status color. OngoingTransactionContent fades
 * it in beside the button while checkedState is true and isLoading is false.
 */
package app.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.StyleLocal

object ConfirmTitleTextLambda {
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(2131953185),
            color = StyleLocal.localStyle.current.colors.status.warning(),
            style = StyleLocal.localStyle.current.typography.caption,
        )
    }
}
