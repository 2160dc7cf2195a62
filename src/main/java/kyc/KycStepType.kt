package kyc

/** The kind of a KYC step, as the KYC screen's proceed step names it. */
typealias KycStepType = KycItemType
