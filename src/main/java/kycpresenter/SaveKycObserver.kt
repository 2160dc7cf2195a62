package kycpresenter

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import io.reactivex.observers.DisposableSingleObserver
import ralrevik.application.utils.Utils

/**
 * Receives the reply to a saved KYC step (kycapi.SaveKycAmlRequest): on success the attached
 * page closes the step ([KycView.closeKyc]); on failure the spinner goes and the error shows.
 */
class SaveKycObserver(private val presenter: KycPresenter<*>) : DisposableSingleObserver<JsonObject>() {

    override fun onSuccess(reply: JsonObject) {
        val view = presenter.mvpView
        if (view != null) view.closeKyc() else presenter.setLoading(false)
    }

    override fun onError(error: Throwable) {
        presenter.setLoading(false)
        Utils.showToast((presenter.mvpView as? Fragment)?.activity, error.message ?: "Request failed")
    }
}
