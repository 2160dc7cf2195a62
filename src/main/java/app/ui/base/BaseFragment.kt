package app.ui.base

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * The base of the app's classic (view based) fragments. [showMessage] shows a message in an
 * alert on the host screen; subclasses that implement a view interface with showMessage reach it
 * through super.
 */
abstract class BaseFragment : Fragment() {

    /** Shows [message] in an alert with one OK button; nothing when blank or when detached. */
    open fun showMessage(message: String) {
        if (message.isBlank()) return
        val host = activity ?: return
        if (host.isFinishing || !isAdded) return
        AlertDialog.Builder(host)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
