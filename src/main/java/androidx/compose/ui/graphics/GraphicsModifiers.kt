// Adapter: the shrunk name androidx.compose.ui.graphics.a_2.a of Modifier.graphicsLayer(block); the
// block may be any function of the layer scope (the merged lambdas pass their function objects).
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, block: (GraphicsLayerScope) -> Any?): Modifier = modifier.graphicsLayer { block(this) }
}
