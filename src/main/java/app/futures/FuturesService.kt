package app.futures

/** The futures service, as app.di4.FocusCallbackLambda's Koin modules declare it (no first-commit code calls a member). */
class FuturesService
