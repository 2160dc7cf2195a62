// Adapter: the shrunk name of Compose's Modifier companion, reached as Modifier.a_2,
// whose b is the empty Modifier (callers import androidx.compose.ui.a_2).
package androidx.compose.ui

val Modifier.Companion.a_2: ModifierCompanion get() = ModifierCompanion

object ModifierCompanion {
    @JvmField
    val b: Modifier = Modifier
}
