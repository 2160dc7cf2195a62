package ralrevik.application.ui.kyc.kycGlobal

/** One tab of the KYC screen and the status code of its step (a KycVerificationStatus value). */
class KycTabModel(@JvmField var status: Int)
