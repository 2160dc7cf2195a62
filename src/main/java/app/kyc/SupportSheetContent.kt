package app.kyc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Bottom sheet body showing [message] with a button that calls [onDone]. */
fun SupportSheetContent(
    message: String,
    onDone: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    showMessageDialog(
        message = message,
        onDone = onDone,
    )
}
