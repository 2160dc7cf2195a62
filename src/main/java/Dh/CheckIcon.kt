package Dh

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

/** The tick that marks a selected row. */
val CheckIcon: ImageVector get() = Icons.Filled.CheckCircle
