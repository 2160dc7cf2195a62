/*
 * Callbacks for a CountryKYC being loaded, failing to load, or updated.
 */
package app.kyc.occupation

import ralrevik.application.data.models.country.CountryKYC

interface KycStatusListener {
    fun onKycLoaded(kyc: CountryKYC)
    fun onKycFailed()
    fun onKycUpdated(kyc: CountryKYC)
}
