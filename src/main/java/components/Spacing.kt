package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn

/** Spacers in their lowered call shape. */
object Spacing {
    /** A gap of [height] dp in a column. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun VerticalSpace(height: Int, composer: Composer, changed: Int) {
        composer.composeOn { Spacer(Modifier.height(height.dp)) }
    }
}
