package app.ui.transactiondetail

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import logging.ErrorLogger
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.FingerprintStatus
import ralrevik.application.utils.Utils
import secureprefs.EncryptedPreferences

/**
 * The fingerprint dialog of the PIN screens. Built with a PIN ("encrypt", fingerprint setup) a
 * recognised finger stores that PIN encrypted on the device, turns fingerprint unlock on
 * ("fingerprintpref" = Valid) and reports the PIN; built without one ("decrypt", the PIN lock) a
 * recognised finger reads the stored PIN back and reports it, so the screen submits it like a typed
 * one. The listener gets "Authentication Failed" when no PIN can be had, "Cancel" for the cancel
 * button and "Dismiss" when the dialog goes away otherwise.
 */
class EncryptDialogFragment @JvmOverloads constructor(
    private val listener: EncryptDialogListener? = null,
    private val pin: String? = null,
) : DialogFragment() {

    /**
     * What the screen behind the dialog is told: a PIN or one of the status words. The unlock
     * screens take it as onFragmentInteraction, the PIN entry screen (its setup of a new PIN) as
     * onEncryptionFinished; a screen implements one, and the other hands over to it.
     */
    interface EncryptDialogListener {
        fun onFragmentInteraction(pin: String): Unit = onEncryptionFinished(pin)

        fun onEncryptionFinished(pin: String): Unit = onFragmentInteraction(pin)
    }

    private var cancellation: CancellationSignal? = null
    private var reported = false
    private var statusText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                text = if (pin == null) "Unlock with fingerprint" else "Set up fingerprint"
                textSize = 18f
            })
            statusText = TextView(context).apply { text = "Touch the fingerprint sensor" }
            addView(statusText)
            addView(Button(context).apply {
                text = "Cancel"
                setOnClickListener { report("Cancel"); dismissAllowingStateLoss() }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        if (cancellation == null) startListening()
    }

    override fun onPause() {
        cancellation?.cancel()
        cancellation = null
        super.onPause()
    }

    override fun onDestroyView() {
        report("Dismiss")
        super.onDestroyView()
    }

    private fun startListening() {
        val manager = requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
        if (manager == null) {
            report("Authentication Failed")
            return
        }
        val signal = CancellationSignal().also { cancellation = it }
        try {
            manager.authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                    onRecognised()
                }

                override fun onAuthenticationFailed() {
                    statusText?.text = "Fingerprint not recognised. Try again."
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) statusText?.text = errString
                }
            }, null)
        } catch (e: SecurityException) {
            ErrorLogger.log(e, TAG, "authenticate")
            report("Authentication Failed")
        }
    }

    private fun onRecognised() {
        val store = pinStore(requireContext())
        if (pin != null) {
            store.edit().putString(KEY_PIN, pin).apply()
            PreferenceStore.putInt(FingerprintStatus.Valid.value, "fingerprintpref")
            report(pin)
        } else {
            report(store.getString(KEY_PIN, null) ?: "Authentication Failed")
        }
    }

    private fun report(result: String) {
        if (reported) return
        reported = true
        listener?.onFragmentInteraction(result)
    }

    companion object {
        private const val TAG = "EncryptDialogFragment"
        private const val KEY_PIN = "fingerprintPin"

        /** The PIN kept for fingerprint unlock, encrypted under this install's id. */
        private fun pinStore(context: Context) =
            EncryptedPreferences(context.applicationContext, Utils.getDeviceUuid(), "fingerprint_pin")
    }
}
