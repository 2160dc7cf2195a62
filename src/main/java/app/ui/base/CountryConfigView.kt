/*
 * Callbacks a screen provides for country-config loading: progress, alerts, toasts, registration
 * state and storing the loaded configuration.
 */
package app.ui.base

import ralrevik.application.data.models.country.CountryConfigResponse

interface CountryConfigView {
    fun showToast(message: String)
    fun hideProgress()
    fun showProgress()
    fun onRegistrationDisabled()
    fun onRegistrationEnabled()
    fun showAlert(s: String)
    fun onError(error: String)
    fun onCountryConfigLoaded(
        countryCode: String, countryName: String, data: CountryConfigResponse
    )

    fun setCountryConfigCalled(status: Boolean)
    fun showMessage(message: String)
    fun showNoNetwork()
}
