/*
 * Bundles the nine colour-stop lists that one theme draws its gradients from. As a data class, its
 * equality, hash and copy all work on those lists by content, and infoIcon throws if icon is
 * empty.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class NewGradient(
    val lightShimmer: List<Color>,
    val darkShimmer: List<Color>,
    val banner: List<Color>,
    val positiveGraph: List<Color>,
    val negativeGraph: List<Color>,
    val primary: List<Color>,
    val icon: List<Color>,
    val header: List<Color>,
    val bottomBar: List<Color>
) {
    /** The info icon's tint: the icon gradient's first colour. */
    val infoIcon: Color get() = icon.first()

    override fun toString(): String =
        "ZNewGradient(lightShimmer=$lightShimmer, darkShimmer=$darkShimmer, banner=$banner, positiveGraph=$positiveGraph, negativeGraph=$negativeGraph, primary=$primary, icon=$icon, header=$header, bottomBar=$bottomBar)"
}
