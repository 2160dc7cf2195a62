package A

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The shrunk foundation BoxKt's `a` as Kotlin calls it: an empty Box taking [modifier]'s size and drawing (A.g_2 holds its Java side). */
object BoxLayout {
    @Composable
    fun a(modifier: Modifier) = Box(modifier)
}
