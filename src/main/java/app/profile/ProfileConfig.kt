/*
 * Groups the currency holder, theme, connectivity and biometric flags for the profile screens.
 */
package app.profile

import core.CurrencyHolder
import theme.UiTheme

data class ProfileConfig(
    val userConfig: CurrencyHolder,
    val uiTheme: UiTheme,
    val isOnline: Boolean,
    val isBiometricEnabled: Boolean,
)
