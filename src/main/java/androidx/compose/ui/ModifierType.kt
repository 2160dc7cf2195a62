// Adapter: the shrunk name androidx.compose.ui.e_2 of Compose's Modifier, and its companion reached as e_2.a_2,
// whose b is the empty Modifier (callers import androidx.compose.ui.a_2).
package androidx.compose.ui

typealias e_2 = Modifier

val Modifier.Companion.a_2: ModifierCompanion get() = ModifierCompanion

object ModifierCompanion {
    @JvmField
    val b: Modifier = Modifier
}
