// Adapter: w.S_2.a, foundation's Image(painter, contentDescription, modifier, alignment, contentScale, alpha,
// colorFilter) in its lowered shape, run on the given composer; the mask marks the arguments left at their defaults.
package w

import app.adapter.composeOn
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object S_2 {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, mask: Int
    ) {
        fun isDefault(bit: Int) = mask and (1 shl bit) != 0
        composer.composeOn {
            Image(
                painter, contentDescription, if (isDefault(2)) Modifier else modifier!!,
                if (isDefault(3)) Alignment.Center else alignment!!, if (isDefault(4)) ContentScale.Fit else contentScale!!,
                if (isDefault(5)) DefaultAlpha else alpha, if (isDefault(6)) null else colorFilter
            )
        }
    }
}
