package connections

/** The screen that connects or disconnects the Tax Node service (its connect and disconnect sheets). */
typealias ConnectionScreenState = app.ui.actions.BeldeNorScreenState
