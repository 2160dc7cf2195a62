// Adapter: L.c_2.a and L.d_2.a, material icons' outlined ExpandLess and ExpandMore under their shrunk names.
package L

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.ExpandLess
}

object d_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Outlined.ExpandMore
}
