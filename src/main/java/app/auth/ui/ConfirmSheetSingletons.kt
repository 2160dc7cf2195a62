/*
 * Groups the confirm sheet's title and error lambdas so that OngoingTransactionContent can pass
 * them straight to AnimatedVisibility as content.
 */
package app.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object ConfirmSheetSingletons {
    val confirmTitleLambda: @Composable AnimatedVisibilityScope.() -> Unit = ConfirmTitleTextLambda.instance

    val confirmErrorLambda: @Composable AnimatedVisibilityScope.() -> Unit = ConfirmErrorTextLambda.instance
}
