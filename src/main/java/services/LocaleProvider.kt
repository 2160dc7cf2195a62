package services

/** Provides the app's locale: one of the app services of SetupLambda kind 5, a single shared by everything that resolves it. */
class LocaleProvider
