package kyc

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import common.InfoCard
import crypto.CryptoSdkInit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import ralrevik.application.utils.Utils
import java.io.File

/**
 * The KYC step that uploads the images of one document ([countryKyc], from the "countryKyc" argument):
 * the user picks the front image, and the back one when the document has two sides
 * ([KycDocument.imageCount]); [frontImage] and [backImage] are the paths of the picked images.
 * Continue (InfoCard 15) checks them and uploads; once every side is in, the KYC status is loaded
 * again and the screen goes back to the KYC steps.
 */
class DocumentUploadFragment : Fragment() {
    var countryKyc: KycDocument? = null
    var frontImage: String? = null
    var backImage: String? = null
    private val disposables = CompositeDisposable()
    private var pickingSide = 1
    private var frontText: TextView? = null
    private var backText: TextView? = null

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::keepImage) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countryKyc = arguments?.let { BundleCompat.getSerializable(it, "countryKyc", KycDocument::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val document = countryKyc
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        root.addView(TextView(context).apply { text = document?.docDisplayName; textSize = 18f })
        document?.docDescription?.let { description -> root.addView(TextView(context).apply { text = description }) }
        frontText = sideRow(root, "Front image", 1)
        if (document?.imageCount == 2) backText = sideRow(root, "Back image", 2)
        root.addView(Button(context).apply {
            text = "Continue"
            val upload = InfoCard(this@DocumentUploadFragment, 15)
            setOnClickListener { upload.invoke(it) }
        })
        return root
    }

    private fun sideRow(root: LinearLayout, label: String, side: Int): TextView {
        root.addView(Button(root.context).apply {
            text = label
            setOnClickListener {
                pickingSide = side
                picker.launch("image/*")
            }
        })
        return TextView(root.context).apply { text = "No image chosen" }.also { root.addView(it) }
    }

    /** Copies the picked image into the cache and keeps it as the side being picked. */
    private fun keepImage(uri: Uri) {
        val context = context ?: return
        val file = File(context.cacheDir, "kyc_${System.currentTimeMillis()}_$pickingSide.jpg")
        val copied = runCatching {
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        }.isSuccess
        if (!copied) {
            Utils.showMessage(activity, "The image could not be read")
            return
        }
        if (pickingSide == 1) {
            frontImage = file.path
            frontText?.text = file.name
        } else {
            backImage = file.path
            backText?.text = file.name
        }
    }

    /**
     * Uploads the image at [path] as side [side] (1 front, 2 back) of the document; the reply is shown.
     * After the front, a two-sided document's back follows; after the last side the KYC status is
     * loaded again and the steps show.
     */
    fun uploadDocument(side: Int, path: String?) {
        val document = countryKyc ?: return
        val file = path?.let(::File) ?: return
        disposables.add(
            Single.fromCallable {
                val body = JSONObject()
                    .put("documentMasterId", document.documentMasterId)
                    .put("docEnum", document.docEnum)
                    .put("side", side)
                    .put("fileName", file.name)
                    .put("image", Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
                    .toString()
                JSONObject(CryptoSdkInit.post("api/v1/kyc/document", body))
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { reply ->
                        Utils.showMessage(activity, reply.optString("message"))
                        if (side < document.imageCount) uploadDocument(side + 1, backImage) else uploaded()
                    },
                    { e -> Utils.showMessage(activity, e.message) }
                )
        )
    }

    private fun uploaded() {
        val activity = activity as? KycActivity ?: return
        activity.supportFragmentManager.popBackStackImmediate()
        activity.currentFragment = activity.supportFragmentManager.findFragmentById(ralrevik.application.R.id.content_container)
        KycActivity.loadKycStatus(activity)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(document: KycDocument) = DocumentUploadFragment().apply {
            arguments = Bundle().apply { putSerializable("countryKyc", document) }
        }
    }
}
