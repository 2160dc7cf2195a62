package app.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.ui.icons.CardIcon

/**
 * [GradientBanner] in its lowered call shape: bits 2, 3 and 4 of [default] leave the modifier,
 * the icon and the icon's click at their defaults.
 */
@Suppress("UNUSED_PARAMETER")
@JvmName("GradientBannerLowered")
fun GradientBanner(
    title: String,
    type: AlertType,
    modifier: Modifier?,
    icon: CardIcon?,
    onClickIcon: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val m = if (default and 4 != 0) Modifier else modifier ?: Modifier
    composer.composeOn {
        GradientBanner(title, type, m, if (default and 8 != 0) null else icon, if (default and 16 != 0) null else onClickIcon)
    }
}
