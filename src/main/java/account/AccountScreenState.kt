package account

/** The account home's screen state. */
typealias AccountScreenState = app.profile.account.AccountScreenState
