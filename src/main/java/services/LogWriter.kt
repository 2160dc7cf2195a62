package services

/** The app's log output: one of the app services of SetupLambda kind 5, a single shared by everything that resolves it. */
class LogWriter
