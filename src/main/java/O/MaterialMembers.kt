// Adapter: shrunk members of material3's Typography and Shapes (a file that reads them imports O.*): the text
// styles and shapes in their declared order, a = displayLarge ... o = labelSmall, a = extraSmall, b = small.
package O

import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.text.TextStyle

val Typography.i: TextStyle get() = titleSmall
val Typography.k: TextStyle get() = bodyMedium
val Typography.m: TextStyle get() = labelLarge
val Typography.o: TextStyle get() = labelSmall
val Shapes.a: CornerBasedShape get() = extraSmall
val Shapes.b: CornerBasedShape get() = small
