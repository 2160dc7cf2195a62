package app.ui.transactiondetail

import Gl.SendFragmentBinding
import android.view.View

// The send screen's parts under the names the wallet observer (app.db.entity.FormScreen, kind 20) uses.

/** The screen's views (fragment_send). */
val SendTransactionFragment.binding: SendFragmentBinding get() = transactionalBinding

/** Shows the spinner over the screen while the wallet loads. */
fun SendTransactionFragment.showLoader() {
    transactionalBinding.sendProgress.visibility = View.VISIBLE
}

/** Hides the spinner. */
fun SendTransactionFragment.hideLoader() {
    transactionalBinding.sendProgress.visibility = View.GONE
}
