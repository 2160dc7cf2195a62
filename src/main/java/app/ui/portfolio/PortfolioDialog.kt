package app.ui.portfolio

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A message about the portfolio (a title and a text) in an alert with one OK button. */
class PortfolioDialog(private val context: Context, private val title: String, private val message: String) {

    private var dialog: Dialog? = null

    fun show() {
        dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
