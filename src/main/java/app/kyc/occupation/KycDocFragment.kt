package app.kyc.occupation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.kyc.OccupationFragment
import kyc.DocumentUploadFragment
import ralrevik.application.data.models.country.CountryKYC
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import ralrevik.application.data.managers.KycStatusUtils
import ralrevik.application.data.remote.apimanager.KycVerificationStatus
import ralrevik.application.data.remote.apimanager.responses.DocumentDetail
import ralrevik.application.ui.kyc.kycGlobal.KycTabModel

/**
 * One document step of the KYC tabs ([mDocType]: "IDdocument", "AddressProof", ...): lists the
 * user's uploaded documents of that type with their status, from the cached KYC status
 * (KycStatusUtils). [mKycDetailList] holds the listed documents and [mTabList] the steps of the
 * KycTabFragment it sits in. Until the step is verified, "Upload document" opens the document
 * choice (OccupationFragment, which reports here) and the chosen document's upload
 * (DocumentUploadFragment, on KycActivity).
 */
class KycDocFragment : Fragment(), KycStatusListener {

    @JvmField
    var mDocType: String? = null

    @JvmField
    var mKycDetailList: MutableList<DocumentDetail>? = null

    @JvmField
    var mTabList: List<KycTabModel>? = null

    private var listView: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDocType = arguments?.getString(ARG_DOC_TYPE)
        mKycDetailList = documentsOf(mDocType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(list)
        root.addView(FrameLayout(inflater.context).apply { id = CHOICE_CONTAINER })
        listView = list
        render()
        return root
    }

    /** Opens the choice of the document to upload for this step. */
    fun chooseDocument() {
        childFragmentManager.beginTransaction().replace(CHOICE_CONTAINER, OccupationFragment.newInstance(mDocType)).commit()
    }

    private fun closeChoice() {
        childFragmentManager.findFragmentById(CHOICE_CONTAINER)?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    /** The document picked: its upload opens on the KYC screen. */
    override fun onKycLoaded(kyc: CountryKYC) {
        val choice = childFragmentManager.findFragmentById(CHOICE_CONTAINER) as? OccupationFragment ?: return
        val document = choice.documents.firstOrNull { it.docDisplayName == kyc.docDisplayName } ?: return
        closeChoice()
        (activity as? KycActivity)?.replaceFragment(DocumentUploadFragment.newInstance(document), "DocumentUploadFragment", true)
    }

    /** The choice was cancelled. */
    override fun onKycFailed() = closeChoice()

    override fun onKycUpdated(kyc: CountryKYC) = refreshDocuments()

    override fun onDestroyView() {
        listView = null
        super.onDestroyView()
    }

    /** Reads this type's documents again from the KYC status and shows them. */
    fun refreshDocuments() {
        val list = mKycDetailList ?: ArrayList<DocumentDetail>().also { mKycDetailList = it }
        list.clear()
        list.addAll(documentsOf(mDocType))
        render()
    }

    private fun render() {
        val view = listView ?: return
        view.removeAllViews()
        val documents = mKycDetailList.orEmpty()
        if (documents.isEmpty()) {
            view.addView(TextView(view.context).apply { text = "No ${mDocType ?: "document"} uploaded yet." })
        }
        documents.forEach { document ->
            view.addView(TextView(view.context).apply {
                text = "${document.documentType}: ${statusName(document.docStatus)}"
                textSize = 16f
                setPadding(0, 12, 0, 12)
            })
        }
        if (mDocType != KycTabFragment.STEPS[0].second && KycStatusUtils.getDocumentStatus(mDocType) != KycVerificationStatus.Verified.value) {
            view.addView(Button(view.context).apply {
                text = "Upload document"
                setOnClickListener { chooseDocument() }
            })
        }
    }

    companion object {
        const val ARG_DOC_TYPE = "docType"

        private val CHOICE_CONTAINER = View.generateViewId()

        /** The page of the KYC tabs shown last. */
        @JvmField
        var POSITION = 0

        @JvmStatic
        fun newInstance(docType: String, tabs: List<KycTabModel>?) = KycDocFragment().apply {
            arguments = Bundle().apply { putString(ARG_DOC_TYPE, docType) }
            mTabList = tabs
        }

        /** The cached KYC status's documents of [docType] (case-insensitive), in order. */
        @JvmStatic
        fun documentsOf(docType: String?): MutableList<DocumentDetail> =
            KycStatusUtils.getKycStatus()?.documentDetails.orEmpty()
                .filter { docType != null && it.documentType.equals(docType, ignoreCase = true) }
                .toMutableList()

        @JvmStatic
        fun statusName(code: Int): String =
            KycVerificationStatus.entries.firstOrNull { it.value == code }?.name ?: "Not submitted"
    }
}
