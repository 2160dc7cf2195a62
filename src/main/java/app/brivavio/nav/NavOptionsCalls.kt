// Adapter: NavOptionsBuilder.popUpTo with a merged lambda (shape (Any?) -> Any?) as its PopUpToBuilder block,
// the call shape NavActionHandler uses with app.di.ModuleConfigurator(11).
package app.brivavio.nav

import androidx.navigation.NavOptionsBuilder

/** Pops up to destination [id]; [popUpToBuilder] sets the PopUpToBuilder's options (e.g. inclusive). */
internal fun NavOptionsBuilder.popUpTo(id: Int, popUpToBuilder: (Any?) -> Any?) = popUpTo(id) { popUpToBuilder(this) }
