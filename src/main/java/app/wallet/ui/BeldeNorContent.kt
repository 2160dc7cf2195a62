package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn

/** [WalletToolbar] in its lowered call shape (composer, changed flags, default mask: bit 5 is the modifier). */
object BeldeNorContent {
    fun Content(
        showCloseIcon: Boolean,
        showBackIcon: Boolean,
        onWalletClick: () -> Unit,
        onMenuPress: () -> Unit,
        onCoachMarksClick: () -> Unit,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val resolved = if (default and 32 != 0) Modifier else modifier
        composer.composeOn { WalletToolbar(showCloseIcon, showBackIcon, onWalletClick, onMenuPress, onCoachMarksClick, resolved) }
    }
}
