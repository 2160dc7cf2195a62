package app.kyc

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import ralrevik.application.utils.Utils
import app.kyc.occupation.KycStatusListener

/**
 * A KYC step fragment whose document choice is reported to the screen hosting it
 * ([mDocumentSelectionHandler]: the parent fragment, or else the activity).
 */
open class OccupationFragment : Fragment() {

    /** The step's requests, disposed with the view. */
    val compositeDisposable = CompositeDisposable()

    /** The occupations' reply; null until it arrives. */
    var occupations: Any? = null

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /** Keeps the occupations' reply, or shows why the request failed. */
    class OccupationObserver(private val fragment: OccupationFragment) : DisposableSingleObserver<Any>() {
        override fun onSuccess(reply: Any) {
            fragment.occupations = reply
        }

        override fun onError(e: Throwable) {
            Utils.showMessage(fragment.activity, e.message)
        }
    }

    /** The host that is told how the KYC step went; a host that is not a KycStatusListener throws. */
    val mDocumentSelectionHandler: KycStatusListener
        get() = parentFragment as? KycStatusListener ?: requireActivity() as KycStatusListener
}
