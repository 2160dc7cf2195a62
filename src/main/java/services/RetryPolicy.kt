package services

/** The policy for retrying failed work: one of the app services of SetupLambda kind 5, a single shared by everything that resolves it. */
class RetryPolicy
