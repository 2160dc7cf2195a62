/*
 * Dialog listener whose negative button opens the archive-address screen with the fragment's send
 * bundle, while the positive button does nothing.
 */
package app.ui.transactiondetail

import android.content.Intent
import app.ui.dialog.InfoDialog
import ralrevik.application.ui.activity.ArchiveAddressActivity

class ArchiveAddressListener(val fragment: TransactionDetailFragment) : InfoDialog.InfoDialogListener {
    override fun onPositive() {}

    override fun onNegative() {
        val intent = Intent(fragment.activity, ArchiveAddressActivity::class.java)
        intent.putExtras(fragment.buildSendBundle())
        // Request code 457 differs from the 456 that ClickHandler uses for the whitelist screen.
        fragment.startActivityForResult(intent, 457)
    }
}
