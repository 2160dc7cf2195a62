/*
 * On confirmation, closes the dialog and switches the host send/receive activity to a new address
 * fragment that carries the contact number and an update flag set to true.
 */
package app.ui.transactiondetail

import address.AddressFragment
import android.os.Bundle
import app.ui.dialog.ConfirmationDialog
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity

class SendReceiveAddressListener(val dialog: ConfirmationDialog, val fragment: TransactionDetailFragment) :
        ConfirmationDialog.ConfirmationListener {
    override fun onConfirm() {
        dialog.dismiss()
        val addressFragment = AddressFragment()

        val contactNumber = fragment.contactNumber
        val bundle = Bundle()
        bundle.putString("ContactNumber", contactNumber)
        bundle.putBoolean("intentUpdate", true)
        addressFragment.arguments = bundle
        // Any other host activity gets no navigation, though the dialog has already been
        // dismissed.
        if (fragment.activity is SendReceiveAddressActivity) {
            (fragment.activity as SendReceiveAddressActivity).moveToFragment(addressFragment, "TAG", true)
        }
    }
}
