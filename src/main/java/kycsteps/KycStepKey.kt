package kycsteps

/** The KYC steps a user may still owe: the consents and the PEP declaration. */
enum class KycStepKey {
    Consent,
    Declaration,
}
