package dto

import com.google.gson.JsonObject

/** The user's status as `GET api/v1/user/details` returns it: who they are, whether the account is enabled, their KYC status. */
data class UserStatusDto(
    val userId: String?,
    val phone: String?,
    val name: String?,
    val email: String?,
    val enabled: Boolean?,
    val kycStatus: JsonObject?,
)
