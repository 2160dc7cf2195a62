package palette

import androidx.compose.ui.graphics.Color

/** Fixed colours of the text field: the cursor. */
object AppColors {
    val cursor: Color = Color(0xFF3D63F5)
}
