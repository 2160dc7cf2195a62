// Adapter: the shrunk name Q0.h_2 of Compose's TextAlign, boxed from its Int.
package Q0

import androidx.compose.ui.text.style.TextAlign
import app.adapter.toValueOf

fun h_2(value: Int): TextAlign = value.toValueOf(*TextAlign.values().toTypedArray())
