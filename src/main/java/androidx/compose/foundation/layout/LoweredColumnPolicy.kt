// Adapter: columnMeasurePolicy in its lowered call shape (explicit composer), for lowered code that calls it by
// its real name; it runs through the Java bridge A.n_2.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
    A.n_2.a(arrangement, alignment, composer)
