package usecase

import android.content.Context
import app.core.Outcome
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kyc.KycApi
import kyc.KycData
import kyc.KycViewModel.Companion.toKycData

/**
 * Loads the user's KYC for the KYC detail screen: the KYC status of the user details call
 * (through [KycApi], which also caches it for KycStatusUtils), as the [KycData] the screen shows.
 */
class KycDetailUseCase(private val context: Context) {

    /** Emits Loading first when [showLoader], then the loaded KYC or the failure's message. Blocking: collect it off the main thread. */
    fun getKycDetail(showLoader: Boolean): Flow<Outcome<Nothing, KycData>> = flow {
        if (showLoader) emit(Outcome.Loading)
        val status = try {
            KycApi.get(context, "api/v1/user/details").getAsJsonObject("kycStatus") ?: JsonObject()
        } catch (e: KycApi.KycApiException) {
            emit(Outcome.Failure(e.message ?: "Request failed"))
            return@flow
        }
        KycApi.saveKycStatus(status)
        emit(Outcome.Success(status.toKycData()))
    }
}
