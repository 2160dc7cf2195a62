/*
 * Shows a full-width, untitled dialog from the dialog_exit layout that outside taps cannot close;
 * its confirm view closes it and then notifies an optional ConfirmationListener.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import ralrevik.application.R

class ConfirmationDialog(act: FragmentActivity?) : Dialog(act!!) {

    var listener: ConfirmationListener? = null

    interface ConfirmationListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_exit)
        val window = this.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
        val confirm = findViewById<LinearLayout>(R.id.confirm)
        // dismiss runs before onConfirm, so the callback sees the dialog already closing; with no
        // listener set, a tap only closes it.
        confirm?.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }
}
