package ralrevik.application.data.remote.apimanager.responses

import com.google.gson.annotations.SerializedName

/** One uploaded KYC document: its type ("IDdocument", "AddressProof", ...) and its status code. */
data class DocumentDetail(
    @SerializedName("documentType")
    val documentType: String? = null,
    @SerializedName("docStatus")
    val docStatus: Int = 0,
)
