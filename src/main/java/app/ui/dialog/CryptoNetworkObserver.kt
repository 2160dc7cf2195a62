/*
 * Handles a single network result for a DetailsDialog and closes that dialog on every outcome: a
 * success status closes it silently, any other status also shows the server's description as a
 * message, and an error is logged under a fixed tag.
 */
package app.ui.dialog

import logging.ErrorLogger

import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.utils.Utils
import io.reactivex.observers.DisposableSingleObserver

class CryptoNetworkObserver(val dialog: DetailsDialog) : DisposableSingleObserver<Any>() {

    override fun onSuccess(data: Any) {
        val value = data as NewApiServerResponse<*>
        if (value.statusCode == ApiStatus.Success.value) {
          dialog.dismiss()
        } else {
            dialog.dismiss()
            Utils.showMessage(
                    value.statusDescription, true, dialog.getContext()
            )
        }
    }

    override fun onError(error: Throwable) {
        dialog.dismiss()
        ErrorLogger.log("CryptoNetworkDialog",error.message)
    }
}
