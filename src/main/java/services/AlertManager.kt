package services

/** The app's alerts: one of the app services of SetupLambda kind 5, a single shared by everything that resolves it. */
class AlertManager
