// Adapter: NavOptionsBuilder.popUpTo with a merged lambda (shape (Any?) -> Any?) as its PopUpToBuilder block,
// the call shape NavActionHandler (app.di.ModuleConfigurator(11)) and SettingsNavigator (di.module.ModuleConfigurator(15)) use.
package app.brivavio.nav

import androidx.navigation.NavOptionsBuilder

/** Pops up to destination [id]; [popUpToBuilder] sets the PopUpToBuilder's options (e.g. inclusive). */
fun NavOptionsBuilder.popUpTo(id: Int, popUpToBuilder: (Any?) -> Any?) = popUpTo(id) { popUpToBuilder(this) }
