package app.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A divider line whose size and colour come from [modifier]. */
@Composable
fun ZDivider(modifier: Modifier = Modifier) = Box(modifier)
