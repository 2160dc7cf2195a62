package graph

import kyc.HvFlowRequest
import ralrevik.application.data.managers.KycStatusUtils
import ralrevik.application.data.remote.apimanager.KycVerificationStatus

/**
 * The signed-in user's profile as far as starting KYC needs it, read from the KYC status the
 * server last returned (KycStatusUtils' cache): null before any was loaded.
 */
class ProfileRepository {

    /** The KYC status as KycMainActivity's "status" extra codes it ([statusCode]). */
    class KycProfileStatus(val statusCode: Int?)

    class Profile(val kycStatus: KycProfileStatus?, val hvFlowRequest: HvFlowRequest?, val hasPan: Boolean?)

    fun getProfile(): Profile? {
        val status = KycStatusUtils.getKycStatus() ?: return null
        // KycMainActivity's codes: 1 rejected, 2 pending, 3 started and unfinished, 0 otherwise.
        val code = when (status.verificationStatus) {
            KycVerificationStatus.Rejected.value -> 1
            KycVerificationStatus.InProcess.value -> 2
            KycVerificationStatus.UnVerified.value -> if (status.isKYCInitiated) 3 else 0
            else -> 0
        }
        return Profile(KycProfileStatus(code), status.flow?.let(HvFlowRequest::from), status.hasPan)
    }
}
