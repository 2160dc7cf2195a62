package kycsteps

import kyc.KycItemType

/** One step of the KYC screen's list: its [key] and the kind of item it shows ([type]). */
data class KycStep(val key: KycStepKey, val type: KycItemType)
