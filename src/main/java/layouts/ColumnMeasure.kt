/*
 * Supplies the lowered column code with its measure policy, built from a vertical arrangement and
 * a horizontal alignment on the given composer.
 */
package layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** columnMeasurePolicy(arrangement, alignment) on the given composer. */
object ColumnMeasure {
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        A.n_2.a(arrangement, alignment, composer)
}
