package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.ButtonSize
import app.ui.bottomsheet.TextButton

/**
 * A sheet's main button ([text], runs [onClick] when [enabled]). [isCurrency] and [isWeighted] say where it sits
 * (an amount form; the only button of its row, which it then fills).
 */
@Composable
fun actionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big,
    enabled: Boolean = true,
    isCurrency: Boolean = false,
    isWeighted: Boolean = false,
) = ActionButton(title = text, onClick = onClick, modifier = modifier, size = size, enabled = enabled, fillWidth = isWeighted || isCurrency)

/** A sheet's secondary text button ([text], runs [onClick]). */
@Composable
fun textButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big,
    isCurrency: Boolean = false,
) = TextButton(title = text, onClick = onClick, modifier = modifier, size = size, fillWidth = isCurrency)
