package spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Padding of [all] dp on every side of a screen's content. */
fun ContentPadding(all: Int): PaddingValues = PaddingValues(all.dp)
