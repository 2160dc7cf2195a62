package app.kyc

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn

/** [KycToolbar] in its lowered call shape (UiLambdaWrapper selector 2): bit 3 of [default] means no modifier, bit 4 or a null [action] the support action. */
@JvmName("KycToolbarLowered")
fun KycToolbar(
    title: String, onBackNav: () -> Unit, onActionButtonClick: () -> Unit, modifier: Modifier, action: SupportAction?,
    composer: Composer, changed: Int, default: Int,
) = composer.composeOn {
    val m = if (default and 8 != 0) Modifier else modifier
    KycToolbar(title, onBackNav, onActionButtonClick, m, if (default and 16 != 0 || action == null) SupportAction.Support else action)
}
