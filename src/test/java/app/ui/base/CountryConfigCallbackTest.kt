/*
 * Checks how CountryConfigCallback turns each kind of reply into view calls. A recording Screen
 * appends one tag per method, and an anonymous CountryConfigViewModel gets that screen as
 * navigator. run feeds one reply or one error to a new callback built for +91 India and returns
 * the tags, so each assertion pins both which methods fire and in what order.
 */
package app.ui.base

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrevik.application.data.models.country.CountryConfigResponse
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse

@RunWith(RobolectricTestRunner::class)
class CountryConfigCallbackTest {
    /**
     * Records each view call as a tag, keeping only the arguments the assertions compare: alert
     * text, loaded code and name, and the called flag.
     */
    private class Screen : CountryConfigView {
        val calls = mutableListOf<String>()
        override fun showToast(message: String) { calls += "toast" }
        override fun hideProgress() { calls += "hide" }
        override fun showProgress() { calls += "show" }
        override fun onRegistrationDisabled() { calls += "disabled" }
        override fun onRegistrationEnabled() { calls += "enabled" }
        override fun showAlert(s: String) { calls += "alert:$s" }
        override fun onError(error: String) { calls += "error" }
        override fun onCountryConfigLoaded(countryCode: String, countryName: String, data: CountryConfigResponse) {
            calls += "loaded:$countryCode:$countryName"
        }
        override fun setCountryConfigCalled(status: Boolean) { calls += "called:$status" }
        override fun showMessage(message: String) { calls += "message" }
        override fun showNoNetwork() { calls += "offline" }
    }

    private fun run(response: NewApiServerResponse<*>?, error: Throwable? = null): List<String> {
        val screen = Screen()
        // The view model is abstract, so an empty anonymous subclass is made. setNavigator must
        // run before the callback, or its calls would reach no screen.
        val model = object : CountryConfigViewModel<Screen>() {}.apply { setNavigator(screen) }
        val callback = CountryConfigCallback(model, "+91", "India")
        // With an error the reply is ignored, so run(null, error) is allowed; without one the
        // reply must be non-null.
        if (error != null) callback.onError(error) else callback.onSuccess(response!!)
        return screen.calls
    }

    /**
     * Builds the response through Gson so that only countryDetail.allowsRegistration is set.
     */
    private fun config(allows: Boolean) =
        Gson().fromJson("""{"countryDetail":{"allowsRegistration":$allows}}""", CountryConfigResponse::class.java)

    @Test
    fun eachReplyReachesTheScreenAsTheCallbackRules() {
        assertEquals(listOf("loaded:+91:India", "enabled"), run(NewApiServerResponse(ApiStatus.Success.value, "", config(true))))
        assertEquals(listOf("loaded:+91:India", "disabled"), run(NewApiServerResponse(ApiStatus.Success.value, "", config(false))))
        // An InvalidCountry code disables registration and clears the called flag without loading
        // anything.
        assertEquals(listOf("disabled", "called:false"), run(NewApiServerResponse(ResponseCode.InvalidCountry.value, "x", null)))
        // A success status with a null body clears the flag and shows the reply's message as an
        // alert.
        assertEquals(listOf("called:false", "alert:Try later"), run(NewApiServerResponse(ApiStatus.Success.value, "Try later", null)))
        // A thrown error reaches no view method.
        assertEquals(emptyList<String>(), run(null, IllegalStateException("offline")))
    }
}
