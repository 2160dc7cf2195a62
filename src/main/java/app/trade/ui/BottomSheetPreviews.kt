/*
 * Holds a column-scoped composable lambda that renders the sheet content with loading turned off.
 */
package app.trade.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.sheet.SheetContent

object BottomSheetPreviews {
    val bottomSheetContent: @Composable ColumnScope.() -> Unit = {
        SheetContent(isLoading = false)
    }
}
