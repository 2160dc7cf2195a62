package co.belrabex.hyperkyc.ui

import android.view.View
import android.widget.PopupWindow
import app.ui.dialog.InfoDialog
import app.ui.transactiondetail.ArchiveAddressListener
import app.ui.transactiondetail.SendTransactionFragment
import ralrevik.application.R

/**
 * Popup click listeners, by kind: 3 is the send screen's "archive address" option ([first] the
 * send screen, [second] its more-options popup): the popup closes and the archive dialog opens,
 * whose button goes on to the archive screen (ArchiveAddressListener).
 */
class a_2(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val fragment = first as SendTransactionFragment
                (second as PopupWindow).dismiss()
                val dialog = InfoDialog(fragment.activity)
                dialog.setTitle(R.string.send_archive_title)
                dialog.setMessage(R.string.send_archive_message)
                dialog.setButtonText(R.string.send_archive_txt)
                dialog.listener = ArchiveAddressListener(fragment)
                dialog.show()
            }
            else -> throw IllegalArgumentException("No popup click of kind $kind")
        }
    }
}
