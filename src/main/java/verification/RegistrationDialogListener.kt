package verification

import app.ui.dialog.InfoDialog

/** The "registration complete" dialog's button: closes the dialog (the user then signs in). */
class RegistrationDialogListener(private val dialog: InfoDialog) : InfoDialog.InfoDialogListener {
    override fun onPositive() = dialog.dismiss()
    override fun onNegative() = dialog.dismiss()
}
