// Stand-in for the KYC vendor SDK's internal configuration (not rebuilt here): only the members the app calls.
package co.belrabex.hypersnapsdk.helpers

import co.belrabex.hypersnapsdk.service.errortracking.ErrorMonitoringService

class SDKInternalConfig private constructor() {
    private val errorMonitoringService = ErrorMonitoringService()

    /** The SDK's error service (one per configuration). */
    fun getErrorMonitoringService(): ErrorMonitoringService = errorMonitoringService

    companion object {
        private val instance = SDKInternalConfig()

        @JvmStatic
        fun getInstance(): SDKInternalConfig = instance
    }
}
