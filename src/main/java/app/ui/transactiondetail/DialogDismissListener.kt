/*
 * Accepting the description dialog only dismisses that same dialog.
 */
package app.ui.transactiondetail

import app.ui.dialog.DescriptionDialog

class DialogDismissListener(val dialog: DescriptionDialog) :
    DescriptionDialog.DescriptionDialogListener {

    override fun onAccept() {
        dialog.dismiss()
    }
}
