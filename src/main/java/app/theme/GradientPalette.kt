package app.theme

import app.adapter.x_2
import app.adapter.z_2
import app.adapter.c

/**
 * Each entry lists its gradient stops in order. The graph lists end with the same stop twice, and
 * bottomBar repeats x_2.c.
 */
object GradientPalette {
    val primary: List<x_2> = listOf(x_2(z_2.d(4284316670L)), x_2(z_2.d(4278809855L)))
    val banner: List<x_2> = listOf(x_2(z_2.d(4279969355L)), x_2(z_2.d(4283065034L)))
    val accent: List<x_2> = listOf(x_2(z_2.d(4283400177L)), x_2(z_2.d(4283729142L)))
    val lightShimmer: List<x_2> = listOf(x_2(z_2.d(4281611354L)), x_2(z_2.d(4279834938L)))
    val darkShimmer: List<x_2> = listOf(x_2(z_2.d(3946659174L)), x_2(z_2.d(4280163905L)))
    val neutral: List<x_2> = listOf(x_2(z_2.d(4293521398L)), x_2(z_2.b(13619151)))

    val positiveGraph: List<x_2> = listOf(
        x_2(z_2.d(4281380229L)),
        x_2(z_2.b(575392084)),
        x_2(z_2.b(5229901)),
        x_2(z_2.b(5229901))
    )

    val negativeGraph: List<x_2> = listOf(
        x_2(z_2.d(4289540144L)),
        x_2(z_2.b(13454669)),
        x_2(z_2.d(4293511111L)),
        x_2(z_2.d(4293511111L))
    )

    val bottomBar: List<x_2> = listOf(x_2(x_2.c), x_2(x_2.c))
}
