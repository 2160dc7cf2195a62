/*
 * Supplies a reusable text-button label: a fixed string in upper case, drawn in the theme's
 * primary colour with bold bodyMedium type.
 */
package app.kyc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import typography.bold
import app.theme.LocalColorTokens as LocalAppColors

internal object TextButtonComposables {
    /**
     * Kotlin's uppercase() is locale-invariant, so the label's casing does not follow the device
     * locale. The letter spacing is 0.8sp.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131951983).uppercase(),
            color = LocalAppColors.current.primary,
            style = MaterialTheme.typography.bodyMedium.copy(letterSpacing = 0.8.sp).bold(),
        )
    }
}
