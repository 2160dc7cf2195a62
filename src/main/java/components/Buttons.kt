package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.ui.bottomsheet.ActionButton

/** The design system's buttons in their lowered call shape. */
object Buttons {
    /**
     * The primary button titled [text]: [onClick] runs on a tap (a defaulted or null one leaves
     * the tap to the container around it), [enabled] unless bit 2 of [default] is set, [loading]
     * while bit 4 is clear and it is set.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun PrimaryButton(
        text: String, onClick: (() -> Unit)?, enabled: Boolean, loading: Boolean, fillWidth: Boolean, modifier: Modifier?,
        startIcon: Any?, endIcon: Any?, p9: Int, p10: Int, composer: Composer, changed: Int, default: Int,
    ) {
        composer.composeOn {
            ActionButton(
                title = text,
                onClick = onClick ?: {},
                modifier = if (default and 32 != 0) Modifier else modifier ?: Modifier,
                enabled = if (default and 4 != 0) true else enabled,
                fillWidth = if (default and 16 != 0) true else fillWidth,
                isLoading = default and 8 == 0 && loading,
            )
        }
    }
}
