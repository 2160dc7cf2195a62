package app.store

/** The local store, as app.di4.FocusCallbackLambda's Koin modules declare it (no first-commit code calls a member). */
class LocalStore
