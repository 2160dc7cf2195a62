package kycflow

/**
 * Where KycMainActivity opens the KYC flow: the user's verification [Details], the [Verified]
 * account, a pending or rejected verification to [Resume], or [Onboarding] for one not started.
 */
enum class KycStartState { Details, Verified, Resume, Onboarding }
