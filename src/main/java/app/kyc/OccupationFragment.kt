package app.kyc

import androidx.fragment.app.Fragment
import app.kyc.occupation.KycStatusListener

/**
 * A KYC step fragment whose document choice is reported to the screen hosting it
 * ([mDocumentSelectionHandler]: the parent fragment, or else the activity).
 */
open class OccupationFragment : Fragment() {

    /** The host that is told how the KYC step went; a host that is not a KycStatusListener throws. */
    val mDocumentSelectionHandler: KycStatusListener
        get() = parentFragment as? KycStatusListener ?: requireActivity() as KycStatusListener
}
