package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The percentage shortcuts under a quantity field; [selectedPercentage] is the selected share. */
@Composable
fun QuantityTextField(selectedPercentage: Int, modifier: Modifier = Modifier, onPercentage: (Int) -> Unit, enabled: Boolean = true) =
    PercentageSelector(selectedPercentage, onPercentage, modifier, enabled)
