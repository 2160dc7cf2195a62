package app.futures.data

/** The futures repository, as app.di4.FocusCallbackLambda's Koin modules declare it (no first-commit code calls a member). */
class FuturesRepositoryImpl : FuturesRepository
