// Adapter: rowMeasurePolicy and rememberBoxMeasurePolicy in their lowered call shape (explicit composer), for
// lowered code that calls them by their real names; they run through the Java bridges A.m0_2 and A.g_2.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
    A.m0_2.a(arrangement, alignment, composer)

fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
    A.g_2.c(alignment, propagateMinConstraints, composer)
