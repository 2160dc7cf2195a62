package kyc

/** The kind of an item of the KYC screen's list of owed steps. */
enum class KycItemType {
    Consent,
    Declaration,
}
