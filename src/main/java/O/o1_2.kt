// Adapter: material3's ShapesKt under its shrunk name; a_5 is its LocalShapes (internal in the library),
// read here through MaterialTheme.shapes, which returns LocalShapes.current.
package O

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object o1_2 {
    object a_5 {
        val current: Shapes
            @Composable
            @ReadOnlyComposable
            get() = MaterialTheme.shapes
    }
}
