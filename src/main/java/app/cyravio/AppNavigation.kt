package app.cyravio

/** The packs screens' navigation, as the listing's restart lambda names it. */
typealias AppNavigation = app.settings.navigation.AppNavigation
