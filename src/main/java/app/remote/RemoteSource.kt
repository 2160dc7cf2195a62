package app.remote

/** The remote source, as app.di4.FocusCallbackLambda's Koin modules declare it (no first-commit code calls a member). */
class RemoteSource
