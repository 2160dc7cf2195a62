package ralrevik.application.data.remote.apimanager

/**
 * A KYC status as the API sends it ([value]); [string] is its name, also the push topic of users in
 * that status.
 */
enum class KycVerificationStatus(val value: Int) {
    UnVerified(1),
    InProcess(2),
    Verified(3),
    Rejected(4);

    val string: String
        get() = name
}
