package kyc

import java.io.Serializable

/** A KYC document type of the user's country: what it is called and how many images (sides) it needs. */
data class KycDocument(
    val documentMasterId: Int,
    val docEnum: String,
    val docDisplayName: String,
    val docDescription: String?,
    val imageCount: Int
) : Serializable
