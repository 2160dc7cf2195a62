@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.bottomsheet

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

// ─── Row: weighted modifier applied through Modifier.conditional ──────────────
internal class WeightModifierLambda(
    private val kind: Int      // every kind applies weight(1f, fill = true)
) : Function1<Modifier, Modifier> {
    /**
     * The weight only takes effect when the resulting modifier ends up on a direct child of a Row.
     */
    override fun invoke(mod: Modifier): Modifier {
        return with(RowScopeInstance) { mod.weight(1f, fill = true) }
    }
}
