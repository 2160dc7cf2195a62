/*
 * Defines fixed colour-stop lists. Each list is built once, when GradientPalette is first
 * accessed, and is then shared by reference with every NewGradient that names it. GradientPresets
 * therefore plugs the same list objects into several gradient fields.
 */
package app.theme

import app.adapter.z_2
import app.adapter.c
import androidx.compose.ui.graphics.Color

/**
 * Each entry lists its gradient stops in order. The graph lists end with the same stop twice, and
 * bottomBar repeats Color.c.
 */
object GradientPalette {
    /**
     * Each preset uses this list for both primary and icon, so NewGradient.infoIcon resolves to
     * this list's first stop.
     */
    val primary: List<Color> = listOf(Color(z_2.d(4284316670L)), Color(z_2.d(4278809855L)))
    val banner: List<Color> = listOf(Color(z_2.d(4279969355L)), Color(z_2.d(4283065034L)))
    val accent: List<Color> = listOf(Color(z_2.d(4283400177L)), Color(z_2.d(4283729142L)))
    val lightShimmer: List<Color> = listOf(Color(z_2.d(4281611354L)), Color(z_2.d(4279834938L)))
    val darkShimmer: List<Color> = listOf(Color(z_2.d(3946659174L)), Color(z_2.d(4280163905L)))
    val neutral: List<Color> = listOf(Color(z_2.d(4293521398L)), Color(z_2.b(13619151)))

    val positiveGraph: List<Color> = listOf(
        Color(z_2.d(4281380229L)),
        Color(z_2.b(575392084)),
        Color(z_2.b(5229901)),
        Color(z_2.b(5229901))
    )

    val negativeGraph: List<Color> = listOf(
        Color(z_2.d(4289540144L)),
        Color(z_2.b(13454669)),
        Color(z_2.d(4293511111L)),
        Color(z_2.d(4293511111L))
    )

    val bottomBar: List<Color> = listOf(Color(Color.c), Color(Color.c))
}
