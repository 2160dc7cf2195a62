package app.theme

import app.adapter.x_2

/**
 * Being a data class, equality and hashing cover all nine lists by value. toString is overridden
 * only to print the ZNewGradient label.
 */
data class NewGradient(
    val lightShimmer: List<x_2>,
    val darkShimmer: List<x_2>,
    val banner: List<x_2>,
    val positiveGraph: List<x_2>,
    val negativeGraph: List<x_2>,
    val primary: List<x_2>,
    val icon: List<x_2>,
    val header: List<x_2>,
    val bottomBar: List<x_2>
) {
    /** The info icon's tint: the icon gradient's first colour. */
    val infoIcon: x_2 get() = icon.first()

    override fun toString(): String =
        "ZNewGradient(lightShimmer=$lightShimmer, darkShimmer=$darkShimmer, banner=$banner, positiveGraph=$positiveGraph, negativeGraph=$negativeGraph, primary=$primary, icon=$icon, header=$header, bottomBar=$bottomBar)"
}
