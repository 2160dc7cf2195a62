// Adapter: a lazy item's fillParentMaxSize() under its shrunk name (the item fills the list's viewport).
package B

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

object b_2 {
    fun a(scope: LazyItemScope): Modifier = with(scope) { Modifier.fillParentMaxSize() }
}
