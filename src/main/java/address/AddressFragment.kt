/*
 * Builds the naming screen in code, without a layout file: a vertical column that shows the
 * address, a name field prefilled from any saved contact, and a Save button. The saved contact is
 * looked up by the address and the selected coin's symbol. On Save, the name is stored through
 * ContactManager and written into the send screen's arguments bundle, and then this screen pops
 * itself off the back stack.
 */
package address

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.transactiondetail.SendTransactionFragment
import database.ContactManager
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.utils.Utils

/**
 * Names a send address (argument "ContactNumber"): Save keeps it, with the name, among the selected coin's saved send addresses and goes
 * back to the screen before (the send screen, which then sends under that name).
 */
class AddressFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val number = arguments?.getString("ContactNumber").orEmpty()
        val symbol = CoinManager.getSelectedCoinSymbol()
        val saved = ContactManager.findContact(number, symbol)
        // This is 16 dp in pixels; at density 2.0 it gives 32 px of padding on every side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val name = EditText(context).apply {
            hint = "Name"
            inputType = InputType.TYPE_CLASS_TEXT
            setText(saved?.contactName.orEmpty())
        }
        root.addView(TextView(context).apply { text = number })
        root.addView(name)
        root.addView(Button(context).apply {
            text = "Save"
            setOnClickListener {
                val label = name.text.toString().trim()
                // A name of only spaces trims to empty, so the field shows an error and nothing is
                // saved.
                if (label.isEmpty()) {
                    name.error = "Please enter a name."
                    return@setOnClickListener
                }
                // A new contact takes the address for its first two fields and the sent-address
                // type; an existing contact keeps its fields, except the name set on the next
                // line.
                val contact = saved ?: ContactData(number, number, label, ContactData.ContactType.BitcoinSent.value, symbol)
                contact.contactName = label
                ContactManager.updateContact(contact)
                // The send screen underneath sends to the address under this name.
                parentFragmentManager.findFragmentByTag(SendTransactionFragment.TAG)?.arguments?.putString("intentBeneName", label)
                Utils.showToast(activity, "Address saved")
                parentFragmentManager.popBackStack()
            }
        })
        return root
    }
}
