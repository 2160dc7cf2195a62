/*
 * Holds every argument of one OtpScreen call so that the same call can be repeated later by a
 * two-argument function taking a Composer and an Int.
 */
package app.auth.ui

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs OtpScreen with its original arguments when its scope is recomposed
class OtpScreenLambda(
    val mobileNo: String,
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val isVisible: Boolean,
    val isError: Boolean,
    val onResend: () -> Unit,
    val onBackClick: () -> Unit,
    val onDone: (String) -> Unit,
    val showKeyboard: Boolean,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int
): Function2<Composer, Int, Unit> {

    /**
     * The Int argument is never read; only the composer given here is forwarded.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Arguments must follow OtpScreen's parameter order, with composer after modifier; changed
        // gets its lowest bit set before updateChangedFlags, and defaults passes through
        // untouched.
        OtpScreen(
            mobileNo,
            isEnabled,
            isLoading,
            isVisible,
            isError,
            onResend,
            onBackClick,
            onDone,
            showKeyboard,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
