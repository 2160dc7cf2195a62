package app.referrer

/** The in-app referrer provider, as app.di4.FocusCallbackLambda's Koin modules declare it (no first-commit code calls a member). */
class InAppRefererProvider
