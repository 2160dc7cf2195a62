package app.tasks

/** The price callback reset, as app.di4.FocusCallbackLambda's Koin modules declare it (no first-commit code calls a member). */
class PriceCallbackReset
