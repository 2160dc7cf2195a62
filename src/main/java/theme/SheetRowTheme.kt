package theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

/** The ripple that a sheet's rows show when pressed: a light grey wash, whatever the text colour. */
@OptIn(ExperimentalMaterial3Api::class)
val SheetRowTheme = RippleConfiguration(color = Color(0xFF9E9E9E))
