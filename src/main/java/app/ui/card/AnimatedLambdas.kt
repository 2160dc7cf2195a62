/*
 * Holds two composable lambdas with an AnimatedVisibilityScope receiver, so either can be passed
 * directly as the content of an AnimatedVisibility call.
 */
package app.ui.card

import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.StatusBanner
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Contents for AnimatedVisibility blocks, each showing a blue status banner.
object AnimatedLambdas {
    /**
     * Kept on the object, so every use shares one lambda instance.
     */
    val blueTextLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        StatusBanner(title = stringResource(2131953084), type = AlertType.Blue)
    }
    /**
     * Differs from the lambda above only in the string resource id.
     */
    val secondTextLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        StatusBanner(title = stringResource(2131953648), type = AlertType.Blue)
    }
}
