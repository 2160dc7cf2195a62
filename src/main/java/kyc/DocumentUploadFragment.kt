package kyc

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import crypto.CryptoSdkInit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import ralrevik.application.utils.Utils
import java.io.File

/**
 * The KYC step that uploads the images of one document ([countryKyc], from the "countryKyc" argument):
 * [frontImage] and [backImage] are the paths of the images the user picked.
 */
class DocumentUploadFragment : Fragment() {
    var countryKyc: KycDocument? = null
    var frontImage: String? = null
    var backImage: String? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        countryKyc = arguments?.let { BundleCompat.getSerializable(it, "countryKyc", KycDocument::class.java) }
    }

    /** Uploads the image at [path] as side [side] (1 front, 2 back) of the document; the reply is shown. */
    fun uploadDocument(side: Int, path: String?) {
        val document = countryKyc ?: return
        val file = path?.let(::File) ?: return
        val body = JSONObject()
            .put("documentMasterId", document.documentMasterId)
            .put("docEnum", document.docEnum)
            .put("side", side)
            .put("fileName", file.name)
            .toString()
        disposables.add(
            Single.fromCallable { JSONObject(CryptoSdkInit.post("api/v1/kyc/document", body)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { reply -> Utils.showMessage(activity, reply.optString("message")) },
                    { e -> Utils.showMessage(activity, e.message) }
                )
        )
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
