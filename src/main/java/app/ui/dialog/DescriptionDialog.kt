/*
 * Displays a fixed description plus an optional extra section in an untitled, full-width dialog;
 * all text is set once in onCreate from the constructor values.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import ralrevik.application.R

/**
 * A null activity throws NullPointerException at construction through the !! in the superclass
 * call.
 */
class DescriptionDialog(
    act: FragmentActivity?,
    val description: String,
    val extraText: String?
) :
    Dialog(act!!) {

    var listener: DescriptionDialogListener? = null

    var headerText: TextView? = null
    var bodyText: TextView? = null
    var closeButton: LinearLayout? = null

    interface DescriptionDialogListener {
        fun onAccept()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_description)
        val window = this.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)

        closeButton = findViewById<LinearLayout>(R.id.confirm)

        val messageText = findViewById<TextView>(R.id.tv_message)
        messageText?.text = description

        headerText = findViewById<TextView>(R.id.headerText)
        bodyText = findViewById<TextView>(R.id.bodyText)
        // A null, empty or whitespace-only extraText hides both header and body, e.g. "  " hides
        // them, while "x" fills bodyText and keeps the header shown.
        if (!extraText.isNullOrBlank()) {
            bodyText?.text = extraText
        } else {
            headerText?.visibility = View.GONE
            bodyText?.visibility = View.GONE
        }

        // Only this view or the system back action closes the dialog, since outside touches are
        // disabled above.
        closeButton?.setOnClickListener {
            dismiss()
        }
    }
}
