/*
 * Stores every argument of one KycSheet call so that the same call can be replayed later through a
 * (Composer, Int) function. All captured values are fixed at construction.
 */
package app.profile.appearance

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.kyc.KycStatus

// Re-runs KycSheet with the captured arguments when its recompose scope restarts.
class KycSheetContentLambda(
    val kycStatus: KycStatus,
    val showLoading: Boolean,
    val flags: Int,
    val isCollapsed: Boolean,
    val kycSheetState: SheetState,
    val performNav: Function1<*, *>,
    val modifier: Modifier?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored. Each replay passes the stored changedFlags with its
        // lowest bit set through updateChangedFlags, and reuses the stored defaultFlags unchanged.
        KycSheet(
            kycStatus = kycStatus,
            showLoading = showLoading,
            flags = flags,
            isCollapsed = isCollapsed,
            kycSheetState = kycSheetState,
            performNav = performNav,
            modifier = modifier,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            defaultFlags = defaultFlags,
        )
    }
}
