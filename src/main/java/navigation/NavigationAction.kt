package navigation

/** The futures screens' navigation requests: the buy/sell screen names [app.brivavio.nav.NavEvent] so. */
typealias NavigationAction = app.brivavio.nav.NavEvent
