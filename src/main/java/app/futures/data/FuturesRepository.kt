package app.futures.data

/** The futures repository type, as app.di4.FocusCallbackLambda's Koin modules declare it (no first-commit code calls a member). */
interface FuturesRepository
