package services

/** Provides the app's theme: one of the app services of SetupLambda kind 5, a single shared by everything that resolves it. */
class ThemeProvider
