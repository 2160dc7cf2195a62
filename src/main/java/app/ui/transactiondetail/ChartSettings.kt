/*
 * Builds a confirmation view in code from the send arguments and runs a two-step withdrawal
 * against the server. A single action button changes behaviour based on withdrawalId: while it is
 * null, a tap requests the withdrawal; once a successful reply sets it, the PIN and code fields
 * appear and the next tap confirms. Both requests go through call, which disables the button and
 * posts off the main thread. It then either passes the reply's data object on or shows an error
 * message.
 */
package app.ui.transactiondetail

import T9.SharedTextHolder
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.utils.Utils

/**
 * The send screen's confirmation (its arguments are the send bundle: "ContactNumber",
 * "BitcoinValue", "intentFees", "intentTDS", "intentGST", "intentTotalAmountToSend",
 * "intentTDSSelfWallet", the note in SharedTextHolder): shows the address, amount and charges; Confirm asks for the withdrawal
 * (POST api/v1/wallet/{coin}/withdraw), which sends a code; Send then confirms it with the PIN and
 * that code (POST api/v1/wallet/withdraw/{id}/confirm) and leaves the flow.
 */
class ChartSettings : BaseFragment() {

    /**
     * This stays null until the withdraw request succeeds; it decides what the button does and
     * becomes part of the confirm path.
     */
    private var withdrawalId: String? = null
    private lateinit var pinInput: EditText
    private lateinit var codeInput: EditText
    private lateinit var action: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val symbol = CoinManager.getSelectedCoinSymbol()
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        // A missing argument shows as an empty value instead of the text "null".
        fun line(label: String, value: String?) = root.addView(TextView(context).apply { text = "$label: ${value.orEmpty()}" })
        line("To", args.getString("ContactNumber"))
        line("Amount", "${args.getString("BitcoinValue").orEmpty()} $symbol")
        line("Network fee", "${args.getString("intentFees").orEmpty()} $symbol")
        line("GST", "${args.getString("intentGST").orEmpty()} $symbol")
        line("TDS", "${args.getString("intentTDS").orEmpty()} $symbol")
        line("Total", "${args.getString("intentTotalAmountToSend").orEmpty()} $symbol")
        pinInput = EditText(context).apply {
            id = R.id.send_confirm_pin
            hint = "PIN"
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            // Both fields stay hidden until the withdraw request succeeds, so no PIN or code can
            // be entered before a code has been sent.
            visibility = View.GONE
        }
        codeInput = EditText(context).apply {
            id = R.id.send_confirm_code
            hint = "Verification code"
            inputType = InputType.TYPE_CLASS_NUMBER
            visibility = View.GONE
        }
        action = Button(context).apply {
            id = R.id.send_confirm_button
            text = "Confirm"
            setOnClickListener { if (withdrawalId == null) requestWithdrawal() else confirmWithdrawal() }
        }
        root.addView(pinInput)
        root.addView(codeInput)
        root.addView(action)
        return root
    }

    private fun requestWithdrawal() {
        val args = requireArguments()
        val body = JsonObject().apply {
            // A missing address or amount argument is sent as a JSON null.
            addProperty("address", args.getString("ContactNumber"))
            addProperty("amount", args.getString("BitcoinValue"))
            // getBoolean returns false when the flag is absent from the bundle.
            addProperty("selfWallet", args.getBoolean("intentTDSSelfWallet"))
            addProperty("note", SharedTextHolder.notes)
        }
        call("api/v1/wallet/${CoinManager.getSelectedCoinSymbol().lowercase()}/withdraw", body) { data ->
            withdrawalId = data.get("withdrawalId").asString
            // Revealing the fields and relabelling the button happen only after withdrawalId is
            // set, so the next tap goes to confirmWithdrawal.
            pinInput.visibility = View.VISIBLE
            codeInput.visibility = View.VISIBLE
            action.text = "Send"
            Utils.showToast(activity, "A verification code has been sent.")
        }
    }

    private fun confirmWithdrawal() {
        val body = JsonObject().apply {
            addProperty("pin", pinInput.text.toString())
            addProperty("otp", codeInput.text.toString())
        }
        // withdrawalId is non-null here, because this path is reached only after the withdraw
        // reply has set it.
        call("api/v1/wallet/withdraw/$withdrawalId/confirm", body) {
            Utils.showToast(activity, "Sent.")
            // Finishing the activity ends the whole send flow, not just this fragment.
            activity?.finish()
        }
    }

    /** POSTs [body] to [path] off the main thread; a failure is shown with the server's description. */
    private fun call(path: String, body: JsonObject, onSuccess: (JsonObject) -> Unit) {
        // Disabling the button stops a second tap from sending a duplicate request while one is in
        // flight; it is enabled again whatever the outcome.
        action.isEnabled = false
        // Because the scope belongs to the view's lifecycle, the code after the reply does not run
        // once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val reply = withContext(Dispatchers.IO) {
                // runCatching turns any network or parsing failure into a failed Result instead of
                // throwing inside the coroutine.
                runCatching { JsonParser.parseString(CryptoSdkInit.post(path, body.toString())).asJsonObject }
            }
            action.isEnabled = true
            // Success means the reply holds a JSON object under "data"; a reply without one, such
            // as an error body with only a statusDescription, goes to the error branch.
            val data = reply.getOrNull()?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
            // The error text falls back from the server's statusDescription, to the exception's
            // message, to a fixed retry prompt.
            if (data != null) onSuccess(data)
            else showMessage(reply.getOrNull()?.get("statusDescription")?.asString ?: reply.exceptionOrNull()?.message ?: "Please try again.")
        }
    }
}
