// Stand-in for the KYC vendor SDK's launcher (its camera and form steps are not rebuilt here).
// The SDK's own servers decide a verification; here the app's server stand-in does: the contract
// asks it for the result it holds for the transaction (GET <ralrevik.server>/hv/v1/result/<id>)
// and hands that back at once, as the real SDK's screens would on finishing. Without that server
// (no ralrevik.server property) the result is an error.
package co.belrabex.hyperkyc

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import co.belrabex.hyperkyc.data.models.HyperKycConfig
import co.belrabex.hyperkyc.data.models.result.HyperKycResult
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

object HyperKyc {

    class Contract : ActivityResultContract<HyperKycConfig?, HyperKycResult>() {
        override fun createIntent(context: Context, input: HyperKycConfig?): Intent =
            Intent(ACTION).putExtra(EXTRA_TRANSACTION_ID, input?.transactionId)

        override fun getSynchronousResult(context: Context, input: HyperKycConfig?): SynchronousResult<HyperKycResult> =
            SynchronousResult(fetchResult(input))

        override fun parseResult(resultCode: Int, intent: Intent?): HyperKycResult =
            error(intent?.getStringExtra(EXTRA_TRANSACTION_ID), "No result")
    }

    private const val ACTION = "co.belrabex.hyperkyc.LAUNCH"
    private const val EXTRA_TRANSACTION_ID = "transactionId"

    private fun error(transactionId: String?, message: String) = HyperKycResult("error", transactionId, null, message)

    /** Asks the server stand-in for the transaction's result, on a worker thread (the caller waits). */
    private fun fetchResult(config: HyperKycConfig?): HyperKycResult {
        val base = System.getProperty("ralrevik.server")
        if (config == null) return error(null, "No workflow configuration")
        if (base == null) return error(config.transactionId, "Verification service unavailable")
        var result = error(config.transactionId, "Verification service unavailable")
        thread {
            result = runCatching {
                val connection = URL("$base/hv/v1/result/${config.transactionId}").openConnection() as HttpURLConnection
                connection.setRequestProperty("appId", config.appId)
                connection.setRequestProperty("appKey", config.appKey)
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(body)
                HyperKycResult(
                    json.getString("status"),
                    config.transactionId,
                    json.optString("latestModule").ifEmpty { null },
                    json.optString("errorMessage").ifEmpty { null },
                )
            }.getOrElse { error(config.transactionId, it.message ?: "Verification failed") }
        }.join()
        return result
    }
}
