// Adapter: the shrunk name F0.y_2 of Compose's TextRange, whose static a is its equality.
package F0

import androidx.compose.ui.text.TextRange

object y_2 {
    @JvmStatic
    fun a(first: TextRange, second: TextRange): Boolean = first == second
}
