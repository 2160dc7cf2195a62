/*
 * Provides a shared bottom-sheet body that shows LoadingContent with fullScreen set to false.
 */
package app.kyc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.loading.LoadingContent

internal object SheetComposables {
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        LoadingContent(fullScreen = false)
    }
}
