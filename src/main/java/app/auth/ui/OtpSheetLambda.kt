/*
 * Holds every argument of one OtpBottomSheet call, including its SheetState, so a two-argument
 * function taking a Composer and an Int can repeat the call with the same values.
 */
package app.auth.ui

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.material3.SheetState

// Re-runs OtpBottomSheet with its original arguments when its scope is recomposed
class OtpSheetLambda(
    val sheetState: SheetState,
    val mobileNo: String,
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val isVisible: Boolean,
    val isError: Boolean,
    val showKeyboard: Boolean,
    val onBackClick: () -> Unit,
    val onResend: () -> Unit,
    val onDone: (String) -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is never read; only the composer is passed on.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Order must match OtpBottomSheet's parameters, with composer after modifier; only changed
        // gets its lowest bit set before updateChangedFlags, changed1 goes through unaltered and
        // defaults is passed as is.
        OtpBottomSheet(
            sheetState,
            mobileNo,
            isEnabled,
            isLoading,
            isVisible,
            isError,
            showKeyboard,
            onBackClick,
            onResend,
            onDone,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
