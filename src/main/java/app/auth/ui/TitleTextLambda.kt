package app.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.StyleLocal

/**
 * Warning-coloured caption. Its receiver lets it be passed directly as AnimatedVisibility content.
 */
object TitleTextLambda {
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(2131953177),
            color = StyleLocal.localStyle.current.colors.status.warning(),
            style = StyleLocal.localStyle.current.typography.caption,
        )
    }
}
