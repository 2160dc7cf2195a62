package services

/** The app's badges: one of the app services of SetupLambda kind 5, a single shared by everything that resolves it. */
class BadgeManager
