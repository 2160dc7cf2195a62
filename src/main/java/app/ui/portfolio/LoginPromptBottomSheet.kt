package app.ui.portfolio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.nav.startKyc
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R

/**
 * The bottom sheet that asks a user who is not logged in (or whose account can't do what was
 * tapped yet) to take the next step. Its arguments carry the user's state: "userStatusType" (a
 * UserScreenType value) from the trade and portfolio screens, or "USER_STATUS_TYPE_BELDENOR" (a
 * KycStatusType value) from the tax screen; no state is a guest. The state picks the title, the
 * message and the option rows ([rows]), each run by one of the option listeners; the close icon
 * dismisses it.
 */
class LoginPromptBottomSheet : BottomSheetDialogFragment() {

    /** The UserScreenType value the sheet was opened with, or -1 when none was given. */
    val userStatusType: Int get() = arguments?.getInt(ARG_USER_STATUS, -1) ?: -1

    /** The KycStatusType value the tax screen opened the sheet with, or -1 when none was given. */
    val kycStatusType: Int get() = arguments?.getInt(ARG_KYC_STATUS, -1) ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_prompt_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val (title, message) = texts()
        view.findViewById<TextView>(R.id.login_prompt_title).setText(title)
        view.findViewById<TextView>(R.id.login_prompt_message).setText(message)
        val shown = rows()
        ROW_IDS.forEach { id ->
            val row = view.findViewById<Button>(id)
            val listener = shown[id]
            row.visibility = if (listener == null) View.GONE else View.VISIBLE
            row.setOnClickListener(listener)
        }
        view.findViewById<ImageView>(R.id.login_prompt_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    /** True when the sheet was opened for a guest (no state, or UserScreenType.IsNotLoggedIn). */
    private val isGuest: Boolean
        get() = kycStatusType == -1 && (userStatusType == -1 || userStatusType == UserScreenType.IsNotLoggedIn.value)

    /**
     * The option rows of the user's state, by row id: a guest logs in or signs up; a KYC-verified
     * user adds a bank (not started, rejected), explores quick trade (not started, pending) or asks
     * support (pending, rejected); on the tax screen a user starts KYC (not verified), explores
     * quick trade while it is verified (in process) or re-attempts it (rejected). A verified user
     * gets none.
     */
    fun rows(): Map<Int, View.OnClickListener> {
        if (kycStatusType != -1) return when (kycStatusType) {
            KycStatusType.NotVerified.value -> mapOf(R.id.login_prompt_kyc to AccountOptionListener(this, 0))
            KycStatusType.InProcess.value -> mapOf(
                R.id.login_prompt_explore to LogoutOptionListener(this, 3),
                R.id.login_prompt_support to LogoutOptionListener(this, 2),
            )
            KycStatusType.Rejected.value -> mapOf(
                R.id.login_prompt_kyc to SupportOptionListener(this, 3),
                R.id.login_prompt_support to LogoutOptionListener(this, 2),
            )
            else -> emptyMap()
        }
        return when (UserScreenType.of(userStatusType) ?: UserScreenType.IsNotLoggedIn) {
            UserScreenType.IsNotLoggedIn -> mapOf(
                R.id.login_prompt_action to LogoutOptionListener(this, 1),
                R.id.login_prompt_sign_up to ProfileOptionListener(this, 1),
            )
            UserScreenType.KycVerifiedBankNotStarted -> mapOf(
                R.id.login_prompt_bank to LogoutOptionListener(this, 0),
                R.id.login_prompt_explore to ProfileOptionListener(this, 0),
            )
            UserScreenType.KycVerifiedBankPending -> mapOf(
                R.id.login_prompt_explore to PreferenceOptionListener(this, 0),
                R.id.login_prompt_support to LogoutOptionListener(this, 2),
            )
            UserScreenType.BankRejected -> mapOf(
                R.id.login_prompt_bank to ProfileOptionListener(this, 3),
                R.id.login_prompt_support to LogoutOptionListener(this, 2),
            )
            UserScreenType.Verified -> emptyMap()
        }
    }

    /** The title and message of the user's state. */
    private fun texts(): Pair<Int, Int> {
        if (kycStatusType != -1) return when (kycStatusType) {
            KycStatusType.NotVerified.value -> R.string.login_prompt_title_kyc to R.string.login_prompt_message_kyc
            KycStatusType.InProcess.value -> R.string.login_prompt_title_kyc_pending to R.string.login_prompt_message_kyc_pending
            KycStatusType.Rejected.value -> R.string.login_prompt_title_kyc_rejected to R.string.login_prompt_message_kyc_rejected
            else -> R.string.login_prompt_title_verified to R.string.login_prompt_message_verified
        }
        return when (UserScreenType.of(userStatusType) ?: UserScreenType.IsNotLoggedIn) {
            UserScreenType.IsNotLoggedIn -> R.string.login_prompt_title to R.string.login_prompt_message
            UserScreenType.KycVerifiedBankNotStarted -> R.string.login_prompt_title_bank to R.string.login_prompt_message_bank
            UserScreenType.KycVerifiedBankPending -> R.string.login_prompt_title_bank_pending to R.string.login_prompt_message_bank_pending
            UserScreenType.BankRejected -> R.string.login_prompt_title_bank_rejected to R.string.login_prompt_message_bank_rejected
            UserScreenType.Verified -> R.string.login_prompt_title_verified to R.string.login_prompt_message_verified
        }
    }

    /**
     * Shows the sheet's prompt (the title and message of its state) again as an alert on
     * [context], after the sheet itself was dismissed: its button opens the login screen for a
     * guest and the KYC verification for a logged-in user.
     */
    fun showPrompt(context: Context) {
        val (title, message) = texts()
        val guest = isGuest
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(if (guest) R.string.login_prompt_action else R.string.login_prompt_continue) { dialog, _ ->
                dialog.dismiss()
                if (guest) launchScreen(context) else startKyc(context)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        const val ARG_USER_STATUS = "userStatusType"
        const val ARG_KYC_STATUS = "USER_STATUS_TYPE_BELDENOR"

        private val ROW_IDS = intArrayOf(
            R.id.login_prompt_action, R.id.login_prompt_sign_up, R.id.login_prompt_kyc,
            R.id.login_prompt_bank, R.id.login_prompt_explore, R.id.login_prompt_support,
        )

        /** Opens the login screen (phone number entry) in a fresh task, as [NavigationHelper.openVerifyMobile] does. */
        @JvmStatic
        fun launchScreen(context: Context): Boolean {
            NavigationHelper.openVerifyMobile(context)
            return true
        }
    }
}
