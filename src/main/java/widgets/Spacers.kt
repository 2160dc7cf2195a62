package widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn

/** A gap of [height] dp between a column's children, in its lowered call shape. */
object Spacers {
    @Suppress("UNUSED_PARAMETER")
    fun vertical(height: Float, composer: Composer, changed: Int) {
        composer.composeOn { Spacer(Modifier.height(height.dp)) }
    }
}
