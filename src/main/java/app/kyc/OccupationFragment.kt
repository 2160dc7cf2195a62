package app.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonElement
import common.InfoCard
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import kyc.KycDocument
import ralrevik.application.data.models.country.CountryKYC
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.utils.Utils
import app.kyc.occupation.CountryListBottomSheet
import app.kyc.occupation.CountrySelectionListener
import app.kyc.occupation.KycStatusListener

/**
 * The KYC step that picks the document to upload for one step ([ARG_DOC_TYPE]: "IDdocument",
 * "AddressProof"): it loads the documents the exchange accepts (InfoCard 14), lists those of its
 * step, and reports the choice to the screen hosting it ([mDocumentSelectionHandler]: the parent
 * fragment, or else the activity); Cancel reports no choice (dralaro.CallbackDispatcher 16). The
 * accepted documents with their points open in CountryListBottomSheet.
 */
open class OccupationFragment : Fragment(), CountrySelectionListener {

    /** The step's requests, disposed with the view. */
    val compositeDisposable = CompositeDisposable()

    /** The documents' reply; null until it arrives. */
    var occupations: Any? = null

    /** The documents of this step, from [occupations]. */
    var documents: List<KycDocument> = emptyList()
        private set

    private var points: Map<Int, Int> = emptyMap()
    private var rows: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(0, 24, 0, 0) }
        root.addView(TextView(context).apply { text = "Choose a document"; textSize = 16f })
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(rows)
        root.addView(TextView(context).apply {
            text = "Accepted documents"
            setPadding(0, 16, 0, 16)
            setOnClickListener { showAcceptedDocuments() }
        })
        root.addView(Button(context).apply {
            text = "Cancel"
            val cancel = app.dralaro.CallbackDispatcher(this@OccupationFragment, 16)
            setOnClickListener { cancel.invoke(it) }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InfoCard(this, 14).invoke(null)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        rows = null
        super.onDestroyView()
    }

    /** Lists this step's documents from the reply; a tap reports that document. */
    fun showDocuments() {
        val docType = arguments?.getString(ARG_DOC_TYPE)
        val list = ((occupations as? NewApiServerResponse<*>)?.data as? JsonElement)
            ?.asJsonObject?.getAsJsonArray("documents")?.map { it.asJsonObject }
            ?.filter { it.get("documentType")?.asString.equals(docType, ignoreCase = true) }.orEmpty()
        documents = list.map {
            KycDocument(it.get("documentMasterId").asInt, it.get("docEnum").asString, it.get("docDisplayName").asString,
                it.get("docDescription")?.asString, it.get("imageCount").asInt)
        }
        points = list.associate { it.get("documentMasterId").asInt to (it.get("point")?.asInt ?: 0) }
        val view = rows ?: return
        view.removeAllViews()
        documents.forEach { document ->
            view.addView(Button(view.context).apply {
                text = document.docDisplayName
                setOnClickListener { mDocumentSelectionHandler.onKycLoaded(countryKyc(document)) }
            })
        }
    }

    private fun countryKyc(document: KycDocument) = CountryKYC(document.docDisplayName, points[document.documentMasterId] ?: 0)

    private fun showAcceptedDocuments() {
        CountryListBottomSheet(this).apply {
            arguments = Bundle().apply { putParcelableArrayList("list", ArrayList(documents.map(::countryKyc))) }
        }.show(childFragmentManager, "CountryListBottomSheet")
    }

    /** Keeps the documents' reply and lists them, or shows why the request failed. */
    class OccupationObserver(private val fragment: OccupationFragment) : DisposableSingleObserver<Any>() {
        override fun onSuccess(reply: Any) {
            fragment.occupations = reply
            fragment.showDocuments()
        }

        override fun onError(e: Throwable) {
            Utils.showMessage(fragment.activity, e.message)
        }
    }

    /** The host that is told how the KYC step went; a host that is not a KycStatusListener throws. */
    val mDocumentSelectionHandler: KycStatusListener
        get() = parentFragment as? KycStatusListener ?: requireActivity() as KycStatusListener

    companion object {
        const val ARG_DOC_TYPE = "docType"

        @JvmStatic
        fun newInstance(docType: String?) = OccupationFragment().apply {
            arguments = Bundle().apply { putString(ARG_DOC_TYPE, docType) }
        }
    }
}
