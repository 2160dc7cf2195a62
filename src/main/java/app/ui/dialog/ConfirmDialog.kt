package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A yes/no question (e.g. the PIN screen's "Use fingerprint for the PIN?"): [title] and [message],
 * and the answer goes to the [callback] (the context that opened it) as a choice, 1 for yes and 2
 * for no, after which the dialog closes.
 */
class ConfirmDialog(context: Context, @JvmField val title: String?, @JvmField val message: String?) :
    Dialog(context) {

    /** Takes the answer of the dialog. */
    interface ConfirmDialogListener {
        /** 1: yes, 2: no. */
        fun onFingerprintChoice(choice: Int)
    }

    @JvmField
    val callback: ConfirmDialogListener = context as ConfirmDialogListener

    var yesButton: Button? = null
    var noButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        root.addView(TextView(context).apply { text = title; textSize = 18f })
        root.addView(TextView(context).apply { text = message; setPadding(0, pad / 2, 0, pad) })
        val row = LinearLayout(context).apply { gravity = Gravity.END }
        noButton = Button(context).apply { text = context.getString(android.R.string.no) }
        yesButton = Button(context).apply { text = context.getString(android.R.string.yes) }
        row.addView(noButton)
        row.addView(yesButton)
        root.addView(row)
        setContentView(root)
        yesButton!!.setOnClickListener { answer(1) }
        noButton!!.setOnClickListener { answer(2) }
    }

    private fun answer(choice: Int) {
        callback.onFingerprintChoice(choice)
        dismiss()
    }
}
