package services

/** Tracks the user's session: one of the app services of SetupLambda kind 5, a single shared by everything that resolves it. */
class SessionTracker
