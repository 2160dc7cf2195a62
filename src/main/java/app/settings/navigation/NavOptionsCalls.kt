package app.settings.navigation

import androidx.navigation.NavOptionsBuilder

/** popUpTo with a merged lambda as its PopUpToBuilder block (SettingsNavigator's call). */
internal fun NavOptionsBuilder.popUpTo(id: Int, popUpToBuilder: (Any?) -> Any?) = popUpTo(id) { popUpToBuilder(this) }
