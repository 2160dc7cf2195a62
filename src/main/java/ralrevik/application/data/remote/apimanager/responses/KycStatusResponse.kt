package ralrevik.application.data.remote.apimanager.responses

import com.google.gson.annotations.SerializedName

/** The user's KYC state as the API returns it (cached as JSON by KycStatusUtils). */
data class KycStatusResponse(
    @SerializedName("verificationStatus")
    val verificationStatus: Int = 0,
    @SerializedName("totalPoints")
    val totalPoints: Int = 0,
    @SerializedName("documentDetails")
    val documentDetails: List<DocumentDetail> = emptyList(),
    @SerializedName("declaration")
    val declaration: Any? = null,
    /** Whether the user has started the in-house KYC (KycActivity then opens on its welcome page). */
    @SerializedName("isKYCInitiated")
    val isKYCInitiated: Boolean = false,
    /** Why the verification was rejected, when it was. */
    @SerializedName("rejectReason")
    val rejectReason: String? = null,
    /** Which KYC flow the server asks for (HvFlowRequest's name), when it says. */
    @SerializedName("flow")
    val flow: String? = null,
    /** Whether the user's PAN is on record. */
    @SerializedName("hasPan")
    val hasPan: Boolean? = null,
)
