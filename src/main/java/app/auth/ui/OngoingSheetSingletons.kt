/*
 * Pairs TitleTextLambda and ErrorTextLambda as title and error content for AnimatedVisibility, in
 * the same shape as ConfirmSheetSingletons.
 */
package app.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object OngoingSheetSingletons {
    val sheetTitleLambda: @Composable AnimatedVisibilityScope.() -> Unit = TitleTextLambda.instance

    val sheetErrorLambda: @Composable AnimatedVisibilityScope.() -> Unit = ErrorTextLambda.instance
}
