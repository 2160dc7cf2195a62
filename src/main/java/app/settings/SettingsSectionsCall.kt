package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn

/**
 * The app settings section ([SecuritySection]) in its lowered call shape, as restart lambdas call it by
 * its file's name. Bit 3 of [default] leaves [modifier] at its default.
 */
@Suppress("UNUSED_PARAMETER")
fun SettingsSections(
    onNotificationClick: () -> Unit,
    onSecurityClick: () -> Unit,
    onAppearanceClick: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.composeOn {
    SecuritySection(onNotificationClick, onSecurityClick, onAppearanceClick, if (default and 8 != 0) Modifier else modifier ?: Modifier)
}
