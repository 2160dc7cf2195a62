package app.ui.portfolio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R

/**
 * The bottom sheet that asks a user who is not logged in (or whose account can't do what was
 * tapped yet) to log in. Its arguments carry the user's state: "userStatusType" (a UserScreenType
 * value) from the trade and portfolio screens, or "USER_STATUS_TYPE_BELDENOR" (a KycStatusType
 * value) from the tax screen. Its button opens the login screen through [launchScreen]; the close
 * icon dismisses it.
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
        view.findViewById<Button>(R.id.login_prompt_action).setOnClickListener {
            val context = requireContext()
            dismissAllowingStateLoss()
            launchScreen(context)
        }
        view.findViewById<ImageView>(R.id.login_prompt_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Shows the sheet's prompt (its title and message) again as an alert on [context], with a
     * button that opens the login screen; used after the sheet itself was dismissed.
     */
    fun showPrompt(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.login_prompt_title)
            .setMessage(R.string.login_prompt_message)
            .setPositiveButton(R.string.login_prompt_action) { dialog, _ ->
                dialog.dismiss()
                launchScreen(context)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        const val ARG_USER_STATUS = "userStatusType"
        const val ARG_KYC_STATUS = "USER_STATUS_TYPE_BELDENOR"

        /** Opens the login screen (phone number entry) in a fresh task, as [NavigationHelper.openVerifyMobile] does. */
        @JvmStatic
        fun launchScreen(context: Context): Boolean {
            NavigationHelper.openVerifyMobile(context)
            return true
        }
    }
}
