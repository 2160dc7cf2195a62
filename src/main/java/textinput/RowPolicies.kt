package textinput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** The opening of a lowered Row: its group ([rowKey]), its measure policy, then its layout group ([layoutKey]). */
object RowPolicies {
    fun startRow(
        composer: Composer, rowKey: Int, arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical,
        layoutComposer: Composer, layoutKey: Int,
    ): MeasurePolicy {
        composer.startReplaceableGroup(rowKey)
        val policy = A.m0_2.a(arrangement, alignment, composer)
        layoutComposer.startReplaceableGroup(layoutKey)
        return policy
    }
}
