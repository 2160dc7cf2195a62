/*
 * Provides a default chart placeholder: a Spacer with a shimmer in the theme's placeholder color.
 * It is composed inside an AnimatedVisibilityScope.
 */
package app.futures.chart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import theme.LocalAppColors
import app.ui.shimmer.shimmer

object ChartDefaults {
    val defaultAnimation: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            androidx.compose.foundation.layout.e_2.f(16f, androidx.compose.foundation.layout.f_2.c)
                .shimmer(LocalAppColors.current.placeholder),
        )
    }
}
