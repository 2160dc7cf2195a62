/*
 * Receives the country-config response and routes its outcome to the view model's navigator. On a
 * success status with data, the navigator gets the config and then a registration hook chosen from
 * the country detail. An invalid-country status disables registration and clears the fetched flag,
 * and any other outcome clears the flag and shows statusDescription. Errors are only logged. Each
 * navigator call is skipped when getNavigator returns null.
 */
package app.ui.base

import logging.ErrorLogger

import ralrevik.application.data.models.country.CountryConfigResponse
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import io.reactivex.observers.DisposableSingleObserver

class CountryConfigCallback(
    val viewModel: CountryConfigViewModel<*>, val countryCode: String, val countryName: String
) : DisposableSingleObserver<NewApiServerResponse<*>>() {

    /**
     * Both handlers hide progress only when this is true, and it is declared false.
     */
    val hideProgressOnResult = false

    /**
     * The navigator is not told of the failure, and isCountryConfigCalled keeps its previous
     * value.
     */
    override fun onError(ex: Throwable) {
        if (hideProgressOnResult) {
            viewModel.getNavigator()?.hideProgress()
        }

        ErrorLogger.logError("g", "defaultTxSwitchState", ex)
    }

    override fun onSuccess(response: NewApiServerResponse<*>) {
        if (hideProgressOnResult) {
            viewModel.getNavigator()?.hideProgress()
        }

        val status = response.statusCode
        // A success status with null data falls to the final else, which clears the flag and
        // alerts statusDescription.
        if (status == ApiStatus.Success.value && response.data != null) {
            viewModel.getNavigator()?.onCountryConfigLoaded(
                countryCode, countryName, response.data as CountryConfigResponse
            )

            // isAllowsRegistration chooses which registration hook runs after the config is
            // stored.
            if ((response.data as CountryConfigResponse).countryDetail.isAllowsRegistration) {
                viewModel.getNavigator()?.onRegistrationEnabled()
            } else {
                viewModel.getNavigator()?.onRegistrationDisabled()
            }
        } else if (status == ResponseCode.InvalidCountry.value) {
            viewModel.getNavigator()?.onRegistrationDisabled()
            viewModel.getNavigator()?.setCountryConfigCalled(false)
        } else {
            viewModel.getNavigator()?.setCountryConfigCalled(false)
            viewModel.getNavigator()?.showAlert(response.statusDescription)
        }
    }
}
