/*
 * Serializable user-profile request whose primary constructor is private, so callers must build it
 * through the secondary constructor, which takes kycLevel first and fills in status itself.
 */
package future.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * mobileNumber is serialized under the key phone, and the secondary constructor passes its
 * arguments into the primary field order.
 */
@Serializable
@SerialName("com.example.core.feature.future.network.request.FUserRequest")
data class FUserRequest private constructor(
    val firstName : String,
    val lastName : String,
    val email : String,
    val kycLevel : Int,
    val countryCode : String,
    @SerialName("phone")
    val mobileNumber : String,
    val status : String? = null,
    val accountId : String,
) {
    // New requests are always sent with an active status
    constructor(
        kycLevel : Int,
        firstName : String,
        lastName : String,
        email : String,
        countryCode : String,
        mobileNumber : String,
        accountId : String,
    ) : this(firstName, lastName, email, kycLevel, countryCode, mobileNumber, "ACTIVE", accountId)
}
