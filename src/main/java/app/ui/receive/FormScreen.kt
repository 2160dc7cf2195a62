package app.ui.receive

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.utils.Utils

/**
 * The receive list's copy action (the first commit's shrunk name for it): puts the row's deposit
 * address on the clipboard and says so.
 */
class FormScreen(private val fragment: ReceiveAddressFragment) : (ContactData) -> Unit {
    override fun invoke(contact: ContactData) {
        val context = fragment.context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(ClipData.newPlainText("address", contact.contactNumber))
        Utils.showToast(context, "Address copied")
    }
}
