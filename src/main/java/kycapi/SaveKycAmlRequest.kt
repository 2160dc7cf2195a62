package kycapi

import com.google.gson.JsonObject
import kyc.KycApi
import prefs.PreferenceStore
import java.util.concurrent.Callable

/**
 * Saves the KYC declaration (occupation and source of funds): POST api/v1/kyc/aml. Its reply's
 * KYC status is kept for KycStatusUtils and returned. Blocking: run it on the io scheduler.
 */
class SaveKycAmlRequest(private val occupationId: Int, private val fundsSourceId: Int) : Callable<JsonObject> {

    override fun call(): JsonObject {
        val app = PreferenceStore.currentApplication()
            ?: throw IllegalStateException("The KYC declaration is sent before the application has started")
        val body = JsonObject().apply {
            addProperty("occupationId", occupationId)
            addProperty("fundsSourceId", fundsSourceId)
        }
        val data = KycApi.post(app, "api/v1/kyc/aml", body)
        val status = data.getAsJsonObject("kycStatus") ?: data
        KycApi.saveKycStatus(status)
        return status
    }
}
