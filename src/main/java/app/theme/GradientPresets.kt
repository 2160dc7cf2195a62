/*
 * Assembles NewGradient values from GradientPalette lists plus inline three-stop header and
 * bottom-bar lists; the first read of GradientPresets initialises it, and that in turn initialises
 * GradientPalette. Both gradients share the same positiveGraph, negativeGraph and primary list
 * objects, and their header and bottomBar stops are written identically.
 */
package app.theme

import app.adapter.z_2
import androidx.compose.ui.graphics.Color

object GradientPresets {
    /**
     * Both shimmer fields take neutral, so light and dark shimmer are equal here. NewGradient is a
     * data class, so it compares these lists by content: another gradient built from equal stops
     * would equal this one.
     */
    val defaultGradient: NewGradient = NewGradient(
        lightShimmer = GradientPalette.neutral,
        darkShimmer = GradientPalette.neutral,
        banner = GradientPalette.accent,
        positiveGraph = GradientPalette.positiveGraph,
        negativeGraph = GradientPalette.negativeGraph,
        primary = GradientPalette.primary,
        icon = GradientPalette.primary,
        header = listOf(
            Color(z_2.c(51, 51, 51, 50)),
            Color(z_2.c(166, 166, 166, 30)),
            Color(z_2.c(255, 255, 255, 0))
        ),
        bottomBar = listOf(
            Color(z_2.b(12237498)),
            Color(z_2.b(1304083130)),
            Color(z_2.d(2159721146L))
        )
    )

    // Built from the remaining palette entries but never exposed.
    private val alternateGradient: NewGradient = NewGradient(
        lightShimmer = GradientPalette.lightShimmer,
        darkShimmer = GradientPalette.darkShimmer,
        banner = GradientPalette.banner,
        positiveGraph = GradientPalette.positiveGraph,
        negativeGraph = GradientPalette.negativeGraph,
        primary = GradientPalette.primary,
        icon = GradientPalette.primary,
        header = listOf(
            Color(z_2.c(51, 51, 51, 50)),
            Color(z_2.c(166, 166, 166, 30)),
            Color(z_2.c(255, 255, 255, 0))
        ),
        bottomBar = listOf(
            Color(z_2.b(12237498)),
            Color(z_2.b(1304083130)),
            Color(z_2.d(2159721146L))
        )
    )
}
